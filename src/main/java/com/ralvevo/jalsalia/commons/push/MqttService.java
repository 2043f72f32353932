/*
 * Runs an Android background service that keeps one Paho MQTT connection and passes each arriving
 * payload to NotificationManage. onCreate stops the service at once when there is no usable device
 * token. Otherwise it sets up the alarm, logging, the data-push timer, the options, the receivers
 * and the listeners. Each onStart may register the device and starts asyncConnect, which hands up
 * to 20 connect attempts, one minute apart, to a background pool. Connection loss, network and
 * screen events all lead back into asyncConnect, and two AtomicBooleans keep it to one retry loop
 * and one connect at a time. onDestroy tears everything down, starts the service again and ends
 * the process.
 */
package com.ralvevo.jalsalia.commons.push;

import android.annotation.TargetApi;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.ralvevo.jalsalia.commons.api.middleware.api.IVipThreadPool;
import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.logger.LogConfig;
import com.ralvevo.jalsalia.commons.push.ubc.UserBehaviorMonitor;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.NetworkMgr;
import com.ralvevo.jalsalia.commons.utils.SDKUtils;
import com.ralvevo.jalsalia.commons.utils.ScreenReceiver;
import com.ralvevo.jalsalia.commons.utils.log.VLog;
import com.ralvevo.jalsalia.sdkmanager.SDKConstant;
import com.ralvevo.jalsalia.sdkmanager.SDKManager;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.TimerPingReportSender;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttPingResp;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttWireMessage;

public class MqttService extends Service implements MqttCallback, NetworkMgr.INetworkListener, ScreenReceiver.EventListener {
    public static final String ACTION_REGISTER = "action_register";
    public static final String WAKE_SYMBOL = "wake_symbol";
    public static final String MQTT_EVENT_MESSAGE_SHOW = "mqtt_event_message_show";
    public static final String MQTT_CP_RETENT = "cp_retent";
    public static final String MQTT_DATAPUSH = "DataPush";
    public static final int GRAY_SERVICE_ID = 1221;
    /**
     * Passed to setKeepAliveInterval, which Paho reads in seconds, so 300 gives a five-minute
     * keep-alive.
     */
    public static final int TIME_INTERVAL = 300;
    /**
     * 120 minutes, or 7,200,000 ms: the least gap registerIfNeed keeps between registrations that
     * no alarm intent forces.
     */
    public static final long REGISTER_PERIOD = (long) (120 * 60 * 1000);

    /**
     * Six hours, or 21,600,000 ms: both the first delay and the repeat interval of the RTC_WAKEUP
     * alarm set in initAlarm.
     */
    public static final long ALARM_PERIOD = (long) (60 * 60 * 1000 * 6);
    /**
     * One hour: notifyTimerSchedule sends its connection-status report at most this often.
     */
    public static final long MAIDIAN_PERIOD = (long) (60 * 60 * 1000);
    private BroadcastReceiver shutdownReceiver;
    private VipsPushReceiver mVipsPushReceiver;
    /**
     * True only while a single connect() call is in flight; needConnect reads it so a running
     * connect is not started twice.
     */
    private volatile AtomicBoolean mMqttConnecting = new AtomicBoolean(false);
    /**
     * True while an asyncConnect retry loop is queued or running; the loop's finally block clears
     * it.
     */
    private volatile AtomicBoolean mDoAsyncConnecting = new AtomicBoolean(false);
    /**
     * Monitor the retry loop waits on for up to one minute between attempts.
     */
    private final Object mWaiter = new Object();

    private SyncCPSReceiver syncCPSReceiver = null;
    /**
     * Counts messages since the last connection-status report; each
     * sendPushConnectionStatusCpEvent call site in this class resets it to zero right after
     * reporting it.
     */
    private int messageCount;

    private MqttClient mMqttClient = null;
    private MqttConnectOptions options = null;
    private TimerPingReportSender timerPingReportSender = null;
    private String deviceToken;
    /**
     * Time of the last register call that returned normally, in ms; -1 lets the first check pass,
     * since now minus -1 always exceeds REGISTER_PERIOD.
     */
    private long lastRegister = -1;
    /**
     * Also starts at -1, so the first timer tick always sends a report.
     */
    private long lastSendMaidian = -1;
    /**
     * Lets initWakeSymbol take the wake symbol without conditions on the first onStart only.
     */
    private boolean isFirstOnStart = true;
    private UserBehaviorMonitor mUserBehaviorMonitor = null;

    /**
     * A token that is null, empty or the literal text "null" is unusable; onCreate, asyncConnect
     * and startSelf all return early on it.
     */
    private boolean cannotUsePush() {
        return deviceToken == null || deviceToken.isEmpty() || "null".equals(deviceToken);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The same token later serves as the MQTT client id in connect().
        deviceToken = NotificationManage.getMid(this);
        FileLog.i(MqttService.class, "onCreate--deviceToken=" + deviceToken);
        // On this path none of the receivers, listeners or the alarm below get set up before the
        // service stops.
        if (cannotUsePush()) {
            stopSelf();
            return;
        }
        PushIpManager.getInstance().init(this);
        initAlarm();
        initLogOption();
        // Builds the ping sender that connect() hands to each new MqttClient; if the constructor
        // throws, the field stays null and clients get null.
        initDataPush();

        // The options have to exist before onStart runs the first connect, because connect()
        // passes them unchanged.
        initMqttOption();
        initRetentCp();

        ScreenReceiver.getInstance(this)
                .addListener(this)
                .startListen();

        NetworkMgr.getInstance(this)
                .addNetworkListener(this)
                .startListen();

        // The monitor is always built, so onDestroy can stop it, but it is started only when its
        // switch is on.
        mUserBehaviorMonitor = new UserBehaviorMonitor.Builder()
                .setContext(this)
                .setLogNotEncode(UserBehaviorMonitor.isSwitchUserBehaviorNotEncode())
                .build();
        if (UserBehaviorMonitor.isSwitchUserBehavior()) {
            mUserBehaviorMonitor.start();
        }

        registerShutdownReceiver();

        registerVipsPushReceiver();
    }

    private void initMqttOption() {
        options = new MqttConnectOptions();
        options.setKeepAliveInterval(TIME_INTERVAL);//心跳间隔
        options.setCleanSession(false);//是否记住客户端的订阅和FIFO QOS1 QOS2的记录
        options.setConnectionTimeout(5);//设置超时时间
    }

    private void initAlarm() {
        try {
            // Any failure here is only logged, and the service runs on without the periodic alarm.
            AlarmManager alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
            Intent registerIntent = new Intent(ACTION_REGISTER);
            registerIntent.setClass(this, MqttService.class);
            registerIntent.putExtra(WAKE_SYMBOL,PushConfig.WAKE_SYMBOL_MAIN);
            // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent on each onCreate
            // and refreshes its extras. setRepeating with an equal PendingIntent replaces the
            // earlier alarm, so alarms do not stack.
            PendingIntent registerPendIntent = PendingIntent.getService(this,0,registerIntent,PendingIntent.FLAG_UPDATE_CURRENT);
            // Each alarm sends ACTION_REGISTER with WAKE_SYMBOL_MAIN back to this service, so
            // onStart forces a registration and may switch the wake symbol to main.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + ALARM_PERIOD, ALARM_PERIOD, registerPendIntent);
        }catch (Exception ex){
            MyLog.error(getClass(),ex.getMessage());
        }
    }

    @TargetApi(23)
    private void initDataPush() {
        try {
            timerPingReportSender = new TimerPingReportSender();
            DataPushManager.getInstance().init(this,timerPingReportSender);
        } catch (Exception e) {
            MyLog.error(MqttService.class, "TimerPingReportSender error", e);
        }
    }

    public void initLogOption() {
        CommonsConfig.getInstance().setProvince_id(NotificationManage.getProvinceId(this));
        NotificationManage.getChannelId(this);
        registerSyncCPSReceiver();

        CommonsConfig.getInstance().setProvince_id(NotificationManage.getProvinceId(this));

        //init sdkLog
        LogConfig.self().setApp_version(NotificationManage.getApp_version());
        // A new logging session id is made each time the service is created.
        LogConfig.self().initSessionId();
        LogConfig.self().setChannel(NotificationManage.getChannel());
        LogConfig.self().setUserID(NotificationManage.getUserID(this));
        LogConfig.self().setLoginName(NotificationManage.getLoginName(this));
        LogConfig.self().setUserType(NotificationManage.getUserType());
        LogConfig.self().setUser_group(NotificationManage.getUser_group(this));
    }

    private void initRetentCp() {
        CpRetentionManager.getInstance().init(this);
        // Sends the retention event once at creation; onStart and several callbacks call sendCp
        // again later.
        CpRetentionManager.getInstance().sendCp();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);

        // The wake symbol is recorded first, so it is set before registration and connecting run.
        initWakeSymbol(intent);

        registerIfNeed(intent);

        if (needConnect()) asyncConnect();

        // Below Android O the service calls startForeground on every start; on O and later this
        // step is skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            startForeground();
        }
        initRetentCp();
    }

    private void startForeground() {
        try {
            // Below API 18 the service goes straight to the foreground. From API 18 on it first
            // starts InnerService, which takes the same GRAY_SERVICE_ID into the foreground and
            // then stops itself.
            if (android.os.Build.VERSION.SDK_INT < 18) {
                startForeground(GRAY_SERVICE_ID, new Notification());
            } else {
                startService(new Intent(this, InnerService.class));
                startForeground(GRAY_SERVICE_ID, new Notification());
            }
        } catch (Exception e) {
            MyLog.error(MqttService.class, "startService error");
        }
    }

    /**
     * 监听参数改变
     */
    public class SyncCPSReceiver extends BroadcastReceiver {

        /**
         * Any of the CPS broadcast actions makes the receiver run NotificationManage.getChannelId
         * again with the receiving context.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
                NotificationManage.getChannelId(context);
        }

    }

    /**
     * 注册广播
     */
    private void registerSyncCPSReceiver() {
        try {
            ArrayList<String> cpsBrocastActionList = NotificationManage.getAllCPSBrocastAction();
            IntentFilter filter = new IntentFilter();
            // With an empty or null action list nothing is registered and syncCPSReceiver can stay
            // null; unRegisterSyncCPSReceiver checks for that.
            if (null != cpsBrocastActionList && cpsBrocastActionList.size() > 0) {
                for (String action : cpsBrocastActionList) {
                    filter.addAction(action);
                }

                // Reuses an existing receiver instance when initLogOption runs again.
                if (null == syncCPSReceiver) {
                    syncCPSReceiver = new SyncCPSReceiver();
                }

                registerReceiver(syncCPSReceiver, filter);
            }
        } catch (Exception e) {
            VLog.ex(e);
        }
    }

    private void unRegisterSyncCPSReceiver() {
        if (null != syncCPSReceiver) {
            unregisterReceiver(syncCPSReceiver);
        }
    }

    private void registerIfNeed(Intent intent) {
        // && binds tighter than ||, so an ACTION_REGISTER intent always registers. Any other start
        // registers only if the intent is null or lacks a true "push_already_registered" extra,
        // and if more than REGISTER_PERIOD has passed. Example: a plain start 30 minutes after the
        // last registration does nothing, while the alarm intent registers anyway.
        boolean needRegister = (intent != null && ACTION_REGISTER.equals(intent.getAction()))
                || (intent == null || !intent.getBooleanExtra("push_already_registered", false)) && (System.currentTimeMillis() - lastRegister) > REGISTER_PERIOD;
        if (needRegister) {
            try {
                NotificationManage.register(this);
                // Updated only after register returns, so a failed attempt keeps the old time and
                // the next start tries again.
                lastRegister = System.currentTimeMillis();
            } catch (Exception e) {
                FileLog.e(MqttService.class, "registerIfNeed", e);
            }
        }
    }

    private boolean needConnect() {
        // True when no client exists yet, or when the client is disconnected and no connect() is
        // in flight; a queued retry loop alone does not make it false, because asyncConnect checks
        // its own flag.
        return mMqttClient == null || (!mMqttClient.isConnected() && !mMqttConnecting.get());//没连接并且没有正在连接
    }

    private void asyncConnect() {
        if (cannotUsePush()) {
            FileLog.i(MqttService.class, "asyncConnect cannot use push");
            return;
        }
        //保证当时只执行一次
        if (!mDoAsyncConnecting.compareAndSet(false, true)) {
            FileLog.i(MqttService.class, "asyncConnect--already working...");
            return;
        }

        // The loop runs as a Callable on the SDK thread pool, so the blocking connects and
        // one-minute waits stay off the caller, such as onStart.
        final Runnable runnable = new Runnable() {
            @Override
            public void run() {
                FileLog.i(MqttService.class, "asyncConnect working now");
                int cnt = 0;
                try {
                    // Post-increment lets cnt 0 through 19 pass, which gives 20 attempts at most.
                    while (cnt++ < 20) {//最多尝试20次，每次间隔1分钟
                        // A zero result from getNetWork ends the loop at once; later network or
                        // screen callbacks can start a new one.
                        if (SDKUtils.getNetWork(MqttService.this) != 0) {
                            connect();
                        } else {
                            FileLog.i(MqttService.class, "asyncConnect--NETWORKTYPE_INVALID");
                            break;
                        }

                        // Checked after each attempt: a connected client ends the loop, otherwise
                        // the thread waits.
                        if (needConnect()) {
                            synchronized (mWaiter) {
                                try {
                                    FileLog.i(MqttService.class, "asyncConnect--try connect after 1'");
                                    // An interrupt is only logged, and the loop goes on to its
                                    // next attempt.
                                    mWaiter.wait(60 * 1000);
                                } catch (InterruptedException e) {
                                    FileLog.e(MqttService.class, "asyncConnect", e);
                                }
                            }
                        } else {
                            break;
                        }
                    }
                } finally {
                    // Cleared in finally, so an exception thrown out of connect() cannot leave
                    // asyncConnect blocked for good.
                    mDoAsyncConnecting.set(false);//finish
                }
            }
        };

        ((IVipThreadPool) SDKManager.getService(SDKConstant.THREAD_POOL)).callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                MyLog.info(IVipThreadPool.class, "start...");
                runnable.run();
                MyLog.info(IVipThreadPool.class, "finished!");
                return null;
            }
        });
    }

    /**
     * 连接mqtt的唯一入口
     */
    private void connect() {
        // With no address, the existing client is neither closed nor replaced.
        PushIpManager.IpItem ipItem = PushIpManager.getInstance().getConnectIpUri();
        if (ipItem == null) {
            FileLog.e(MqttService.class, "connect--ipItem = null");
            return;
        }
        try {
            // Each call closes and replaces the previous client, so the service holds one client
            // at a time; close errors are only logged.
            if (mMqttClient != null) {
                try {
                    mMqttClient.close();
                } catch (Exception e) {
                    FileLog.e(MqttService.class, "connect--close", e);
                }
            }
            mMqttClient = new MqttClient(ipItem.uri, deviceToken, null, timerPingReportSender);
            mMqttClient.setCallback(this);
        } catch (Exception e) {
            FileLog.e(MqttService.class, "connect--Exception", e);
        }

        // Reached only when building the client failed and no earlier client existed.
        if (mMqttClient == null) {
            FileLog.i(MqttService.class, "mMqttClient is null!");
            return;
        }

        if (mMqttClient.isConnected()) {
            FileLog.i(MqttService.class, "connect--already connected!");
            return;
        }

        // A second caller returns here while a connect is in flight; the finally block below
        // resets the flag.
        if (!mMqttConnecting.compareAndSet(false, true)) {
            FileLog.i(MqttService.class, "connect--already connecting!");
            return;
        }

        FileLog.i(MqttService.class, "connect...");

        try {
            String uri = ipItem.uri;
            FileLog.i(MqttService.class, "connect uri = " + uri);
            // Blocks until the broker accepts or refuses, within the 5-second connection timeout
            // set in initMqttOption.
            mMqttClient.connect(options);
            FileLog.i(MqttService.class, "connect--连接成功！");
            // 发送推送是否真正接收数据的统计
            NotificationManage.sendPushConnectionStatusCpEvent(false, true, false, messageCount);
            messageCount = 0;
        } catch (Exception e) {
            FileLog.e(MqttService.class, "connect--Exception", e);
            // 发送推送是否真正接收数据的统计
            NotificationManage.sendPushConnectionStatusCpEvent(false, false, false, messageCount);
            messageCount = 0;

        } finally {
            // Always cleared, so needConnect can return true again after a failure.
            mMqttConnecting.set(false);
        }
    }

    /**
     * Does nothing unless a connected client exists; a disconnect error is only logged.
     */
    private synchronized void disconnect() {
        if (mMqttClient != null && mMqttClient.isConnected()) {
            try {
                mMqttClient.disconnect();
                FileLog.i(MqttService.class, "disconnect!");
            } catch (MqttException e) {
                FileLog.e(MqttService.class, "disconnect", e);
            }
        }
    }

    /**
     * 初始化参数
     *
     * @param intent
     */
    private void initWakeSymbol(Intent intent) {
        //是第一次启用,考虑service被强杀
        if (isFirstOnStart) {
            // A null intent on the first start, as when the system restarts the service, skips the
            // symbol but still ends first-start handling and sends the report.
            if (intent != null) {
                // A missing extra counts as WAKE_SYMBOL_GETUI.
                int wakeSymbol = intent.getIntExtra(WAKE_SYMBOL,PushConfig.WAKE_SYMBOL_GETUI);
                PushConfig.getInstance().setWakeSymbol(wakeSymbol);
                // 发送是否推手机的给cp
                NotificationManage.sendPushWakeSymbol(wakeSymbol);
            }
            isFirstOnStart = false;
            // 发送推送是否真正接收数据的统计
            NotificationManage.sendPushConnectionStatusCpEvent(true, false, false, messageCount);
            messageCount = 0;
        } else {
            if (intent != null) {
                int wakeSymbol = intent.getIntExtra(WAKE_SYMBOL,PushConfig.WAKE_SYMBOL_GETUI);
                // Later starts can only switch the stored symbol to MAIN. Example: stored GETUI
                // (1) and incoming MAIN (0) updates it and reports the change, while a stored MAIN
                // ignores any incoming value.
                if (PushConfig.getInstance().getWakeSymbol() != PushConfig.WAKE_SYMBOL_MAIN && wakeSymbol == PushConfig.WAKE_SYMBOL_MAIN) {
                    // 发送是否推手机的给cp
                    PushConfig.getInstance().setWakeSymbol(wakeSymbol);
                    NotificationManage.sendPushWakeSymbol(wakeSymbol);
                }
            }
        }
    }

    /**
     * 连接断开后先断开旧连接，再重新连接
     */
    @Override
    public void connectionLost(Throwable throwable) {
        FileLog.i(MqttService.class, "connectionLost--Reconnecting...");

        // 发送推送是否真正接收数据的统计
        NotificationManage.sendPushConnectionStatusCpEvent(false, false, true, messageCount);
        messageCount = 0;
        CpRetentionManager.getInstance().sendCp();
        // Closes the old session before asyncConnect builds a fresh client; it does nothing if the
        // client is already disconnected.
        disconnect();
        asyncConnect();
    }

    /**
     * 收到推送数据后处理
     *
     * @param topic
     * @param mqttMessage :数据
     */
    @Override
    public void messageArrived(String topic, MqttMessage mqttMessage) throws Exception {
        // Counted before decoding, so a message whose decoding throws still counts toward the next
        // report.
        messageCount++;

        String messageText = new String(mqttMessage.getPayload(), "UTF-8");
        FileLog.i(MqttService.class, "messageArrived--:" + messageText);

        // "vip" tags the source for both the display call and the received-message event.
        NotificationManage.messageArrived(this, messageText, "vip");
        // 发送推送是否真正接收数据的统计
        NotificationManage.sendPushMessageReceivedCpEvent(this, "vip", messageText);
    }

    /**
     * msg delivery Complete callback
     *
     * @param iMqttDeliveryToken
     */
    @Override
    public void deliveryComplete(IMqttDeliveryToken iMqttDeliveryToken) {
        FileLog.i(MqttService.class, "deliveryComplete");
    }

    public static void log(String s) {
        MyLog.info(MqttService.class, s);
    }

    /**
     * Takes the foreground with the same id as MqttService and stops itself at once; its onDestroy
     * removes the notification with stopForeground(true).
     */
    public static class InnerService extends Service {

        @Override
        public int onStartCommand(Intent intent, int flags, int startId) {
            startForeground(GRAY_SERVICE_ID, new Notification());
            //finish service
            stopSelf();
            return super.onStartCommand(intent, flags, startId);
        }

        @Override
        public void onDestroy() {
            stopForeground(true);
            super.onDestroy();
        }

        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    @Override
    public void onDestroy() {
        FileLog.i(MqttService.class, "onDestroy");
        unRegisterSyncCPSReceiver();
        // Disconnects the client without starting a new connection attempt.
        disconnect();

        NetworkMgr.getInstance(this)
                .removeNetworkListener(this)
                .stopListen();

        ScreenReceiver.getInstance(this)
                .removeListener(this)
                .stopListen();

        if (mUserBehaviorMonitor != null) mUserBehaviorMonitor.stop();

        CpRetentionManager.getInstance().destroy();

        // Sends ACTION_REGISTER with WAKE_SYMBOL_MAIN before the process exits, so the service is
        // started again; startSelf skips this when the token is unusable.
        startSelf();
        unregisterShutdownReceiver();
        unregisterVipsPushReceiver();
        // Reset here, so messages counted since the last report are not sent.
        messageCount = 0;
        super.onDestroy();
        //此处属于特殊处理，杀死MqttService进程
        System.exit(0);
    }
    private void startSelf(){
        if(cannotUsePush()){
            return;
        }

        try {
            Intent intent = new Intent(ACTION_REGISTER);
            intent.putExtra(WAKE_SYMBOL,PushConfig.WAKE_SYMBOL_MAIN);
            intent.setClass(this, MqttService.class);
            startService(intent);
        }catch (Exception ex){
            MyLog.error(getClass(),ex.getMessage());
        }
    }
    /**
     * Only ping responses reach DataPushManager.checkMessage; any other acknowledgement is only
     * logged.
     */
    @Override
    public void notifyMqttAckResp(MqttWireMessage mqttWireMessage) {
        FileLog.i(MqttService.class, "notifyMqttAckResp...");
        try {
            if (mqttWireMessage instanceof MqttPingResp) {
                MqttPingResp mqttPingResp = (MqttPingResp) mqttWireMessage;
                DataPushManager.getInstance().checkMessage(mqttPingResp);
            }
        } catch (Exception e) {
            FileLog.e(MqttService.class, "notifyMqttAckResp", e);
        }
    }

    @Override
    public void notifyTimerSchedule() {
        FileLog.i(MqttService.class, "notifyTimerSchedule...");

        CpRetentionManager.getInstance().sendCp();
        try {
            DataPushManager.getInstance().execute(this);
        } catch (Exception e) {
            FileLog.e(MqttService.class, "notifyTimerSchedule", e);
        }

        //mqtt-maidian start
        if (System.currentTimeMillis() - lastSendMaidian > MAIDIAN_PERIOD) {
            // Runs when more than MAIDIAN_PERIOD has passed since lastSendMaidian: a tick 61
            // minutes after the last report sends one, a tick 59 minutes after does not.
            NotificationManage.sendPushConnectionStatusCpEvent(false, true, false, messageCount);
            messageCount = 0;
            lastSendMaidian = System.currentTimeMillis();
        }
        //mqtt-maidian end
    }

    private void deinitDataPush() {
        try {
            DataPushFetchManager.getInstance().destroy();
            DataPushQueue.getInstance().destroy();
        } catch (Exception e) {
            FileLog.e(MqttService.class, "deinitDataPush", e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients can start this service but cannot bind to it.
        return null;
    }

    @Override
    public void onNetworkChanged(boolean isConnected, NetworkInfo netInfo) {
        CpRetentionManager.getInstance().sendCp();
        // Only a gain of connectivity starts a connect; a loss is left to connectionLost.
        if (isConnected && needConnect()) {
            asyncConnect();
        }
    }

    @Override
    public void onScreen(ScreenReceiver receiver) {
        CpRetentionManager.getInstance().sendCp();
        // Same as onUnlocking: reconnects only when needConnect holds and getNetWork is non-zero.
        if (needConnect() && SDKUtils.getNetWork(this) != 0) asyncConnect();
    }

    @Override
    public void onUnlocking(ScreenReceiver receiver) {
        CpRetentionManager.getInstance().sendCp();
        if (needConnect() && SDKUtils.getNetWork(this) != 0) asyncConnect();
    }

    public void printMqttServiceStatus() {
        FileLog.i(MqttService.class, "==================MqttService Status==================");
        FileLog.i(MqttService.class, "mMqttClient == null?  " + (mMqttClient == null));
        // Guards the null client, so this can run at any point in the lifecycle.
        FileLog.i(MqttService.class, "mMqttClient.isConnected()?  " + (mMqttClient == null ? "mMqttClient == null" : mMqttClient.isConnected()));

        boolean isMqttConnecting = mMqttConnecting.get();
        FileLog.i(MqttService.class, "mMqttConnecting?  " + isMqttConnecting);
        boolean isDoAsyncConnecting = mDoAsyncConnecting.get();
        FileLog.i(MqttService.class, "mDoAsyncConnecting?  " + isDoAsyncConnecting);
        FileLog.i(MqttService.class, "==================MqttService Status==================");
    }

    private void registerShutdownReceiver() {
        shutdownReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                stopSelf();
            }
        };

        // On this broadcast the service stops and onDestroy runs its usual teardown. Only this
        // app's own broadcasts reach the receiver.
        IntentFilter shutdownFilter = new IntentFilter("com.ralvevo.jalsalia.push.shutdown");
        ContextCompat.registerReceiver(this, shutdownReceiver, shutdownFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void unregisterShutdownReceiver() {
        if (null != shutdownReceiver) {
            // Cleared after unregistering, so a second call does nothing.
            unregisterReceiver(shutdownReceiver);
            shutdownReceiver = null;
        }
    }

    private void registerVipsPushReceiver() {
        mVipsPushReceiver = new VipsPushReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Registered without an export flag, unlike the shutdown receiver, and the receiver for
        // CONNECTIVITY_ACTION runs beside the NetworkMgr listener.
        registerReceiver(mVipsPushReceiver, filter);
    }

    private void unregisterVipsPushReceiver() {
        if (null != mVipsPushReceiver) {
            unregisterReceiver(mVipsPushReceiver);
            mVipsPushReceiver = null;
        }
    }
}
