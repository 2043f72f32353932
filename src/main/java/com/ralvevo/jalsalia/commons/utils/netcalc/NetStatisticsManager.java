/*
 * Rates network quality as low, middle or high on the main thread, using recent download speeds
 * when there are samples and signal strength otherwise. setOpenNetCalc opens or closes everything:
 * opening creates the handler, the 30-second speed cache, and the Wi-Fi RSSI, phone signal,
 * connectivity and screen registrations, then starts two self-rescheduling messages. Callers feed
 * samples through put. Every second calcNetQuality averages the cache, picks a level and notifies
 * listeners only when it changes, and every five minutes sendCp passes the current figures to the
 * proxy. Screen on and off toggle mOnStarted, which decides whether those messages queue
 * themselves again.
 */
package com.ralvevo.jalsalia.commons.utils.netcalc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.ralvevo.jalsalia.commons.MyLog;
import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.model.KeepProguardModel;
import com.ralvevo.jalsalia.commons.utils.NetworkHelper;
import com.ralvevo.jalsalia.commons.utils.NetworkMgr;
import com.ralvevo.jalsalia.commons.utils.SDKUtils;
import com.ralvevo.jalsalia.commons.utils.proxy.NetStatisticProxy;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 网络状态统计
 *
 */
public class NetStatisticsManager {
    /**
     * 统计间隔
     */
    private static final int NET_STATISTIC_CP_TIME = 300 * 1000;
    /**
     * Period in ms of the quality pass; NET_STATISTIC_CP_TIME above is the 300000 ms, five-minute,
     * period of the proxy report.
     */
    private static final int NET_STATISTIC_TIME = 1000;
    /**
     * 统计范围
     */
    private static final int STATISTICS_RANGE_OF_TIME = 30 * 1000;
    private static final int NET_STATISTIC_CP_MSG = 1;
    private static final int NET_STATISTIC_MSG = 2;
    /**
     * Number of levels passed to calculateSignalLevel, so both stored signal values range from 0
     * to 31.
     */
    private static final int MAX_SIGNAL_STRENGTH = 32;
    /**
     * Signal thresholds on that scale: above 20 is high, 11 to 20 is middle, and 10 or less is
     * low.
     */
    private static final int AVERAGE_SIGNAL_STRENGTH = 10;
    private static final int SIGNAL_STRENGTH_LEVEL = 3;
    private static final int DEFAULT_MAX_STATISTIC_NUM = 15;
    /**
     * Turns each RSSI broadcast into a 0-31 level in mWifiSignalStrength, then re-rates the signal
     * level; a null intent counts as RSSI 0.
     */
    private class WifiSignalStrengthChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            int mRssi = 0;
            if (intent != null) {
                mRssi = intent.getIntExtra(WifiManager.EXTRA_NEW_RSSI, 0);
            }
            mWifiSignalStrength = WifiManager.calculateSignalLevel(mRssi, MAX_SIGNAL_STRENGTH);
            listenerSignalStrengthChanged();
        }
    }
    /**
     * Converts the radio reading to dBm and maps it onto the same 0-31 scale as Wi-Fi, storing it
     * in mSignalStrength. A GSM value goes through 2*value-113, so 15 gives -83; a value of 99 is
     * passed through unchanged, and non-GSM readings use the CDMA dBm directly.
     */
    private class CustomPhoneStateListener extends PhoneStateListener {
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            int dbm;
            if (signalStrength.isGsm()) {
                if (signalStrength.getGsmSignalStrength() != 99) {
                    dbm = signalStrength.getGsmSignalStrength() * 2 - 113;
                } else {
                    dbm = signalStrength.getGsmSignalStrength();
                }
            } else {
                dbm = signalStrength.getCdmaDbm();
            }
            mSignalStrength = WifiManager.calculateSignalLevel(dbm, MAX_SIGNAL_STRENGTH);
            listenerSignalStrengthChanged();
        }
    }
    /**
     * Acts only while open. Screen off clears mOnStarted, so both periodic messages stop
     * rescheduling after their next run; screen on starts them again.
     */
    private class ScreenBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isInit()) {
                return;
            }
            String action = intent.getAction();
            if (Intent.ACTION_SCREEN_ON.equals(action)) {
                onStart();
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                onStop();
            }
        }
    }
    /**
     * Read on the first open to build netStatisticProxy, so changing it after a proxy exists has
     * no effect.
     */
    private static Class netStatisticProxyClass;

    public static void setNetStatisticProxyClass(Class clazz) {
        netStatisticProxyClass = clazz;
    }

    /**
     * 单例
     */
    private static volatile NetStatisticsManager mInstance;

    /**
     * 速度 level
     */
    public static final int NET_Q_LOW = 1;
    /**
     * Levels are 1, 2 and 3; -1 in the level fields means not yet known.
     */
    public static final int NET_Q_MIDDLE = NET_Q_LOW + 1;
    public static final int NET_Q_HIGH = NET_Q_MIDDLE + 1;

    /**
     * 网速缓存
     */
    private TimeRangeNetSpeedSortCache mTimeRangeNetSpeedSortCache = null;

    /**
     * 信号强度等级
     */
    private int mCurrentSignalStrengthLevel = -1;

    /**
     * 网络质量等级
     */
    private int mNetQualityLevel = -1;


    private boolean mOpenNetCalc = false;

    private int mCurrentNetType;

    /**
     * Default speed thresholds in KB/s: below 100 is low, above 200 is high, and anything between
     * is middle.
     */
    private SpeedLevelModel mSpeedLevelModel = new SpeedLevelModel(100, 200);

    /**
     * Notified from calcNetQuality on the main looper; a listener added twice is called twice.
     */
    private List<OnNetQualityChangedListener> mNetQualityListener = new ArrayList<>();

    private NetworkMgr.INetworkListener mINetworkListener;

    private Handler handler;
    private CustomPhoneStateListener mPhoneStateListener;
    private WifiSignalStrengthChangedReceiver mWifiSignalStrengthChangedReceiver;
    /**
     * Latest 0-31 levels from the phone and Wi-Fi callbacks; getSignalStrength picks one of them
     * by mCurrentNetType.
     */
    private int mSignalStrength;
    private int mWifiSignalStrength;
    private ScreenBroadcastReceiver mScreenBroadcastReceiver;

    /**
     * mOnStarted gates rescheduling of the periodic messages, while mInit is true from open until
     * close and gates onStart and the screen receiver.
     */
    private boolean mOnStarted = false;
    private boolean mInit = false;
    private NetStatisticProxy netStatisticProxy;

    /**
     * Lazily creates the shared instance with double-checked locking; the volatile field lets
     * other threads see the fully built object.
     */
    public static NetStatisticsManager getInstance() {
        if (mInstance == null) {
            synchronized (NetStatisticsManager.class) {
                if (mInstance == null) {
                    mInstance = new NetStatisticsManager();
                }
            }
        }
        return mInstance;
    }

    public NetStatisticsManager() {
    }

    /**
     * Copies the thresholds into the held model, so later edits to the caller's object have no
     * effect; null is ignored.
     */
    public void setSpeedLevelModel(SpeedLevelModel model) {
        if (model == null) {
            return;
        }
        mSpeedLevelModel.level1 = model.level1;
        mSpeedLevelModel.level2 = model.level2;
    }

    public int getNetQualityLevel() {
        return mNetQualityLevel;
    }

    /**
     * Because equal values return early, the branch always goes opposite to the current state. The
     * flag is set only after open finishes, so put keeps ignoring samples while open runs.
     */
    public void setOpenNetCalc(boolean openNetCalc) {
        if (openNetCalc == mOpenNetCalc) {
            return;
        }
        if (mOpenNetCalc) {
            close();
        } else {
            open();
        }
        mOpenNetCalc = openNetCalc;
    }

    public boolean isOpen() {
        return mOpenNetCalc;
    }

    public boolean isOnStarted() {
        return mOnStarted;
    }

    private void open() {
        // Seeds the net type before init so the first quality pass rates the current connection.
        mCurrentNetType = NetworkHelper.getNetworkType(CommonsConfig.getInstance().getContext());
        initOrDestroy(true);
    }

    private void close() {
        initOrDestroy(false);
    }

    /**
     * Queued messages are left in place: each runs once more, sees the flag cleared and stops
     * rescheduling.
     */
    public void onStop() {
        mOnStarted = false;
    }

    /**
     * Restarts both chains only when init is done and they are stopped. The quality pass runs
     * after 30 ms and the report runs at once; a call while already started does nothing.
     */
    public void onStart() {
        if (!mOnStarted && isInit()) {
            mOnStarted = true;
            // Messages still pending from before a stop would run a second chain.
            handler.removeMessages(NET_STATISTIC_MSG);
            handler.removeMessages(NET_STATISTIC_CP_MSG);
            handler.sendEmptyMessageDelayed(NET_STATISTIC_MSG, 30L);
            handler.sendEmptyMessage(NET_STATISTIC_CP_MSG);
            return;
        }
    }

    public boolean isInit() {
        return mInit;
    }

    /**
     * Init builds everything in order and ends with onStart, which needs mInit set and the handler
     * created. Destroy clears mInit and mOnStarted first so no running message reschedules, then
     * drops queued messages, the cache and every registration. Destroy reuses the handler made by
     * the last init.
     */
    private void initOrDestroy(boolean init) {
        final TelephonyManager tm = (TelephonyManager) CommonsConfig.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
        if (init) {
            if (netStatisticProxy == null) {
                netStatisticProxy = (NetStatisticProxy) SDKUtils.createInstance(netStatisticProxyClass);
            }
            // A new handler for each open, bound to the main looper, so the quality pass, the
            // report and listener callbacks all run on the main thread.
            handler = new NetHandler(Looper.getMainLooper());
            mTimeRangeNetSpeedSortCache = new TimeRangeNetSpeedSortCache(STATISTICS_RANGE_OF_TIME);
            // Quality starts at middle until a pass computes something else.
            mNetQualityLevel = NET_Q_MIDDLE;
            IntentFilter filter = new IntentFilter(WifiManager.RSSI_CHANGED_ACTION);
            mWifiSignalStrengthChangedReceiver = new WifiSignalStrengthChangedReceiver();
            CommonsConfig.getInstance().getContext().registerReceiver(mWifiSignalStrengthChangedReceiver, filter);
            mINetworkListener = new NetworkMgr.INetworkListener() {
                @Override
                public void onNetworkChanged(boolean connectState, NetworkInfo networkInfo) {
                    refreshNetType();
                }
            };
            NetworkMgr.getInstance(CommonsConfig.getInstance().getContext()).addNetworkListener(mINetworkListener);
            // The phone listener is built and registered inside a post, so this happens on the
            // main thread whichever thread opened the manager.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (tm != null) {
                        mPhoneStateListener = new CustomPhoneStateListener();
                        tm.listen(mPhoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                    }
                }
            });
            registerScreenReceiver();
            mInit = true;
            onStart();
        } else {
            mInit = false;
            onStop();

            handler.removeMessages(NET_STATISTIC_CP_MSG);
            handler.removeMessages(NET_STATISTIC_MSG);
            mTimeRangeNetSpeedSortCache.evictAll();
            mTimeRangeNetSpeedSortCache = null;
            if (mWifiSignalStrengthChangedReceiver != null) {
                CommonsConfig.getInstance().getContext().unregisterReceiver(mWifiSignalStrengthChangedReceiver);
                mWifiSignalStrengthChangedReceiver = null;
            }
            if (mINetworkListener != null) {
                NetworkMgr.getInstance(CommonsConfig.getInstance().getContext()).removeNetworkListener(mINetworkListener);
                mINetworkListener = null;
            }
            unRegisterScreenReceiver();
            // Unregistering is posted to the same handler, so it runs after the registration post
            // if that one is still queued.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (mPhoneStateListener != null) {
                        tm.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
                        mPhoneStateListener = null;
                    }
                }
            });
        }
    }

    private int getReflectLteSignalStrength(SignalStrength signalStrength) {
        Class clazz = signalStrength.getClass();
        try {
            Field mLteSignalStrengthField = clazz.getDeclaredField("mLteSignalStrength");
            mLteSignalStrengthField.setAccessible(true);
            return mLteSignalStrengthField.getInt(signalStrength);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return 99;
    }

    /**
     * Called from the network listener; the net type it stores drives both the quality pass and
     * getSignalStrength.
     */
    private void refreshNetType() {
        int netType = NetworkHelper.getNetworkType(CommonsConfig.getInstance().getContext());
        if (netType != mCurrentNetType) {
            mCurrentNetType = netType;
        }
    }

    /**
     * 记录 速度
     *
     * @param ms            耗时
     * @param contentLength
     */
    public void put(long ms, long contentLength) {
        // Samples are dropped while closed because the cache exists only between open and close.
        if (!isOpen()) {
            return;
        }
        if (ms > 0 && contentLength > 0) {
            long now = System.currentTimeMillis();
            // Speed in KB/s: 51200 bytes in 500 ms is 50 KB over 0.5 s, giving 100. Zero or
            // negative time or length never reaches here, which also keeps the divisor above zero.
            int oneSpeed = (int) (((contentLength * 1.0f) / 1024) / (ms * 1.0f / 1000));
            MyLog.debug(NetStatisticsManager.class, "statisticNet: " + ms + " | contentLength: " + contentLength + " speed: " + oneSpeed);
            // Keyed by wall-clock arrival time; the cache was built with a 30000 ms range.
            mTimeRangeNetSpeedSortCache.put(now, oneSpeed);
        }
    }

    /**
     * 获取 缓存的平均取值
     *
     * @return 速度  kb/s
     */
    public int getAverageNetSpeed() {
        // Valid only while open; calcNetQuality treats zero or less as having no samples.
        return mTimeRangeNetSpeedSortCache.average();
    }

    /**
     * 信号强度变化
     */
    private void listenerSignalStrengthChanged() {
        // Reads the source for the current net type, so a Wi-Fi callback while on mobile still
        // rates the mobile value. On the 0-31 scale, 25 gives high, 15 gives middle and 10 gives
        // low.
        final int signalStrength = getSignalStrength();
        int levelBySignalStrength;
        if (signalStrength > AVERAGE_SIGNAL_STRENGTH * 2) {
            levelBySignalStrength = NET_Q_HIGH;
        } else if (signalStrength > AVERAGE_SIGNAL_STRENGTH) {
            levelBySignalStrength = NET_Q_MIDDLE;
        } else {
            levelBySignalStrength = NET_Q_LOW;
        }
        int oldSignalStrength = mCurrentSignalStrengthLevel;
        mCurrentSignalStrengthLevel = levelBySignalStrength;
        MyLog.debug(NetStatisticsManager.class, "listenerSignalStrengthChanged signalStrength: " + signalStrength + " mCurrentSignalStrengthLevel: " + oldSignalStrength + " | " + mCurrentSignalStrengthLevel);
    }

    /**
     * 根据 信号强度，粗略的判断网络质量
     *
     * @param defaultLevel
     * @return
     */
    private int getNetLevelBySignalStrength(int defaultLevel) {
        // Before any signal callback the level is -1 and the default comes back; calcNetQuality
        // passes the current quality, so nothing changes.
        switch (mCurrentSignalStrengthLevel) {
            case NET_Q_LOW:
                return NET_Q_LOW;
            case NET_Q_MIDDLE:
                return NET_Q_MIDDLE;
            case NET_Q_HIGH:
                return NET_Q_HIGH;
        }
        return defaultLevel;
    }

    private int getSignalStrength() {
        final int netType = mCurrentNetType;
        int signalStrength = 0;
        if (netType == NetworkHelper.TYPE_WIFI) {
            signalStrength = mWifiSignalStrength;
        } else {
            signalStrength = mSignalStrength;
        }
        return signalStrength;
    }

    /**
     * 计算网络质量
     */
    private void calcNetQuality() {
        int netQuality;
        int speed = 0;
        if (mCurrentNetType == NetworkHelper.TYPE_NONE) {
            //没有网络
            netQuality = NET_Q_LOW;
        } else {
            int s = getAverageNetSpeed();
            speed = s;
            // Without samples, 2G is rated low, and every other type falls back to the signal
            // level.
            if (s <= 0) {//没有采样数据，根据信号强度估算
                if (mCurrentNetType == NetworkHelper.TYPE_2G) {
                    netQuality = NET_Q_LOW;
                } else {
                    netQuality = getNetLevelBySignalStrength(mNetQualityLevel);
                }
            } else {
                int lowerBound = mSpeedLevelModel.level1;
                int upperBound = mSpeedLevelModel.level2;
                // With thresholds 100 and 200, 250 is high and 50 is low, while both 100 and 200
                // are middle because the bounds are inclusive.
                if (s > upperBound) {
                    netQuality = NET_Q_HIGH;
                } else if (s < lowerBound) {
                    netQuality = NET_Q_LOW;
                } else {
                    netQuality = NET_Q_MIDDLE;
                }
            }
        }

        MyLog.debug(NetStatisticsManager.class, "calcNetQuality: QualityLevel: " + netQuality + " speed: " + speed + " mCurrentNetType: " + mCurrentNetType + " SignalStrengthLevel: " + mCurrentSignalStrengthLevel + " SignalStrength: " + getSignalStrength());

        // Listeners hear only changes, together with this pass's speed, which is 0 when there is
        // no network.
        if (netQuality == mNetQualityLevel) {
            return;
        }

        mNetQualityLevel = netQuality;
        dispatchListener(netQuality, speed);
    }

    private void dispatchListener(int netQuality, int speed) {
        for (OnNetQualityChangedListener listener : mNetQualityListener) {
            listener.onNetQualityChanged(netQuality, speed);
        }
    }

    public void addNetQualityChangedListener(OnNetQualityChangedListener listener) {
        if (listener == null) {
            return;
        }
        mNetQualityListener.add(listener);
    }

    public void removeNetQualityChangedListener(OnNetQualityChangedListener listener) {
        if (listener == null) {
            return;
        }
        mNetQualityListener.remove(listener);
    }

    /**
     * Short level code for the report: l, m or h, or empty before the first open sets a level.
     */
    public String getNetLevelStr() {
        if (mNetQualityLevel == -1) {
            return "";
        } else if (mNetQualityLevel == NET_Q_LOW) {
            return "l";
        } else if (mNetQualityLevel == NET_Q_MIDDLE) {
            return "m";
        } else if (mNetQualityLevel == NET_Q_HIGH) {
            return "h";
        }
        return "";
    }

    private void registerScreenReceiver() {
        mScreenBroadcastReceiver = new ScreenBroadcastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        CommonsConfig.getInstance().getContext().registerReceiver(mScreenBroadcastReceiver, filter);
    }

    private void unRegisterScreenReceiver() {
        if (mScreenBroadcastReceiver != null) {
            CommonsConfig.getInstance().getContext().unregisterReceiver(mScreenBroadcastReceiver);
            mScreenBroadcastReceiver = null;
        }
    }

    /**
     * Skipped when no proxy exists. Otherwise it passes the level code, average speed, both
     * thresholds, net type and current signal value as strings.
     */
    private void sendCp() {
        if (netStatisticProxy == null) {
            return;
        }
        netStatisticProxy.sendNetStatisticCp(getNetLevelStr(), String.valueOf(getAverageNetSpeed()),
                String.valueOf(mSpeedLevelModel.level1), String.valueOf(mSpeedLevelModel.level2), String.valueOf(mCurrentNetType),
                String.valueOf(getSignalStrength()));
    }

    /**
     * Each message does its work, then queues itself again only while started, so a stop ends each
     * chain after at most one more run.
     */
    private class NetHandler extends Handler {
        public NetHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case NET_STATISTIC_MSG:
                    calcNetQuality();
                    if (isOnStarted()) {
                        sendEmptyMessageDelayed(NET_STATISTIC_MSG, NET_STATISTIC_TIME);
                    }
                    break;
                case NET_STATISTIC_CP_MSG:
                    sendCp();
                    if (isOnStarted()) {
                        sendEmptyMessageDelayed(NET_STATISTIC_CP_MSG, NET_STATISTIC_CP_TIME);
                    }
                    break;
            }
        }
    }

    /**
     * Speed thresholds in KB/s compared with the averaged speed: level1 is the low bound and
     * level2 the high bound.
     */
    public static class SpeedLevelModel extends KeepProguardModel {
        public int level1;
        public int level2;

        public SpeedLevelModel(int level1, int level2) {
            this.level1 = level1;
            this.level2 = level2;
        }
    }

    /**
     * Called on the main looper with the new NET_Q_* level and the average speed from that pass.
     */
    public interface OnNetQualityChangedListener {
        /**
         * 网络质量 变化
         *
         * @param netQuality net quality
         * @param speed      实时速度
         */
        void onNetQualityChanged(int netQuality, int speed);
    }

}
