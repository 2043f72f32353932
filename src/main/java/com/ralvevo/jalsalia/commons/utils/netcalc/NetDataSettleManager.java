/*
 * Collects per-request network timing samples under caller-supplied keys and periodically reports
 * per-key averages through a NetStatisticProxy, together with the network type string and a signal
 * level. setOpenNetCp(true) creates the sample map, the proxy, a main-looper CpHandler, a
 * network-change listener, a Wi-Fi RSSI receiver and a phone signal listener, then schedules the
 * first report five minutes out; setOpenNetCp(false) tears these down and drops the singleton. add
 * stores samples only while enabled. sendCp swaps the batch out under the instance lock and
 * averages and sends it on a new thread. Reports fire on each timer tick, on every network change
 * (which also restarts the timer) and on onStop after onStart.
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
import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.utils.JsonUtils;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.NetworkHelper;
import com.ralvevo.jalsalia.commons.utils.NetworkMgr;
import com.ralvevo.jalsalia.commons.utils.SDKUtils;
import com.ralvevo.jalsalia.commons.utils.proxy.NetStatisticProxy;

import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class NetDataSettleManager {
    private static final Class TAG = NetDataSettleManager.class;

    private NetworkMgr.INetworkListener mINetworkListener;
    private WifiSignalStrengthChangedReceiver mWifiSignalStrengthChangedReceiver;
    private CustomPhoneStateListener mPhoneStateListener;

    /**
     * Cellular level in 0..31, written by CustomPhoneStateListener; 0 until the first callback.
     */
    private int mSignalStrength;
    /**
     * Wi-Fi level in 0..31, written by WifiSignalStrengthChangedReceiver; 0 until the first
     * broadcast.
     */
    private int mWifiSignalStrength;

    private static NetDataSettleManager mInstance;

    /**
     * Samples per key for the current batch; null while disabled and always accessed under
     * synchronized(this) in add, sendCp and teardown.
     */
    private HashMap<String, TimeRangeNetRecord<NetworkSettleModel>> mRecordList;

    /**
     * Class passed to SDKUtils.createInstance the first time reporting is enabled on an instance;
     * the created proxy is then kept on that instance.
     */
    public static Class netStatisticProxyClass;
    private NetStatisticProxy netStatisticProxy;

    private Handler cpHandler;

    /**
     * Static enable flag read by isInit; set last during setup and cleared first during teardown.
     */
    private static boolean mAllHasInit;

    private static final int MAX_SIGNAL_STRENGTH = 32;

    /**
     * Report interval: 5 * 60 * 1000 = 300000 ms.
     */
    private static final int NET_STATISTIC_CP_TIME = 5 * 60 * 1000;
    private static final int NET_STATISTIC_CP_MSG = 0X1;

    /**
     * Lets onStop flush a report only once per preceding onStart while enabled.
     */
    private boolean mOnStarted = false;

    private NetDataSettleManager() {}

    /**
     * After reporting is disabled mInstance is null, so the next call returns a fresh instance
     * with no map, proxy or handler until setOpenNetCp(true) runs on it.
     */
    public static NetDataSettleManager getInstance() {
        if (mInstance == null) {
            synchronized (NetDataSettleManager.class) {
                if (mInstance == null) {
                    mInstance = new NetDataSettleManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Flattens a step record into the explicit overload; an empty key or null record is ignored.
     */
    public void add(String key, HttpStepTimeRecord stepTimeRecord) {
        if (!isInit()) return;
        if (TextUtils.isEmpty(key) || stepTimeRecord == null) {
            return;
        }
        add(key, stepTimeRecord.getHost(),
                stepTimeRecord.getContentLength(),
                stepTimeRecord.duration(),
                stepTimeRecord.latency(),
                stepTimeRecord.dnsCostTime(),
                stepTimeRecord.connectionCostTime(),
                stepTimeRecord.sslCostTime(),
                stepTimeRecord.requestCostTime(),
                stepTimeRecord.waitResponseCostTime(),
                stepTimeRecord.responseCostTime(),
                stepTimeRecord.getCode());
    }

    /**
     * Each sample is stored with the current time in milliseconds as its key in the
     * TimeRangeNetRecord; the first sample for a key creates that key's record.
     */
    public void add(String key, String host, long dataLength, int duration, int latency, int domainLookupTime, int connectTime, int secureConnectTime, int requestTime, int waitResponseTime, int responseTime, int code) {
        if (!isInit()) return;
        if (TextUtils.isEmpty(key)) {
            return;
        }
        NetworkSettleModel model = new NetworkSettleModel();
        synchronized (this) {
            // The map can be nulled by teardown after the isInit check above, so this re-check
            // under the lock drops the sample instead of failing.
            if (mRecordList == null) return;
            TimeRangeNetRecord<NetworkSettleModel> list = mRecordList.get(key);
            if (list == null) {
                list = new TimeRangeNetRecord<>();
                mRecordList.put(key, list);
            }
            model.host = host;
            model.dataLength = dataLength;
            model.duration = duration;
            model.latency = latency;
            model.domainLookupTime = domainLookupTime;
            model.connectTime = connectTime;
            model.secureConnectTime = secureConnectTime;
            model.requestTime = requestTime;
            model.waitResponseTime = waitResponseTime;
            model.responseTime = responseTime;
            model.code = code;
            list.put(System.currentTimeMillis(), model);
        }
        if (CommonsConfig.getInstance().isDebug()) {
            MyLog.debug(TAG, "add-> data: " + model.toString());
        }
    }

    public static boolean isInit() {
        return mAllHasInit ;
    }

    /**
     * Only arms onStop; nothing is sent here.
     */
    public void onStart() {
        MyLog.debug(TAG, "onStart-> " + isInit() +  " " + mOnStarted);
        if (!isInit()) return;
        mOnStarted = true;
    }

    /**
     * Cancels the pending tick and posts an immediate one, so the handler reports now and then
     * schedules the next tick five minutes later.
     */
    public void onStop() {
        MyLog.debug(TAG, "onStop-> " + isInit()  + " " + mOnStarted);
        if (!isInit() || !mOnStarted) return;
        mOnStarted = false;
        cpHandler.removeMessages(NET_STATISTIC_CP_MSG);
        cpHandler.sendEmptyMessage(NET_STATISTIC_CP_MSG);
    }

    /**
     * A request matching the current state is a no-op, e.g. enabling twice registers the listeners
     * only once.
     */
    public void setOpenNetCp(boolean isOpen) {
        MyLog.debug(TAG, "setOpenNetCp-> " + isOpen + " mAllHasInit: " + mAllHasInit);
        if (isOpen == isInit()) {
            return;
        }
        if (isOpen) {
            open();
        } else {
            close();
        }
    }

    private void open() {
        initOrDestroy(true);
    }

    private void close() {
        initOrDestroy(false);
    }

    private void initOrDestroy(boolean init) {
        MyLog.debug(TAG, "initOrDestroy-> " + init);
        if (init) {
            // Each enable starts with an empty batch.
            mRecordList = new HashMap<>();

            if (netStatisticProxy == null) {
                netStatisticProxy = (NetStatisticProxy) SDKUtils.createInstance(netStatisticProxyClass);
            }

            // Ticks run on the main thread, so sendCp is started there and only the averaging and
            // sending move to a worker thread.
            cpHandler = new CpHandler(Looper.getMainLooper());

            // A network change reports the samples gathered so far and restarts the five-minute
            // timer, so samples taken on different networks are less likely to share a batch.
            mINetworkListener = new NetworkMgr.INetworkListener() {
                @Override
                public void onNetworkChanged(boolean bConnected, NetworkInfo networkInfo) {
                    if (isInit()) {
                        resetClock();
                        sendCp();
                    }
                }
            };
            NetworkMgr.getInstance(CommonsConfig.getInstance().getContext()).addNetworkListener(mINetworkListener);
            IntentFilter mIntentFilter = new IntentFilter(WifiManager.RSSI_CHANGED_ACTION);
            mWifiSignalStrengthChangedReceiver = new WifiSignalStrengthChangedReceiver();
            CommonsConfig.getInstance().getContext().registerReceiver(mWifiSignalStrengthChangedReceiver, mIntentFilter);

            // Creation and registration of the phone listener are posted to the main looper, so
            // they happen on the main thread even when this method runs elsewhere.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    TelephonyManager telephonyManager = (TelephonyManager) CommonsConfig.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
                    mPhoneStateListener = new CustomPhoneStateListener();
                    telephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
                }
            });

            cpHandler.sendEmptyMessageDelayed(NET_STATISTIC_CP_MSG, NET_STATISTIC_CP_TIME);

            // Set only after every resource exists, so add and the listeners never see a
            // half-built state.
            mAllHasInit = true;
            MyLog.debug(TAG, "initOrDestroy-> init finish " + init);
        } else {
            // Cleared before teardown, so add returns early and the network listener stops
            // reporting while resources are released.
            mAllHasInit = false;
            cpHandler.removeMessages(NET_STATISTIC_CP_MSG);
            // Locked because add or sendCp may be using the map on another thread.
            synchronized (this) {
                mRecordList.clear();
                mRecordList = null;
            }

            if (mWifiSignalStrengthChangedReceiver != null) {
                CommonsConfig.getInstance().getContext().unregisterReceiver(mWifiSignalStrengthChangedReceiver);
                mWifiSignalStrengthChangedReceiver = null;
            }

            if (mINetworkListener != null) {
                NetworkMgr.getInstance(CommonsConfig.getInstance().getContext()).removeNetworkListener(mINetworkListener);
                mINetworkListener = null;
            }

            // Unregistration is posted to the main thread, matching where the listener was
            // registered.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (mPhoneStateListener != null) {
                        TelephonyManager telephonyManager = (TelephonyManager) CommonsConfig.getInstance().getContext().getSystemService(Context.TELEPHONY_SERVICE);
                        telephonyManager.listen(mPhoneStateListener, PhoneStateListener.LISTEN_NONE);
                        mPhoneStateListener = null;
                    }
                }
            });

            // Drops the singleton, so a later getInstance builds a new one.
            mInstance = null;
            MyLog.debug(TAG, "initOrDestroy-> destory finish " + init);
        }
    }

    /**
     * Restarts the countdown, replacing any pending tick with one five minutes from now.
     */
    private void resetClock() {
        if (cpHandler != null) {
            cpHandler.removeMessages(NET_STATISTIC_CP_MSG);
            cpHandler.sendEmptyMessageDelayed(NET_STATISTIC_CP_MSG, NET_STATISTIC_CP_TIME);
        }
    }

    /**
     * Nothing is sent when there is no proxy or the batch is empty. HashMap.clone is shallow, but
     * clear() detaches the per-key records from the live map, so later add calls create new
     * records instead of touching the copied ones.
     */
    private void sendCp() {
        final HashMap<String, TimeRangeNetRecord<NetworkSettleModel>> cpData;
        synchronized (this) {
            if (netStatisticProxy == null || mRecordList == null || mRecordList.isEmpty()) return;

            MyLog.debug(TAG, "sendCp-> ");
            cpData = (HashMap<String, TimeRangeNetRecord<NetworkSettleModel>>) mRecordList.clone();
            mRecordList.clear();
        }
        // A new thread per report keeps the averaging and the proxy call off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (cpData == null || cpData.isEmpty()) {
                        return;
                    }
                    Iterator<Map.Entry<String, TimeRangeNetRecord<NetworkSettleModel>>> it = cpData.entrySet().iterator();
                    HashMap<String, NetworkSettleModel> recordMap = new HashMap<>();
                    while (it.hasNext()) {
                        Map.Entry<String, TimeRangeNetRecord<NetworkSettleModel>> item = it.next();
                        String key = item.getKey();
                        NetworkSettleModel model = averageData(item.getValue());
                        if (model != null) {
                            recordMap.put(key, model);
                        }
                    }
                    // Sends the network type string, the signal level as a decimal string and the
                    // JSON of key to averaged model; keys whose average is null are left out.
                    netStatisticProxy.sendNetSettleCp(NetworkHelper.getNetStr(CommonsConfig.getInstance().getContext()), "" + getSignalStrength(), JsonUtils.parseObj2Json(recordMap));
                } catch (Exception e) {
                    // The batch was already cleared under the lock, so a failed report is not
                    // retried.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Picks the Wi-Fi level when the current network type is Wi-Fi, otherwise the cellular level;
     * both are the last values seen by the listeners.
     */
    private int getSignalStrength() {
        if (NetworkHelper.getNetworkType(CommonsConfig.getInstance().getContext()) == NetworkHelper.TYPE_WIFI) {
            return mWifiSignalStrength;
        } else {
            return mSignalStrength;
        }
    }

    /**
     * Returns null for an empty record list. Only code-200 records are averaged, while count holds
     * every record. For example, two 200s of 100 ms plus one 500 give duration 100 and count 3.
     * Non-200 codes are tallied in errorCount, which stays null when all records are 200.
     */
    private NetworkSettleModel averageData(TimeRangeNetRecord<NetworkSettleModel> value) {
        if (value == null || value.size() == 0) {
            return null;
        }
        NetworkSettleModel result = new NetworkSettleModel();
        int count = value.size();
        int tempDataLength = 0;
        int tempDuration = 0;
        int tempLatency = 0;
        int tempDomainLookupTime = 0;
        int tempConnectTime = 0;
        int tempSecureConnectTime = 0;
        int tempRequestTime = 0;
        int tempWaitResponseTime = 0;
        int tempResponseTime = 0;
        int successCount = 0;
        for (int i = 0; i < count; i++) {
            NetworkSettleModel model = value.get(i);
            if (model.code == HttpURLConnection.HTTP_OK) {
                successCount++;
                tempDataLength += model.dataLength;
                tempDuration += model.duration;
                tempLatency += model.latency;
                tempDomainLookupTime += model.domainLookupTime;
                tempConnectTime += model.connectTime;
                tempSecureConnectTime += model.secureConnectTime;
                tempRequestTime += model.requestTime;
                tempWaitResponseTime += model.waitResponseTime;
                tempResponseTime += model.responseTime;
            } else {
                if (result.errorCount == null) {
                    result.errorCount = new HashMap<>();
                }
                // Tallies failures per status code, e.g. two 500s and one 404 give {500: 2, 404:
                // 1}.
                Integer countValue = result.errorCount.get(model.code);
                if (countValue == null) {
                    countValue = 0;
                }
                result.errorCount.put(model.code, countValue + 1);
            }
        }
        result.count = count;
        // With no 200 record every sum is 0, and so is its average.
        int divisor = Math.max(successCount, 1);
        result.dataLength = tempDataLength / divisor;
        result.duration = tempDuration / divisor;
        result.latency = tempLatency / divisor;
        result.domainLookupTime = tempDomainLookupTime / divisor;
        result.connectTime = tempConnectTime / divisor;
        result.secureConnectTime = tempSecureConnectTime / divisor;
        result.requestTime = tempRequestTime / divisor;
        result.waitResponseTime = tempWaitResponseTime / divisor;
        result.responseTime = tempResponseTime / divisor;
        return result;
    }

    /**
     * Runs as a phone listener and writes the outer mSignalStrength on each signal change.
     */
    private class CustomPhoneStateListener extends PhoneStateListener {

        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);

            // The GSM value is converted to dBm as 2 * value - 113, e.g. 20 gives -73. The value
            // 99 (unknown) maps to level 0. CDMA already reports dBm.
            int asu = signalStrength.isGsm() ? (
                    signalStrength.getGsmSignalStrength() != 99
                            ? signalStrength.getGsmSignalStrength() * 2 - 113
                            : Integer.MIN_VALUE
            ) : signalStrength.getCdmaDbm();

            mSignalStrength = WifiManager.calculateSignalLevel(asu, MAX_SIGNAL_STRENGTH);
        }
    }

    private class WifiSignalStrengthChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing intent or missing extra is treated as RSSI 0 before conversion to a level.
            int newRssi = intent != null ? intent.getIntExtra(WifiManager.EXTRA_NEW_RSSI, 0) : 0;
            mWifiSignalStrength = WifiManager.calculateSignalLevel(newRssi, MAX_SIGNAL_STRENGTH);
        }
    }
    /**
     * Drives the periodic report on the main looper.
     */
    private class CpHandler extends Handler {

        public CpHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case NET_STATISTIC_CP_MSG: {
                    sendCp();
                    // Rescheduling only while enabled ends the tick chain once reporting is turned
                    // off, even if a tick was already queued.
                    if (isInit()) {
                        sendEmptyMessageDelayed(NET_STATISTIC_CP_MSG, NET_STATISTIC_CP_TIME);
                    }
                    break;
                }
            }
        }
    }
}
