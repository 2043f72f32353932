/*
 * Serializable holder for one batch of user data: a time value and a list of message maps. Nested
 * plain holders carry location, Wi-Fi, scan and cell readings, and integer codes mark the network
 * type.
 */
package com.ralvevo.jalsalia.commons.push;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户数据
 */
public class UserDataModel implements Serializable {
    public int time;
    public List<Map<String, Object>> messages;

    // 当前的网络状况
    public static final int NETWORK_NOCONNECTION = 1;
    /**
     * Network codes run from 1 for no connection up to 5 for Wi-Fi, and none uses 0.
     */
    public static final int NETWORK_2G = 2;
    public static final int NETWORK_3G = 3;
    public static final int NETWORK_4G = 4;
    public static final int NETWORK_WIFI = 5;

    /**
     * Wraps one key and value in a new HashMap; for example genKeyMap("a", 1) gives {a=1}. The raw
     * Map return type leaves the cast to callers.
     */
    public static Map genKeyMap(String key, Object value) {
        Map<String, Object> map = new HashMap<>();
        map.put(key, value);
        return map;
    }


    public static class LbsInfo {
        public String latitude;//纬度
        public String longitude;//经度
    }

    /**
     * 当前wifi信息
     */
    public static class WiInfo {
        public String wifi_info_ssid;
        public String mac;
        public String rssi;
        /**
         * Every field here and in WifiScanResult is stored as a String, numeric readings included.
         */
        public ArrayList<WifiScanResult> scan_list;
    }

    /**
     * 当前基站信息
     */
    public static class TelInfo {
        public String mnc;
        public String mcc;
        public String lac;
        public String cellid;
    }

    /**
     * Wifi扫描结果
     **/
    public static class WifiScanResult {
        public String ssid;
        public String bssid;
        public String level;
        public String frequency;
    }
}
