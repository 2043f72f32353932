/*
 * Holds the request parameters for a wap client in two separate stores: the public paramsMap and a
 * set of typed fields with getters and setters. The constructor seeds the map with fixed Android
 * values and with values read once from the ApiConfig singleton. The typed setters never touch the
 * map, and setParam never touches the typed fields, so the two stores can differ. The getters for
 * warehouse, fdc area, app version, mars cid and newcustomer skip both stores and read ApiConfig
 * on every call, so they can differ from the values the map copied at construction.
 */
package com.ralvevo.jalsalia.commons.api.middleware.param;

import com.ralvevo.jalsalia.commons.api.ApiConfig;

import java.util.HashMap;

/**
 * Wap端参数
 */
public class WapParam {
    /**
     * Key names for paramsMap; only CLIENT, APP_NAME, SOURCE, MOBILE_PLATFORM, WAREHOUSE,
     * APP_VERSION and MARS_CID are used by the code shown here.
     */
    public static final String CLIENT = "client";// 客户端类型

    public static final String APP_VERSION = "app_version";// App的版本信息

    public static final String TAB_PAGE_ID = "tab_page_id";// 来自哪个tab的pageid

    public static final String NET = "net";// 网络环境

    public static final String ZONE_ID = "zone_id";// 收件地区ID

    public static final String AREA_ID = "area_id";// 手机所在地区ID

    public static final String OXO_PROVINCE_ID = "oxo_province_id";// OXO取当前省ID

    public static final String OXO_CITY_ID = "oxo_city_id";// OXO取当前城市ID

    public static final String OXO_DISTRICT_ID = "oxo_district_id";// OXO取当前地区ID

    public static final String WIDTH = "width";// 手持设备屏幕的宽度

    public static final String HEIGHT = "height";// 手持设备屏幕的高度

    public static final String SOURCE = "source";

    public static final String MOBILE_PLATFORM = "mobile_platform";

    public static final String MOBILE_CHANNEL = "mobile_channel";

    public static final String APP_NAME = "app_name";// app name

    public static final String VIPRUID = "vipruid";// 设备号

    public static final String WAREHOUSE = "warehouse";// 当前仓库

    public static final String PROTOCOL_VERSION = "protocol_version";// 协议版本

    public static final String MARS_CID = "mars_cid";

    public static final String IS_PRELOAD = "is_preload";// 是否预加载

    public static final String NEWCUSTOMER = "newcustomer";

    /**
     * 参数集合
     */
    public HashMap<String, String> paramsMap;

    /**
     * The typed fields below hold their own copies; changing one does not update the matching
     * entry in paramsMap.
     */
    String client;// 客户端类型

    String net;// 网络环境

    String area_id;// 手机所在地区

    String oxo_province_id;

    String oxo_city_id;

    String oxo_district_id;

    /**
     * width and height stay 0 until their setters are called.
     */
    int width;// 手持设备屏幕的宽度

    int height;// 手持设备屏幕的高度

    String zone_id;// 收件地区

    String source;

    String mobile_platform;

    String app_name; // app name

    String protocol_version; // 协议版本

    /**
     * Starts as an empty string, unlike the other String fields, which start as null.
     */
    String is_preload = "";// 是否预加载

    String mobile_channel;// 渠道id

    String user_id;

    /**
     * Seeds the map with four fixed values (app name, source, client, platform "3") and four
     * values read from ApiConfig at this moment.
     */
    public WapParam() {
        paramsMap = new HashMap<String, String>();
        app_name = "shop_android";
        source = "app";
        client = "android";
        mobile_platform = "3";
        paramsMap.put(APP_NAME, app_name);
        paramsMap.put(SOURCE, source);
        paramsMap.put(CLIENT, client);
        paramsMap.put(MOBILE_PLATFORM, mobile_platform);
        // These ApiConfig values are copied once, so a later change in ApiConfig is not seen in
        // the map, though getWarehouse and the similar getters do see it.
        paramsMap.put(WAREHOUSE, ApiConfig.getInstance().getWarehouse());
        // This key is written as a literal because no constant exists for it.
        paramsMap.put("fdc_area_id", ApiConfig.getInstance().getFdcAreaId());
        paramsMap.put(APP_VERSION, ApiConfig.getInstance().getApp_version());
        paramsMap.put(MARS_CID, ApiConfig.getInstance().getMid());
    }

    /**
     * Overwrites any existing value for the key. paramsMap is public and can be set to null from
     * outside; in that case the value is silently dropped.
     */
    public void setParam(String key, String value) {
        if (paramsMap != null) {
            paramsMap.put(key, value);
        }
    }

    /**
     * Returns null both for a missing key and for a key stored with a null value, so callers
     * cannot tell the two apart.
     */
    public String getParam(String key) {
        if (paramsMap != null && paramsMap.containsKey(key)) {
            return paramsMap.get(key);
        }
        return null;
    }

    public String getMobile_channel() {
        return mobile_channel;
    }

    public void setMobile_channel(String mobile_channel) {
        this.mobile_channel = mobile_channel;
    }

    public String getMobile_platform() {
        return mobile_platform;
    }

    public String getZone_id() {
        return zone_id;
    }

    public void setZone_id(String zone_id) {
        this.zone_id = zone_id;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getNet() {
        return net;
    }

    public void setNet(String net) {
        this.net = net;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getIs_preload() {
        return is_preload;
    }

    public void setIs_preload(String is_preload) {
        this.is_preload = is_preload;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getOxo_city_id() {
        return oxo_city_id;
    }

    public void setOxo_city_id(String oxo_city_id) {
        this.oxo_city_id = oxo_city_id;
    }

    public String getOxo_district_id() {
        return oxo_district_id;
    }

    public void setOxo_district_id(String oxo_district_id) {
        this.oxo_district_id = oxo_district_id;
    }

    public String getSource() {
        return source;
    }

    /**
     * Reads ApiConfig at call time rather than the value copied into paramsMap.
     */
    public String getWarehouse() {
        return ApiConfig.getInstance().getWarehouse();
    }

    public String getFdcAreaId() {
        return ApiConfig.getInstance().getFdcAreaId();
    }

    public String getApp_version() {
        return ApiConfig.getInstance().getApp_version();
    }

    public String getClient() {
        return client;
    }

    public String getMars_cid() {
        return ApiConfig.getInstance().getMid();
    }

    /**
     * The constructor does not put newcustomer into paramsMap, so this getter is the only path to
     * it here.
     */
    public String getNewcustomer() {
        return ApiConfig.getInstance().getNewcustomer();
    }

    public String getProtocol_version() {
        return protocol_version;
    }

    public void setProtocol_version(String protocol_version) {
        this.protocol_version = protocol_version;
    }

    public String getOxo_province_id() {
        return oxo_province_id;
    }

    public void setOxo_province_id(String oxo_province_id) {
        this.oxo_province_id = oxo_province_id;
    }
}
