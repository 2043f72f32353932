/*
 * Builds one UserDataModel of device data on the calling thread and passes it to the callback
 * given at construction. fetchData stamps the time in seconds, then adds one key map per item. The
 * network type and the new-process flag are always present. The location, wifi and cell entries
 * are each added only when their getter returns non-null, so a failed or blocked lookup removes
 * just that entry.
 */
package com.ralvevo.jalsalia.commons.push;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.NetworkHelper;

import java.util.ArrayList;

/**
 * Gathers one batch of user data (network, location, wifi and cell) for DataPush and hands it to
 * the callback. What a missing permission hides is left out.
 */
public class DataPushFetcher {

    /**
     * Receives the finished batch; fetchData calls it directly, so it runs on the thread that
     * called fetchData.
     */
    public interface IFetchCallback {
        void onFetchFinish(UserDataModel model);
    }

    private final Context context;
    private final IFetchCallback callback;
    /**
     * Recorded as new_process 1 or 0 in every batch.
     */
    private final boolean isNewProcess;

    public DataPushFetcher(Context context, IFetchCallback callback, boolean isNewProcess) {
        this.context = context;
        this.callback = callback;
        this.isNewProcess = isNewProcess;
    }

    public void fetchData() {
        UserDataModel model = new UserDataModel();
        // Seconds since the epoch, cut to int; for example 1234567 ms gives 1234.
        model.time = (int) (System.currentTimeMillis() / 1000);
        model.messages = new ArrayList<>();
        // The entries go into messages in this order: network, new_process, then lbs_info,
        // wifi_info and tel_info when present.
        model.messages.add(UserDataModel.genKeyMap("network", getNetwork()));
        model.messages.add(UserDataModel.genKeyMap("new_process", isNewProcess ? 1 : 0));
        UserDataModel.LbsInfo lbsInfo = getLbsInfo();
        if (lbsInfo != null) {
            model.messages.add(UserDataModel.genKeyMap("lbs_info", lbsInfo));
        }
        UserDataModel.WiInfo wiInfo = getWiInfo();
        if (wiInfo != null) {
            model.messages.add(UserDataModel.genKeyMap("wifi_info", wiInfo));
        }
        UserDataModel.TelInfo telInfo = getTelInfo();
        if (telInfo != null) {
            model.messages.add(UserDataModel.genKeyMap("tel_info", telInfo));
        }
        callback.onFetchFinish(model);
    }

    /**
     * 5G is reported as NETWORK_4G. Any other type counts as 3G when a network is available, and
     * as no connection when none is.
     */
    private int getNetwork() {
        switch (NetworkHelper.getNetworkType(context)) {
            case NetworkHelper.TYPE_WIFI:
                return UserDataModel.NETWORK_WIFI;
            case NetworkHelper.TYPE_2G:
                return UserDataModel.NETWORK_2G;
            case NetworkHelper.TYPE_4G:
            case NetworkHelper.TYPE_5G:
                return UserDataModel.NETWORK_4G;
            default:
                return NetworkHelper.isNetworkAvailable(context) ? UserDataModel.NETWORK_3G : UserDataModel.NETWORK_NOCONNECTION;
        }
    }

    private UserDataModel.LbsInfo getLbsInfo() {
        String latitude = CommonsConfig.getInstance().getmLatitude();
        String longitude = CommonsConfig.getInstance().getmLongitude();
        // Both coordinates must be non-empty, or the location entry is skipped; the values are
        // passed on as stored strings.
        if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
            return null;
        }
        UserDataModel.LbsInfo lbsInfo = new UserDataModel.LbsInfo();
        lbsInfo.latitude = latitude;
        lbsInfo.longitude = longitude;
        return lbsInfo;
    }

    private UserDataModel.WiInfo getWiInfo() {
        try {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            // Android gives a null BSSID when the device is not associated with a network, and
            // then no wifi entry is sent.
            if (info == null || info.getBSSID() == null) {
                return null;
            }
            UserDataModel.WiInfo wiInfo = new UserDataModel.WiInfo();
            wiInfo.wifi_info_ssid = info.getSSID();
            wiInfo.mac = info.getBSSID();
            wiInfo.rssi = String.valueOf(info.getRssi());
            wiInfo.scan_list = new ArrayList<>();
            // The scan list holds the last scan's results. An exception here, as from a missing
            // permission, drops the whole wifi entry and not only the list.
            for (ScanResult result : wifiManager.getScanResults()) {
                UserDataModel.WifiScanResult scanResult = new UserDataModel.WifiScanResult();
                scanResult.ssid = result.SSID;
                scanResult.bssid = result.BSSID;
                scanResult.level = String.valueOf(result.level);
                scanResult.frequency = String.valueOf(result.frequency);
                wiInfo.scan_list.add(scanResult);
            }
            return wiInfo;
        } catch (Exception e) {
            MyLog.error(DataPushFetcher.class, "getWiInfo error", e);
            return null;
        }
    }

    private UserDataModel.TelInfo getTelInfo() {
        try {
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String operator = telephonyManager.getNetworkOperator();
            // The network operator string is MCC followed by MNC, so fewer than 5 characters gives
            // no cell entry. For example, "12345" gives mcc "123" and mnc "45".
            if (operator == null || operator.length() < 5) {
                return null;
            }
            UserDataModel.TelInfo telInfo = new UserDataModel.TelInfo();
            telInfo.mcc = operator.substring(0, 3);
            telInfo.mnc = operator.substring(3);
            CellLocation cell = telephonyManager.getCellLocation();
            // Only a GSM cell location fills lac and cellid; other location types leave them unset
            // in the entry.
            if (cell instanceof GsmCellLocation) {
                GsmCellLocation location = (GsmCellLocation) cell;
                telInfo.lac = String.valueOf(location.getLac());
                telInfo.cellid = String.valueOf(location.getCid());
            }
            return telInfo;
        } catch (Exception e) {
            MyLog.error(DataPushFetcher.class, "getTelInfo error", e);
            return null;
        }
    }
}
