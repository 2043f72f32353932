/*
 * Holds the logging module's shared settings in one process-wide instance reached through self(),
 * which setLogConfig can replace, for example with an instance rebuilt from a Parcel. Callers fill
 * in identity, channel, batching and switch values through setters, while several getters read
 * live values from CommonsConfig or from shared preferences instead of the stored fields. The
 * instance travels between components as a Parcelable, so writeToParcel and the Parcel constructor
 * must keep exactly the same field order. A small key/value map lets one part of the logging code
 * leave a value for another to pick up once.
 */
package com.ralvevo.jalsalia.commons.logger;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.utils.SDKUtils;
import com.ralvevo.jalsalia.commons.utils.preference.CommonPreferencesUtils;

import java.util.HashMap;
import java.util.Properties;

/**
 * 日志配置信息
 */
public class LogConfig implements Parcelable {

    /**
     * Batch trigger codes; LogTracer.mode turns 1, 2 and 3 into a readable reason and reports any
     * other value as other.
     */
    public static final int BATCH_NUM = 2;

    public static final int BATCH_INTERVAL = 1;

    public static final int BATCH_LIST = 3;
    /**
     * 发送方式 get
     */
    public static final int SEND_GET = 0;
    /**
     * 发送方式 post
     */
    public static final int SEND_POST = 1;
    /**
     * 发送方式 直接 get
     */
    public static final int SEND_GET_DIRECT = 2;

    public static final String BATCH_SCENE = "batch_scene";
    public static final String START_TIME = "start_time";
    public static final String PAGE_TIME = "page_time";
    public static final String ACTIVITY_TIME = "activity_time";

    /**
     * PRINT_TAG_LOG tags the formatted entries LogTracer prints, PRINT_TAG_MSG its status messages
     * about batch sending.
     */
    public static final String PRINT_TAG_LOG = "te_log_log";
    public static final String PRINT_TAG_MSG = "te_log_msg";

    /**
     * Preference keys; within this class only LOG_USR_LABEL is read, as the fallback source in
     * getUser_label.
     */
    public static final String LOG_LAT = "log_latitude";
    public static final String LOG_LONG = "log_longitude";
    public static final String LOG_PROVINCE = "log_province";
    public static final String LOG_MONTH = "log_month";
    public static final String LOG_USR_GROUP = "log_usr_group";
    public static final String LOG_USR_LABEL = "log_usr_label";

    /**
     * Stored as given through setTime_deviation, which returns this for chaining, and carried
     * through the parcel.
     */
    public long time_deviation = 0l;
    public String channel = null; // 渠道
    public String youmengID = null; // 终端号
    public String app_version; // 版本号
    /**
     * Built lazily by initSessionId from mid; after a parcel round trip an unset ID comes back as
     * an empty string, not null, because writeToParcel stores null strings as empty, so
     * getSessionId will then not rebuild it.
     */
    private String session_id; // 会话ID
    public String page_id; // 页面访问编号
    public String user_id; // 用户ID
    public String login_name; // 用户登录名
    /**
     * 当前身份标识
     */
    public String user_type;
    /**
     * 用户标签，缺省为 "-99"
     */
    public String user_label;
    /**
     * Read through isLaunchBlock and set through blockLaunch; travels in the parcel as one byte, 1
     * for true.
     */
    boolean block_in_launch; // 日志阻塞启动进程

    public String user_group; // 用户分组

    public String deeplink_cps;

    public String other_cps;

    /**
     * Page mapping set by mapPage and returned as the same object by getPageMapping; it is not
     * written into the parcel.
     */
    public Properties prop;

    /**
     * Scratch map behind markInfo, takeInfo and getInfo; it and originMatcher are both written
     * whole into the parcel.
     */
    private HashMap<String, String> info_holder = new HashMap<String, String>();
    public HashMap<String, String> originMatcher = new HashMap<String, String>();

    /**
     * Batch defaults of 12 and 15000; both are copied through the parcel and not otherwise read in
     * this class.
     */
    public int batch_num = 12;
    public long batch_interval = 15000;

    /**
     * isSingleLogSwitch returns the opposite of this flag, so exactly one of batch mode and single
     * mode reports true.
     */
    private boolean batchLogSwitch = false;

    private boolean needCpSend = true;

    private long server_time;

    private String api_key;

    private String apiVipBatchLogUrlPrefix;

    private boolean apiLogTraceRouteSwitch = false;

    private String mid;

    private String standByID;

    private String appName;

    private String sessionUserName;

    private String did;

    /**
     * Kept as a raw byte; isEnablAutoExpose treats only the value 1 as enabled outside debug mode.
     */
    private byte enablAutoExpose;

    /**
     * Created when the class loads; setLogConfig swaps in the given object itself, so later self()
     * calls see that object.
     */
    private static LogConfig self = new LogConfig();

    /**
     * Private so that new instances come only from this field or from the Parcel constructor.
     */
    private LogConfig() {
    }

    public static LogConfig self() {
        return self;
    }

    public static void setLogConfig(LogConfig config) {
        self = config;
    }

    // 底层共享设置项
    public static <T> T getValueByKey(Context context, String key, Class<T> clazz) {
        // Returns null in place of any value SDKUtils.isNull flags, so callers see one form of
        // missing value.
        T value = CommonPreferencesUtils.getValueByKey(context, key, clazz);
        return SDKUtils.isNull(value) ? null : value;
    }

    public static <T> void addConfigInfo(Context context, String key, T value) {
        CommonPreferencesUtils.addConfigInfo(context, key, value);
    }

    /************************************** 修改日志模块公用变量 *************************************/

    public void markInfo(String markKey, String value) {
        // A later mark under the same key overwrites the earlier value.
        if (info_holder != null) {
            info_holder.put(markKey, value); // 传递
        }
    }

    /**
     * Removes the entry as it returns it, so a second takeInfo for the same key yields null;
     * getInfo reads without consuming.
     */
    public String takeInfo(String markKey) {
        if (info_holder != null) {
            return info_holder.remove(markKey);
        }
        return null;
    }

    public String getInfo(String markKey) {
        if (info_holder != null) {
            return info_holder.get(markKey);
        }
        return null;
    }

    /************************************** 获取日志模块公用变量 *************************************/
    public String getUserID() {
        return user_id;
    }

    public boolean isLaunchBlock() {
        return block_in_launch;
    }

    public void blockLaunch(boolean block) {
        this.block_in_launch = block;
    }

    public long getTime_deviation() {
        return time_deviation;
    }

    public int getScreenWidth(Context context) {
        return SDKUtils.getScreenWidth(context);
    }

    public int getScreenHeight(Context context) {
        return SDKUtils.getScreenHeight(context);
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getYoumengID() {
        return youmengID;
    }

    public void setYoumengID(String youmengID) {
        this.youmengID = youmengID;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String vn) {
        this.app_version = vn;
    }

    public String getSessionId() {
        // While mid is unset, initSessionId leaves session_id null and this returns null; a later
        // call tries again once mid is known.
        if (session_id == null) {
            initSessionId();
        }
        return session_id;
    }

    public void setUser_group(String group) {
        this.user_group = group;
    }

    public void setUser_label(String label) {
        this.user_label = label;
    }

    public String getUser_label(Context context) {
        // Falls back to the preference stored under LOG_USR_LABEL, then to "-99", and caches
        // whichever it picked: with no label set or stored, the first call stores and returns
        // "-99", and a later stored preference is ignored until setUser_label replaces or empties
        // the field.
        if (TextUtils.isEmpty(user_label)) {
            String label = CommonPreferencesUtils.getValueByKey(context, LOG_USR_LABEL, String.class);
            if (!TextUtils.isEmpty(label)) {
                user_label = label;
            } else {
                user_label = "-99";
            }
        }
        return user_label;
    }

    /**
     * Returns CommonsConfig's deeplink value, not the deeplink_cps field; the field set below only
     * travels in the parcel, and getOther_cps follows the same pattern.
     */
    public String getDeeplink_cps() {
        return CommonsConfig.getInstance().getDeeplink_standByID();
    }

    public void setDeeplink_cps(String deeplink_cps) {
        this.deeplink_cps = deeplink_cps;
    }

    public String getOther_cps() {
        return CommonsConfig.getInstance().getOther_standByID();
    }

    public void setOther_cps(String other_cps) {
        this.other_cps = other_cps;
    }

    public LogConfig setTime_deviation(long time_deviation) {
        this.time_deviation = time_deviation;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void initSessionId() {
        // Does nothing while mid is null; otherwise the ID is mid, "_shop_android_" and the
        // current time in milliseconds, so mid "m1" at 12345 gives "m1_shop_android_12345". It is
        // copied into CommonsConfig so both hold the same value, and each call makes a new ID.
        if (mid != null) {
            session_id = new StringBuilder(mid).append("_shop_android_").append(System.currentTimeMillis()).toString();
            CommonsConfig.getInstance().setSession_id(session_id);
        }
    }

    /**
     * Both identity setters return this so calls can be chained.
     */
    public LogConfig setUserID(String user_id) {
        this.user_id = user_id;
        return this;
    }

    public LogConfig setLoginName(String user_name) {
        this.login_name = user_name;
        return this;
    }

    public Properties getPageMapping() {
        return prop;
    }

    public void mapPage(Properties prop) {
        this.prop = prop;
    }

    protected LogConfig(Parcel in) {
        // Reads fields in exactly the order writeToParcel writes them; adding, dropping or moving
        // a field on one side only shifts every later read. Strings written as empty come back as
        // empty strings, not null.
        time_deviation = in.readLong();
        channel = in.readString();
        youmengID = in.readString();
        app_version = in.readString();
        session_id = in.readString();
        page_id = in.readString();
        user_id = in.readString();
        login_name = in.readString();
        user_type = in.readString();
        user_label = in.readString();
        block_in_launch = in.readByte() != 0;
        user_group = in.readString();
        // Map entries are read with this class's class loader.
        info_holder = in.readHashMap(LogConfig.class.getClassLoader());
        originMatcher = in.readHashMap(LogConfig.class.getClassLoader());
        deeplink_cps = in.readString();
        other_cps = in.readString();

        batch_num = in.readInt();
        batch_interval = in.readLong();
        batchLogSwitch = in.readByte() != 0;
        needCpSend = in.readByte() != 0;
        server_time = in.readLong();
        api_key = in.readString();
        apiVipBatchLogUrlPrefix = in.readString();
        apiLogTraceRouteSwitch = in.readByte() != 0;

        mid = in.readString();
        standByID = in.readString();
        appName = in.readString();
        sessionUserName = in.readString();

        // Restoring from a parcel also pushes the restored page and session IDs into
        // CommonsConfig, replacing whatever it held.
        CommonsConfig.getInstance().setPage_id(page_id);
        CommonsConfig.getInstance().setSession_id(session_id);
        // enablAutoExpose and then did are read last, matching their position at the end of
        // writeToParcel.
        enablAutoExpose = in.readByte();
        did = in.readString();
    }

    public void setUserType(String type) {
        this.user_type = type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(time_deviation);
        // Null strings are written as empty strings, so the reading side sees "" for any value
        // that was unset here.
        dest.writeString(channel != null ? channel : "");
        dest.writeString(youmengID != null ? youmengID : "");
        dest.writeString(app_version != null ? app_version : "");
        dest.writeString(session_id != null ? session_id : "");
        dest.writeString(page_id != null ? page_id : "");
        dest.writeString(user_id != null ? user_id : "");
        dest.writeString(login_name != null ? login_name : "");
        dest.writeString(user_type != null ? user_type : "");
        dest.writeString(user_label != null ? user_label : "");
        dest.writeByte((byte) (block_in_launch ? 1 : 0));
        dest.writeString(user_group != null ? user_group : "");
        // Both maps are written whole and read back by readHashMap in the same order.
        dest.writeMap(info_holder);
        dest.writeMap(originMatcher);
        dest.writeString(deeplink_cps != null ? deeplink_cps : "");
        dest.writeString(other_cps != null ? other_cps : "");

        dest.writeInt(batch_num);
        dest.writeLong(batch_interval);
        dest.writeByte((byte) (batchLogSwitch ? 1 : 0));
        dest.writeByte((byte) (needCpSend ? 1 : 0));

        dest.writeLong(server_time);
        dest.writeString(api_key != null ? api_key : "");
        dest.writeString(apiVipBatchLogUrlPrefix != null ? apiVipBatchLogUrlPrefix : "");
        dest.writeByte((byte) (apiLogTraceRouteSwitch ? 1 : 0));

        dest.writeString(mid != null ? mid : "");
        dest.writeString(standByID != null ? standByID : "");
        dest.writeString(appName != null ? appName : "");
        dest.writeString(sessionUserName != null ? sessionUserName : "");
        // The raw byte is written, so any value, not only 0 or 1, survives the round trip.
        dest.writeByte(enablAutoExpose);
        dest.writeString(did == null?"":did);
    }

    /**
     * Creator required by Parcelable; it delegates to the Parcel constructor and therefore shares
     * its side effects on CommonsConfig.
     */
    public static final Parcelable.Creator<LogConfig> CREATOR = new Parcelable.Creator<LogConfig>() {
        @Override
        public LogConfig createFromParcel(Parcel in) {
            return new LogConfig(in);
        }

        @Override
        public LogConfig[] newArray(int size) {
            return new LogConfig[size];
        }
    };

    /**
     * Gate that every LogTracer method checks before printing; as written it reports false.
     */
    public boolean isDebug() {
        return false;
    }

    public boolean isBatchLogSwitch() {
        return batchLogSwitch;
    }

    public boolean isNewBatchLogSwitch() {
        return true;
    }

    public void setBatchLogSwitch(boolean batchLogSwitch) {
        this.batchLogSwitch = batchLogSwitch;
    }

    public boolean isSingleLogSwitch() {
        return !batchLogSwitch;
    }

    public boolean isNeedCpSend() {
        return needCpSend;
    }

    public void setNeedCpSend(boolean needCpSend) {
        this.needCpSend = needCpSend;
    }

    public long getServer_time() {
        return server_time;
    }

    public void setServer_time(long server_time) {
        this.server_time = server_time;
    }

    public String getApi_key() {
        return api_key;
    }

    public void setApi_key(String api_key) {
        this.api_key = api_key;
    }

    public String getApiVipBatchLogUrlPrefix() {
        return apiVipBatchLogUrlPrefix;
    }

    public void setApiVipBatchLogUrlPrefix(String apiVipBatchLogUrlPrefix) {
        this.apiVipBatchLogUrlPrefix = apiVipBatchLogUrlPrefix;
    }

    public boolean isApiLogTraceRouteSwitch() {
        return apiLogTraceRouteSwitch;
    }

    public void setApiLogTraceRouteSwitch(boolean apiLogTraceRouteSwitch) {
        this.apiLogTraceRouteSwitch = apiLogTraceRouteSwitch;
    }

    /**
     * These getters ask CommonsConfig on each call, so they reflect its current values rather than
     * anything stored here.
     */
    public String getWarehouse() {
        return CommonsConfig.getInstance().getWarehouse();
    }

    public String getProvince_id() {
        return CommonsConfig.getInstance().getProvince_id();
    }

    public String getFdcAreaId() {
        return CommonsConfig.getInstance().getFdcAreaId();
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getMid() {
        return mid;
    }

    /**
     * Returns CommonsConfig's value, not the standByID field set below, which only travels in the
     * parcel.
     */
    public String getStandByID() {
        return CommonsConfig.getInstance().getStandByID();
    }

    public void setStandByID(String standByID) {
        this.standByID = standByID;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getSessionUserName() {
        return sessionUserName;
    }

    public void setSessionUserName(String sessionUserName) {
        this.sessionUserName = sessionUserName;
    }

    public boolean isEnablAutoExpose() {
        //在debug情况下，都打开
        if(CommonsConfig.getInstance().isDebug()){
            return true;
        }
        return enablAutoExpose == 1;
    }

    public void setEnablAutoExpose(byte enablAutoExpose) {
        this.enablAutoExpose = enablAutoExpose;
    }

    public void setDid(String did) {
        this.did = did;
    }

    public String getDid() {
        return did;
    }
}
