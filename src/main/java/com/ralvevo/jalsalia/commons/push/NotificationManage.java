/*
 * Takes push message JSON from server polling and from other push channels, turns it into
 * HttpPushMessage objects, and either acts on control types (new-message event, delete one group,
 * delete all) or shows or schedules a normal message. Messages due later wait in a main-looper
 * Handler keyed by the group id hash and are also kept in a SharedPreferences JSON store keyed by
 * group id, so readStore can schedule them again after a restart. Shown messages are recorded as
 * push_id_/group_id_ flags in the same preferences, and those flags block repeats. The host app
 * registers one PushCallback that supplies device and user data and does display, click handling
 * and event reporting; most forwarding methods fall back to null, "null" or false without it. The
 * class also starts the push service in pull or long-connection mode, fetching the mode from the
 * server at most every two hours, and sends device registration as GET requests on a single-thread
 * executor.
 */
package com.ralvevo.jalsalia.commons.push;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.ralvevo.jalsalia.commons.api.middleware.api.BaseAPI;
import com.ralvevo.jalsalia.commons.api.middleware.api.IVipThreadPool;
import com.ralvevo.jalsalia.commons.event.VipEventbus;
import com.ralvevo.jalsalia.commons.logger.CpEvent;
import com.ralvevo.jalsalia.commons.logger.CpProperty;
import com.ralvevo.jalsalia.commons.utils.JsonUtils;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.SDKUtils;
import com.ralvevo.jalsalia.commons.utils.event.NewMsgComingEvent;
import com.ralvevo.jalsalia.commons.utils.preference.CommonPreferencesUtils;
import com.ralvevo.jalsalia.sdkmanager.SDKConstant;
import com.ralvevo.jalsalia.sdkmanager.SDKManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static, so the callback, the handler and the executor are shared by all callers
 * in the process.
 */
@SuppressLint("WorldReadableFiles")
public class NotificationManage {

    /**
     * These three control types are handled directly by the switch in messageArrived; any other
     * type value goes through handlerNormalMessage.
     */
    private final static int PUSH_NEW_MESSAGE = 97;
    public final static int PUSH_DELETE_GROUP = 98;
    public final static int PUSH_DELETE_ALL = 99;

    public static final String LOG_TAG = "com.ralvevo.jalsalia.commons.push.NotificationManage";

    public static final String LOCAL_NOTIFICATION_CHANNEL = "application";



    public static final int PUSH_LONG_LINK = 100;//长连接拉取消息未通知，队列形式

    /** 跳转-自有页面(首页)*/
    public static final int PUSH_ROUTE_NATIVE = 101;
    /** 跳转-尖货*/
    public static final int PUSH_NEW_SPECIAL = 51;
    /** 跳转-选品中心*/
    public static final int PUSH_TRY_CENTER = 50;
    public static final int PUSH_GOTO_QA_LIVE_ROOM = 52;  //后续大型营销活动所使用，QA直播间的跳转
    /** 跳转-AV直播间*/
    public static final int PUSH_GOTO_AV_ROM = 45;
    /**
     * Registration requests run one at a time, in the order they are submitted, off the caller's
     * thread.
     */
    private static final ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
    /** 跳转- 首页分类*/
    public static final int PUSH_MENU_CHANNEL = 36;
    /**
     * 应用是否已经注册推送，用于在启动应用后，重新发送注册请求到服务端。
     */
    public static final String REGISTERED = "push_already_registered";
    /**
     * Preference key for the mode fetched from the server; only the value equal to PUSH_MODE_PULL
     * picks the HTTP polling service, and any other value, including the default auto, picks the
     * long-connection service.
     */
    public final static String PUSH_MODE = "push_mode";
    public final static String PUSH_MODE_PULL = "pull";
    public final static String PUSH_MODE_AUTO = "auto";
    public static final String PREFERENCES_NAME_STRING = "com.ralvevo.jalsalia.push";
    /**
     * The value under this key is a JSON object that maps group id to the raw message JSON for
     * messages still waiting for their show time.
     */
    public static final String PREFERENCES_KEY_STORE_MESSAGE = PREFERENCES_NAME_STRING
            + ".message.store.key";
    /**
     * The message type number is appended to this prefix, and the entry holds the group id most
     * recently scheduled for that type.
     */
    public static final String PREFERENCES_KEY_MESSAGE_TYPE_MAP_GROUP_ID = PREFERENCES_NAME_STRING
            + ".message.type.map.group.id";
    /**
     * Holds SystemClock.elapsedRealtime() from the last mode fetch; that clock restarts at boot,
     * so needGetPushMode treats a negative interval as a reboot.
     */
    public static final String LAST_GET_TIME = "last_get_time";
    public static final String SHUTDOWN = "com.ralvevo.jalsalia.push.shutdown";
    /**
     * Created once by initHandler; each delayed message uses the group id hashCode as its what
     * value, so removeMessages(groupId.hashCode()) cancels that group's pending display.
     */
    private static Handler handler;
    /**
     * 单品外链
     */
    public static final int SPECIAL_URL_DIRECT = 499;//单独处理

    /**
     * 自动弹出
     */
    public static final int PUSH_TEXT = 0;
    /**
     * 外链
     */
    public static final int PUSH_URL = 1;
    /**
     * 品牌
     */
    public static final int PUSH_BRAND = 2;
    /**
     * 特卖会
     */
    public static final int PUSH_PRODUCT_NOW = 3;
    /**
     * vouch
     */
    public static final int PUSH_VOUCHER = 4;
    /**
     * 跳转视频详情页
     */
    public static final int PUSH_VIDEO = 5;
    /**
     * 特卖会
     */
    public static final int PUSH_PRODUCT_PRE = 7;
    /**
     * 消费者
     */
    public static final int PUSH_PROEUCT_FAVORABLE = 8;
    /**
     * 购物袋消息
     */
    public static final int PUSH_CART = 9;

    /**
     * 物流提醒
     */
    public static final int PUSH_LOGISTIC = 10;

    /**
     * 客户端升级提示
     */
    public static final int PUSH_DOWN = 11;
    /**
     * 我的偏好
     */
    public static final int PUSH_MY_FAVOR = 12;
    /**
     * 新增标签:我的关注
     */
    public static final int PUSH_MY_ATTENTION = 13;
    /**
     * 首页频道
     */
    public static final int PUSH_INDEX_CHANNEL = 15;
    /**
     * 物流详情页
     */
    public static final int PUSH_LOGISTICS_DETAIL = 17;
    /**
     * 订单列表
     */
    public static final int PUSH_ORDER_LIST = 18;
    /**
     * 售后
     */
    public static final int PUSH_RETURN = 19;
    /**
     * 订单详情
     */
    public static final int PUSH_ORDER_DETAIL = 20;
    /**
     * 预付款提醒通知/预约提醒通知
     */
    public static final int PUSH_PRE_PAY = 21;

    /**
     * 专题跳转
     */
    public static final int PUSH_ZHUANG_TI = 22;

    public static final int PUSH_ACTIVITY = 23;
    /**
     * 爱抢购
     */
    public static final int PUSH_FAVOR_BRAND = 24;

    public static final int PUSH_FAVOR_SCHEDULE = 25;
    /**
     * 优惠券提醒
     */
    public static final int PUSH_COUPON = 26;
    /**
     * 微猪
     */
    public static final int PUSH_VIP_COIN = 27;
    /**
     * 新用户注册
     */
    public static final int PUSH_NEW_REGISTER = 28;

    /**
     * 跳转至首页品牌频道
     */
    public static final int PUSH_MAIN_BRAND = 30;

    /**
     * 跳转至首页品牌频道
     */
    public static final int PUSH_MAIN_BRANDS = 31;
    /**
     * 跳转至预售详情
     */
    public static final int PUSH_PRE_SELL_ORDER_DETAIL = 33;
    /**
     * 购物车加车推送
     */
    public static final int PUSH_CART_REMIND = 35;
    /**
     * 跳转至预售列表
     */
    public static final int PUSH_PRE_SELL_ORDER_LIST = 34;
    /**
     * 频道置顶
     */
    public static final int PUSH_MENU_BRAND_TO_TOP = 37;
    /**
     * 跳转至多频道页
     */
    public static final int PUSH_CHANNEL = 40;
    /**
     * 跳转至新频道筛选页
     */
    public static final int PUSH_NEW_FILTER = 41;

    /**
     * 跳转至新人中心
     */
    public static final int PUSH_MY_CENTER = 42;
    /**
     * 跳转至我的惠钻
     */
    public static final int PUSH_MY_WALLET = 43;
    /**
     * 跳转至播放页（直播间）
     */
    public static final int PUSH_GOTO_LIVE_ROM = 44;
    /**
     * 跳转至会员中号心
     */
    public static final int PUSH_VIP_CLUB = 45;
    /**
     * 跳转至大搜索首页
     */
    public static final int PUSH_TO_SEARCH_CLASSIFY = 46;
    /**
     * 跳转至今日特卖页面（所有品牌）
     */
    public static final int PUSH_TO_SEARCH_BRANDS = 47;
    /**
     * 跳转至消息中心
     */
    public static final int PUSH_GOTO_VOR_ROOM = 49;

    /**
     * msg_type 通用
     */
    public static final int PUSH_GIFT = 6;
    /**
     * 跳转至我的在售提醒
     */
    public static final int PUSH_MY_ON_SALE_REMIND = 102;

    /**
     * Channel names passed to wrapPushChannel; fetchNotification tags polled messages with
     * NOTIFICATION_CHANNEL_VIP.
     */
    public static final String NOTIFICATION_CHANNEL_VIP = "vip";
    public static final String NOTIFICATION_CHANNEL_GETUI = "getui";
    public static final String NOTIFICATION_CHANNEL_XIAOMI = "xiaomi";
    public static final String NOTIFICATION_CHANNEL_HUAWEI = "huawei";
    public static final String NOTIFICATION_CHANNEL_OPPO = "oppo";
    public static final String NOTIFICATION_CHANNEL_VIVO = "vivo";
    public static final String DEFAULT_NOTIFICATION_CHANNEL = "promotion";
    /**
     * Maps notification channel id to its display name; the double-brace initializer builds an
     * anonymous HashMap subclass filled with three entries.
     */
    private static Map<String, String> mNotificationChannelMap = new HashMap<String, String>(){
        {
            put("promotion","营销活动");
            put("subscription","订阅提醒");
            put("application","应用通知");
        }
    };

    public static final String ENABLE_MI_PUSH_MI_UI = "enable_mi_push_mi_ui";

    /**
     * Implemented by the host app and installed through registerCallback; this class calls it for
     * identity values, for the notice switch, to show a message, to open a clicked message and to
     * report events.
     */
    public interface PushCallback {

        String getApp_version();

        String getChannel();

        String getChannelId(Context context);

        String getVipruid(Context context);

        String getAppName(Context context);

        String getLoginName(Context context);

        ArrayList<String> getAllCPSBrocastAction();

        String getUserID(Context context);

        String getUserType();

        String getUser_group(Context context);

        boolean getBatchLogSwitch(Context context);

        String getProvinceId(Context context);

        String getWarehouse(Context context);

        String getMid(Context context);

        /**
         * Gates startPushService and chooses the registration status sent by register (1 when
         * true, 3 when false).
         */
        boolean acceptNotice(Context context);

        /**
         * Called by callImp only after save has recorded the message's push and group ids.
         */
        void messageArrived(Context context, HttpPushMessage msg);

        void startActivityByClick(Context context, HttpPushMessage msg);

        Intent getIntent(Context context, HttpPushMessage msg);

        void sendPushMessageReceivedCpEvent(Context context, String action, HttpPushMessage msg);

        void sendPushConnectionStatusCpEvent(boolean connectSuccessMain, boolean connectSuccessHttp, boolean limitPush, int wakeSymbol, int pushCategory);

        void sendPushWakeSymbol(int wakeSymbol);

        void sendPushConnectExceptionHost(Context context, String ip, String msg);

        void sendPushConnectExceptionDomain(Context context, String action, String resultCode);
    }

    /**
     * A single static slot; each caller here checks it for null first and falls back to a default
     * value or does nothing.
     */
    public static PushCallback pushCallback;

    /**
     * Replaces any earlier callback; startPushService returns at once and register reports status
     * 3 until one is set.
     */
    public static void registerCallback(PushCallback callback) {
        pushCallback = callback;
    }

    /**
     * Callers set the channel only when it is non-null, so a message replayed by readStore with a
     * null channel keeps only what its parsed JSON carries.
     */
    public static void wrapPushChannel(HttpPushMessage message, String pushChannel){
        message.setPush_channel(pushChannel);
    }

    /**
     * Parses the json from notification message server and displays notification.
     *
     * @param context android context
     * @param json 消息内容
     * @param channel 消息来源
     * @return boolean
     */
    public static boolean messageArrived(Context context, String json, String channel) {
        // Any exception in parsing or handling, including a call before initHandler has created
        // the handler, is logged here and the method returns false.
        try {
            HttpPushMessage message = paresJson(json);
            // paresJson returns null only for empty input; the raw text is reported as a format
            // error and true is returned, which readStore uses to drop that stored entry.
            if (message == null){
                CpProperty extraData = new CpProperty();
                extraData.put("error_type", "content_empty");
                extraData.put("push_message", json);
                CpEvent.trig("active_te_push_message_format_error", extraData);
                return true;
            }

            if(channel != null){
                wrapPushChannel(message,channel);  //push渠道
            }

            // The type comes from the custom properties that paresJson copies out of
            // custom_property.
            int messageType = message.getCustomIntProperty("type");
            MqttService.log("收到新消息: type=" + messageType
                    + " message:" + json);
            switch (messageType) {
                // A new-message notice only posts an event; nothing is shown or stored.
                case PUSH_NEW_MESSAGE:
                    VipEventbus.getDefault().postEx(new NewMsgComingEvent());
                    break;
                case PUSH_DELETE_GROUP:
                    // For a group delete, the value property holds the group id; its pending
                    // delayed display is cancelled and its stored JSON is removed.
                    String groupId = message.getCustomProperty("value");
                    handler.removeMessages(groupId.hashCode());
                    modifyStoreByGroupId(context, groupId, null);
                    MqttService.log("清除group_id为" + groupId + "的消息");
                    break;
                case PUSH_DELETE_ALL:
                    // Cancels every pending delayed display, then drops the whole store key under
                    // the class lock, the same monitor that the synchronized static
                    // modifyStoreByGroupId holds, so the removal cannot interleave with a
                    // read-modify-write of the store.
                    handler.removeCallbacksAndMessages(null);
                    SharedPreferences shared = context.getSharedPreferences(PREFERENCES_NAME_STRING,
                            Context.MODE_PRIVATE);
                    synchronized (NotificationManage.class) {
                        Editor editor = shared.edit();
                        editor.remove(PREFERENCES_KEY_STORE_MESSAGE);
                        editor.commit();
                    }
                    MqttService.log("清除所有消息");
                    break;
                default:
                    // true means the message was expired or shown at once, so any stored copy from
                    // an earlier scheduling is removed; a scheduled message returns false and
                    // stays stored.
                    if (handlerNormalMessage(context, message, json)) {
                        modifyStoreByGroupId(context, message.getGroup_id(), null);
                    }
            }
        } catch (Exception e) {
            MyLog.error(NotificationManage.class, e.getMessage());
        }
        return false;
    }

    /**
     * Click path: parses the text, tags the channel and passes the message straight to the click
     * callback, with no expiry or duplicate check; the result is always false.
     */
    public static boolean onClickVivoPushNotification(Context context, String json, String channel){
        try {
            HttpPushMessage message = paresJson(json);
            if (message != null){
                if(channel != null){
                    wrapPushChannel(message,channel);  //push渠道
                }
                int messageType = message.getCustomIntProperty("type");
                MqttService.log("收到新消息: type=" + messageType);
                handleClick(context,message);
            }
        } catch (Exception e){
            MyLog.error(NotificationManage.class, e.getMessage());
        }
        return false;
    }
    /**
     *
     * @param context
     * @param message
     * @param json
     * @return true: 结束流程
     */
    static boolean handlerNormalMessage(Context context,
                                        HttpPushMessage message, String json) throws JSONException {
        // Times are compared in milliseconds. Example: now=1000, expired=0, show=5000 gives a
        // delay of 4000 ms, the JSON is stored and the type map is updated; expired=800 returns
        // true and drops the message; show=0 shows it at once.
        long now = System.currentTimeMillis();

        if ((message.getExpiredTime() != 0) && (now >= message.getExpiredTime())) {// 忽略过期消息
            return true;
        }

        if (now >= message.getShowTime()) {
            showRightNow(context, message);
            return true;
        } else {
            long time = message.getShowTime() - now;
            schedule(context, time, message);

            // The raw JSON is persisted because the handler queue is lost when the process dies;
            // readStore uses it to schedule the message again.
            modifyStoreByGroupId(context, message.getGroup_id(), json);
            // Makes this group the pending one for its msg_type, cancelling any earlier pending
            // group of the same type.
            updateMessageTypeMapGroupId(context, message.getMsg_type(), message.getGroup_id());
        }
        return false;
    }

    /**
     * 点击手动跳原生的push
     * @param context
     * @param message
     * @throws JSONException
     */
    static void handlerClickPushNotification(Context context,
                                             HttpPushMessage message, String json) throws JSONException {
        // The same expiry rule as handlerNormalMessage (0 never expires), but the show time is not
        // checked, so an unexpired message is handed to the click callback at once.
        long now = System.currentTimeMillis();
        if ((message.getExpiredTime() != 0) && (now >= message.getExpiredTime())) {// 过期不处理
            // 忽略过期消息
        }else{
            NotificationManage.handleClick(context, message);
        }
    }

    /**
     * Keeps at most one pending group per message type. Example: type 3 has group "a" pending and
     * group "b" of type 3 arrives; "a" is cancelled and removed from the store, and the key now
     * holds "b". The same group id arriving again does not cancel itself.
     */
    private static void updateMessageTypeMapGroupId(Context context, int messageType,
            String groupId) throws JSONException {
        SharedPreferences shared = context.getSharedPreferences(PREFERENCES_NAME_STRING,
                Context.MODE_PRIVATE);
        String key = PREFERENCES_KEY_MESSAGE_TYPE_MAP_GROUP_ID + messageType;
        String originGroupId = shared.getString(key, null);
        if (originGroupId != null && !originGroupId.equals(groupId)) {
            handler.removeMessages(originGroupId.hashCode());
            modifyStoreByGroupId(context, originGroupId, null);
            MqttService.log("覆盖group_id为" + originGroupId + "的消息");
        }
        Editor editor = shared.edit();
        editor.putString(key, groupId);
        editor.commit();
    }

    /**
     * Lazy and unsynchronized; only the first context's main looper is used. It must run before
     * messageArrived handles delete or scheduled messages.
     */
    public static void initHandler(Context context) {
        if (handler == null) {
            handler = new MyHandler(context.getMainLooper());
        }
    }

    /**
     * Runs on the main looper; each delayed message is shown, and its stored copy is then removed
     * so readStore won't replay it.
     */
    static class MyHandler extends Handler {

        MyHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                // Every message sent to this handler must carry a DelayMessage in obj; schedule is
                // the only sender in this class.
                DelayMessage message = (DelayMessage) msg.obj;
                NotificationManage.showRightNow(message.context, message.message);
                modifyStoreByGroupId(message.context, message.message.getGroup_id(), null);
            } catch (JSONException e) {
                MyLog.error(getClass(), e);
            }
        }
    };

    /**
     * time is the positive delay in milliseconds computed by handlerNormalMessage; the context is
     * held in the message until it fires.
     */
    private static void schedule(Context context, long time, HttpPushMessage message) {
        MqttService.log("消息将在" + time + "毫秒后显示");
        Message msg = handler.obtainMessage();
        DelayMessage m = new DelayMessage();
        m.message = message;
        m.context = context;
        msg.obj = m;
        msg.what = message.getGroup_id().hashCode();
        handler.sendMessageDelayed(msg, time);
    }

    /**
     * Synchronized on the class because it reads, changes and rewrites the whole JSON store. A
     * null newJson removes the key (org.json put with a null value removes the mapping). Example:
     * {"g1":"[…]"} with ("g1", null) becomes {}.
     */
    private static synchronized void modifyStoreByGroupId(Context context, String groupId, String newJson)
            throws JSONException {
        SharedPreferences shared = context.getSharedPreferences(PREFERENCES_NAME_STRING,
                Context.MODE_PRIVATE);
        String json = shared.getString(PREFERENCES_KEY_STORE_MESSAGE, "{}");
        JSONObject jsonObject = new JSONObject(json);
        jsonObject.put(groupId, newJson);
        String str = jsonObject.toString();
        Editor editor = shared.edit();
        editor.putString(PREFERENCES_KEY_STORE_MESSAGE, str);
        // commit writes synchronously, so a following readStore or delete sees the change.
        editor.commit();
        MqttService.log("当前存诸： " + str);
    }

    private static void showRightNow(Context context, HttpPushMessage message) throws JSONException {
        // Shown only if neither the push id nor the group id was recorded before, unless tc is 1,
        // which skips the duplicate check; with no callback nothing is shown or recorded, so a
        // later attempt can still show the message.
        if (!isDuplicate(context, message) || message.getTc() == 1) {
            if (pushCallback != null) {
                callImp(context, message);
            }
        }
    }

    /**
     * Replays messages persisted by handlerNormalMessage, for example after a process restart;
     * messageArrived rewrites the store during the loop, but the loop walks the JSONObject parsed
     * from the snapshot read here, so iteration is unaffected.
     */
    public static void readStore(Context context) {
        try {
            SharedPreferences shared = context.getSharedPreferences(PREFERENCES_NAME_STRING,
                    Context.MODE_PRIVATE);
            String json = shared.getString(PREFERENCES_KEY_STORE_MESSAGE, "{}");
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> keys = jsonObject.keys();
            String key = null;
            while (keys.hasNext()) {
                key = keys.next();
                // The return value is true only when the stored text parses to no message. Entries
                // that do parse are shown at once and removed if their show time has passed, removed
                // if expired, or rescheduled and stored again otherwise.
                boolean show = messageArrived(context, (String) jsonObject.get(key), null);
                if (show) {
                    modifyStoreByGroupId(context, key, null);
                }
                MqttService.log("读取到消息，id：" + key + "。showed: " + show);
            }
        } catch (JSONException e) {
            MyLog.error(NotificationManage.class, e.getMessage());
        }
    }

    /**
     * Recording the ids before the callback runs means any later delivery of the same push or
     * group is seen as a duplicate by isDuplicate.
     */
    private static void callImp(Context context, HttpPushMessage message) {
        save(context, message);
        pushCallback.messageArrived(context, message);
    }

    private static void handleClick(Context context, HttpPushMessage message) {
        if (pushCallback != null) {
            pushCallback.startActivityByClick(context, message);
        }
    }

    /**
     * Expects a JSON array and uses only its first element. null, "", "{}" and "[]" give null;
     * text that is not an array throws a JSONException. custom_property is itself a JSON string
     * whose keys are copied as string properties, e.g. {"type":98,"value":"g1"} gives type "98"
     * and value "g1".
     */
    public static HttpPushMessage paresJson(String json) throws Exception {
        if (json == null || "".equals(json) || "{}".equals(json.trim())
                || "[]".equals(json.trim())) {
            return null;
        }
        JSONArray array = new JSONArray(json);
        HttpPushMessage message = JsonUtils.parseJson2Obj(array.get(0)
                .toString(), HttpPushMessage.class);
        if (!SDKUtils.isNull(message.getCustom_property())) {
            JSONObject customObject = new JSONObject(
                    message.getCustom_property());
            Iterator<String> cps = customObject.keys();
            while (cps.hasNext()) {
                String key = cps.next();
                message.setCustomProperty(key, customObject.optString(key));
            }
        }
        // Each parsed message is stamped with the current wake symbol from PushConfig.
        message.setWakeSymbol(PushConfig.getInstance().getWakeSymbol());
        return message;
    }

    /**
     * Reads the flags that save writes; a true flag for either the push id or the group id counts
     * as a duplicate.
     */
    private static boolean isDuplicate(Context context, HttpPushMessage message) {
        String pushId = message.getPush_id();
        String groupId = message.getGroup_id();
        SharedPreferences shared = context.getSharedPreferences(PREFERENCES_NAME_STRING,
                Context.MODE_PRIVATE);
        return shared.getBoolean("push_id_" + pushId, false)
                || shared.getBoolean("group_id_" + groupId, false);
    }

    /**
     * The flags are never cleared in this class, so once a group id has been shown, later messages
     * with that group are suppressed unless tc is 1.
     */
    private static void save(Context context, HttpPushMessage message) {
        String pushId = message.getPush_id();
        String groupId = message.getGroup_id();
        SharedPreferences shared = context.getSharedPreferences(PREFERENCES_NAME_STRING,
                Context.MODE_PRIVATE);
        Editor editor = shared.edit();
        editor.putBoolean("push_id_" + pushId, true);
        editor.putBoolean("group_id_" + groupId, true);
        editor.commit();
    }


    /**
     * Returns the package versionName, or "" if the lookup throws; getPushRegisterUrl puts it
     * unencoded into the registration URL.
     */
    private static String getAppversionCode(Context context) {
        try {
            String vcode = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
            if (vcode == null) {
                return null;
            }
            return vcode;
        } catch (Exception e) {
            return "";
        }
    }

    public static void startPushService(Context context) {
        // Plain starts are reported with the main wake symbol.
        startPushService(context, PushConfig.WAKE_SYMBOL_MAIN);
    }

    public static void startPushService(Context context, int from) {
        // The checks run in order: callback and notice switch, then network, then registration,
        // then mode choice; failing either of the first two means no service is started.
        if (pushCallback == null || !pushCallback.acceptNotice(context)) {
            return;
        }

        Intent i = new Intent();
        // The wake_symbol extra tells the started service what triggered it.
        i.putExtra("wake_symbol", from);

        int netWork = SDKUtils.getNetWork(context);
        if (netWork == 0) {
            MqttService.log("无网络");
            return;
        }

        boolean registered = CommonPreferencesUtils.getValueByKey(context,
                REGISTERED, Boolean.class);
        // REGISTERED is set true right after the request is queued; the request runs later on the
        // executor and its outcome does not change the flag.
        if (!registered) {
            // 没有重新注册则重新发送注册请求
            MqttService.log("重新注册");
            register(context);
            CommonPreferencesUtils.addConfigInfo(context, REGISTERED, true);
            i.putExtra("push_already_registered", true);
        }
        
        // getPushMode may start a background fetch, but it returns the mode already stored, so a
        // newly fetched mode takes effect on a later call.
        if (getPushMode(context).equals(NotificationManage.PUSH_MODE_PULL)) {
            // 强制使用pull模式
            MqttService.log("强制使用pull模式");
            i.setAction("com.jalsalia.pushClient.REGISTER");
            i.setClass(context, VipsHttpPushService.class);
        } else {
            MqttService.log("非wap 网络， 使用push模式，开始建立长连接...");
            i.setClass(context, MqttService.class);
        }
        // Any exception from startService is logged and no push service is started.
        try {
            context.startService(i);
        } catch (Exception e) {
            MyLog.error(NotificationManage.class, "startService error");
        }
    }

    public static void shutdownPush(Context context) {
        Intent i = new Intent(SHUTDOWN);
        context.sendBroadcast(i);
    }
    
    /**
     * The fetch time is written before the request goes out, so a failed fetch is not retried
     * until the two-hour interval passes again; with nothing stored the mode is auto.
     */
    private static String getPushMode(Context context) {
        SharedPreferences shared = context.getSharedPreferences(PREFERENCES_NAME_STRING, Context.MODE_MULTI_PROCESS);
        if (needGetPushMode(context)) {
            MqttService.log("从服务器读模式");
            Editor editor = shared.edit();
            editor.putLong(LAST_GET_TIME, SystemClock.elapsedRealtime());
            editor.commit();
            getPushModeFromServer(context);
        }
        return shared.getString(PUSH_MODE, PUSH_MODE_AUTO);
    }

    /**
     * Runs on the shared background pool; a null response (request failure) leaves the stored mode
     * unchanged, and any other response is stored as the mode string as-is.
     */
    private static void getPushModeFromServer(final Context context) {
        final Runnable runner = new Runnable() {
            public void run() {
                String mode = doGet(context, PushConstants.getNotificationGetPushMode());
                if (mode != null) {
                    MqttService.log("获取到PUSH模式 ： " + PushConstants.getNotificationGetPushMode() + ", " + mode);
                    SharedPreferences shared = context.getSharedPreferences(PREFERENCES_NAME_STRING, Context.MODE_MULTI_PROCESS);
                    Editor editor = shared.edit();
                    editor.putString(PUSH_MODE, mode);
                    editor.commit();
                }
            }
        };
        ((IVipThreadPool) SDKManager.getService(SDKConstant.THREAD_POOL)).callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                MyLog.info(IVipThreadPool.class, "start...");
                runner.run();
                MyLog.info(IVipThreadPool.class, "finished!");
                return null;
            }
        });
    }

    /**
     * Returns null when the request throws, and callers treat null as no data.
     */
    private static String doGet(Context context, String url) {
        String result = null;
        try {
            result = new BaseAPI(context).doGet(context, url);
        } catch (Exception e) {
            MyLog.error(NotificationManage.class, e.getMessage());
        }
        return result;
    }

    /**
     * Example: last=1000 and now=7200001 gives an interval above the two-hour 7200000 ms, so the
     * mode is fetched; after a reboot now is below last and the interval is negative; -1 means it
     * was never fetched.
     */
    private static boolean needGetPushMode(Context ctx) {
        SharedPreferences shared = ctx.getSharedPreferences(PREFERENCES_NAME_STRING, Context.MODE_PRIVATE);
        long lastGetTime = shared.getLong(LAST_GET_TIME, -1);
        long now = SystemClock.elapsedRealtime();
        long interval = now - lastGetTime;
        MqttService.log("距离上次读模式经过" + interval + "毫秒");
        return interval > AlarmManager.INTERVAL_HOUR * 2
                || interval < 0 // 开机
                || lastGetTime == -1; // 从来没读过
    }

    /**
     * 获取用户名
     */
    private static String getUserName(Context ctx) {
        // Falls back to "0" when PushConfig throws; a null user name from PushConfig is returned
        // as null.
        String userName = "0";
        try {
            userName = PushConfig.getInstance().getSessionUserName();
        } catch (Exception e) {
        }
        return userName;
    }

    /**
     * 获取推送注册链接
     *
     * @return
     */
    public static String getPushRegisterUrl(Context context, boolean is_register,
            int status, int regPlat, String regid) {
        // Without a callback these fields carry the literal text "null"; vipruid alone is then
        // turned into an empty value.
        String mid = pushCallback == null ? "null" : pushCallback.getMid(context);
        String warehouse = pushCallback == null ? "null"
                : pushCallback.getWarehouse(context);
        String appName = pushCallback == null ? "null" : pushCallback.getAppName(context);
        String channel = pushCallback == null ? "null" : pushCallback.getChannelId(context);
        String vipruid = pushCallback == null ? "null" : pushCallback.getVipruid(context);
        if(null != vipruid && "null".equals(vipruid)){
            vipruid = "";
        }
        String actionUserName = "0";
        // The user name is sent only for a registration; an unregister call sends "0".
        if (is_register)
            actionUserName = getUserName(context);
        actionUserName = encode(actionUserName);
        mid = encode(mid);
        warehouse = encode(warehouse);
        channel = encode(channel);
        vipruid = encode(vipruid);
        appName = encode(appName);
        regid = encode(regid);
        String rom = SDKUtils.getRom();
        rom = encode(rom);
        // Each value except app_version, status, os_version and regPlat is URL-encoded with the
        // platform default encoding; a null value is written as "null". Example: regPlat 1 and
        // regid "abc" ends with regPlat=1&regid=abc&rom=…&mf_cid=abc&mf_regPlat=1.
        String url = PushConstants.getNotificationRegister() + "app_name" + "="
                + appName + "&" + "app_version" + "=" + getAppversionCode(context) + "&"
                + "user_id" + "=" + actionUserName + "&" + "device_token" + "="
                + mid + "&" + "status" + "=" + status + "&" + "warehouse" + "="
                + warehouse + "&" + "manufacturer" + "=" +  URLEncoder.encode(Build.MANUFACTURER) + "&" + "device" + "="
                + URLEncoder.encode(Build.MODEL) + "&" + "os_version" + "=" + Build.VERSION.SDK_INT + "&"
                + "channel" + "=" + channel + "&" + "vipruid" + "=" + vipruid + "&"
                + "regPlat" + "=" + regPlat + "&" + "regid" + "="+ regid + "&"
                + "rom" + "="+ rom;
        // Any platform other than the own channel repeats regid and regPlat under the mf_
        // parameter names.
        if(regPlat != REG_PLAT_VIP){
            url = url + "&mf_cid=" + regid + "&mf_regPlat=" + regPlat;
            }
        return url;
    }

    /**
     * Leaves null as null, so string concatenation writes it as "null" in the URL.
     */
    private static String encode(String str) {
        if (str != null) {
            str = URLEncoder.encode(str);
        }
        return str;
    }

    /**
     * Polling URL built by fetchNotification; mid and the app name are put in without encoding.
     */
    private static String getMessageUrl(Context context) {
        String mid = pushCallback == null ? "null" : pushCallback.getMid(context);
        String appName = pushCallback == null ? "null" : pushCallback.getAppName(context);
        return PushConstants.getNotificationReceiveLink() + "devicetoken" + "="
                + mid + "&" + "appname" + "=" + appName;
    }

    /**
     * Source-retention marker on register's regPlat parameter; it declares no allowed values, so
     * any int compiles.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RegPlatType {
    }
    /**
     * Platform codes sent as regPlat; REG_PLAT_VIP alone suppresses the extra mf_ parameters.
     */
    public static final int REG_PLAT_VIP = 0;
    public static final int REG_PLAT_MI = 1;
    public static final int REG_PLAT_GETUI = 2;
    public static final int REG_PLAT_HUAWEI = 3;
    public static final int REG_PLAT_MEIZU = 4;
    public static final int REG_PLAT_OPPO = 5;
    public static final int REG_PLAT_VIVO = 6;

    /**
     * 保存推送注册信息
     *
     */
    public synchronized static void register(Context context) {
        // Offline, REGISTERED is set false so the next startPushService tries again; online,
        // registration goes out for the own channel with a null regid, which the URL carries as
        // "null".
        if (pushCallback == null) {
            return;
        }
        if (SDKUtils.getNetWork(context) == 0) {
            CommonPreferencesUtils.addConfigInfo(context, REGISTERED, false);
            MqttService.log("无网络，无法注册");
            

        } else {
            MqttService.log("注册");
            register(context, true, REG_PLAT_VIP, null);
        }
    }

    public synchronized static void register(Context context, boolean is_register) {
        // Shortcut for the own channel with no regid.
        register(context, is_register, REG_PLAT_VIP, null);
    }

    public synchronized static void register(final Context context, final boolean is_register, @RegPlatType final int regPlat, final String regid) {

        // The status is fixed on the caller's thread before the request is queued; the class lock
        // covers only this step and the queueing, not the network call.
        final int status;
        if (pushCallback != null && pushCallback.acceptNotice(context)) {
            status = 1;
        } else {
            status = 3;
        }
        MqttService.log("status--------------->" + status);
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The response is only logged; success or failure changes no stored state.
                String response = doGet(context, getPushRegisterUrl(context, is_register, status, regPlat, regid)); //注册
                MyLog.debug(NotificationManage.class, "register: " +response + " | " + regPlat+" | "+regid);
            }
        });
    }

    /**
     * True only when an active network exists and reports connected.
     */
    private static boolean checkNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        boolean isConnected = networkInfo != null && networkInfo.isConnected();
        MyLog.debug(NotificationManage.class, "Connectivity changed: connected=" + isConnected);
        return isConnected;
    }

    /**
     * Returns early when offline; otherwise it fetches from the polling URL and passes any
     * non-null response through messageArrived as a VIP-channel message.
     */
    public synchronized static void fetchNotification(final Context context) {
        if (!checkNetwork(context)) {
            return;
        }
        ((IVipThreadPool) SDKManager.getService(SDKConstant.THREAD_POOL)).callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                MyLog.info(IVipThreadPool.class, "start...");
                String response = null;
                String url = getMessageUrl(context);
                response = doGet(context, url);
                if (response != null) {
                    // 拉取消息链接
                    messageArrived(context, response, NOTIFICATION_CHANNEL_VIP);
                }
                MyLog.info(IVipThreadPool.class, "finished!");
                return null;
            }
        });
    }

    /**
     * 发送三方SDK消息到达反馈
     *
     * @param context
     * @param json
     */
    public static void sendFeedBackForThirdPartPushReceive(final Context context, String json, int regPlat) {
        // Unparseable or empty text and messages with tc equal to 1 send no feedback.
        HttpPushMessage msg = null;
        try {
            msg = paresJson(json);
        } catch (Exception e) {
            MyLog.error(NotificationManage.class, "sendFeedBackForThirdPartPushReceive()异常");
            return;
        }
        if(msg == null || msg.getTc() == 1){
            return;
        }
        String imei = getMid(context);
        String pushId = msg.getPush_id();
        String groupId = msg.getGroup_id();
        String appName = pushCallback == null ? "null" : pushCallback.getAppName(context);
        // The query values are concatenated without URL encoding; the GET runs in the background
        // and its result is discarded.
        final String url = PushConstants.NOTIFICATION_THIRDPART_RECEIVED_HOST + "push_id="
                + pushId + "&regPlat=" + regPlat+ "&device_token=" + imei + "&app_name=" + appName + "&group_id" + "=" + groupId;
        ((IVipThreadPool) SDKManager.getService(SDKConstant.THREAD_POOL)).callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                MyLog.info(IVipThreadPool.class, "start...");
                doGet(context, url);
                MyLog.info(IVipThreadPool.class, "finished!");
                return null;
            }
        });
    }

    /**
     * 发送消息到达PMS
     *
     * @param context
     * @param action
     * @param json
     */
    public static void sendPushMessageReceivedCpEvent(Context context, String action, String json) {
        // A parse failure sends nothing; empty input parses to null, and that null is still passed
        // to the callback.
        HttpPushMessage msg = null;
        try {
            msg = paresJson(json);
        } catch (Exception e) {
            return;
        }
        if (pushCallback != null) {
            pushCallback.sendPushMessageReceivedCpEvent(context, action, msg);
        }
    }

    public static void sendPushConnectionStatusCpEvent(boolean connectSuccessMain, boolean connectSuccessHttp, boolean limitPush, int pushCategory) {
        if (pushCallback != null) {
            // Adds the current wake symbol from PushConfig before forwarding.
            pushCallback.sendPushConnectionStatusCpEvent(connectSuccessMain, connectSuccessHttp, limitPush, PushConfig.getInstance().getWakeSymbol(), pushCategory);
        }
    }

    public static void sendPushConnectionExceptionHost(Context context, String api, String errorCode) {
        if (pushCallback != null) {
            pushCallback.sendPushConnectExceptionHost(context, api, errorCode);
        }
    }

    public static void sendPushWakeSymbol(int wakeSymbol) {
        if (pushCallback != null) {
            pushCallback.sendPushWakeSymbol(wakeSymbol);
        }
    }

    public static void sendPushConnectionExceptionDomain(Context context, String domain, String msg) {
        if (pushCallback != null) {
            pushCallback.sendPushConnectExceptionDomain(context, domain, msg);
        }
    }

    /**
     * This forwarding getter and the ones after it return null without a callback, except
     * getBatchLogSwitch, which returns false, and getMid, which returns the string "null".
     */
    public static String getApp_version() {
        if (pushCallback != null) {
            return pushCallback.getApp_version();
        }
        return null;
    }

    public static String getChannel() {
        if (pushCallback != null) {
            return pushCallback.getChannel();
        }
        return null;
    }

    public static String getChannelId(Context context) {
        if (pushCallback != null) {
            return pushCallback.getChannelId(context);
        }
        return null;
    }

    public static ArrayList<String> getAllCPSBrocastAction() {
        if (pushCallback != null) {
            return pushCallback.getAllCPSBrocastAction();
        }
        return null;
    }

    public static String getUserID(Context ctx) {
        if (pushCallback != null) {
            return pushCallback.getUserID(ctx);
        }
        return null;
    }

    public static String getLoginName(Context ctx) {
        if (pushCallback != null) {
            return pushCallback.getLoginName(ctx);
        }
        return null;
    }
    public static String getUserType() {
        if (pushCallback != null) {
            return pushCallback.getUserType();
        }
        return null;
    }

    public static String getUser_group(Context ctx) {
        if (pushCallback != null) {
            return pushCallback.getUser_group(ctx);
        }
        return null;
    }

    public static boolean getBatchLogSwitch(Context ctx) {
        if (pushCallback != null) {
            return pushCallback.getBatchLogSwitch(ctx);
        }
        return false;
    }

    public static String getProvinceId(Context context) {
        if (pushCallback != null) {
            return pushCallback.getProvinceId(context);
        }
        return null;
    }

    public static String getMid(Context context) {
        return pushCallback == null ? "null" : pushCallback.getMid(context);
    }

    public static Intent getIntent(Context context, HttpPushMessage msg) {
        if (pushCallback != null) {
            return pushCallback.getIntent(context, msg);
        }
        return null;
    }

    /**
     * Returns the shared map itself, so changes by a caller are seen by every later caller.
     */
    public static Map<String, String> getNotificationChannelMap() {
        return mNotificationChannelMap;
    }

    /**
     * Carries the context and message from schedule to MyHandler; both stay referenced until the
     * delay runs out or the message is removed.
     */
    public static class DelayMessage {
        public HttpPushMessage message;
        public Context context;
    }

    public static String getAppVersionName(Context context) {
        // Returns the same constant for every context.
        return "ralvevo_ad";
    }
}
