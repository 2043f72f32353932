/*
 * Describes the client device and app for a client log record. Most fields stay null or zero until
 * a caller assigns them. The fields with initializers are filled from Build and the clock when the
 * object is constructed, so each instance captures that moment.
 */
package com.ralvevo.jalsalia.commons.logger.param;

import android.annotation.SuppressLint;
import android.os.Build;

public class LClientParam extends LBaseParam {

    public String app_source;              //0 android 1 ios 2 wap
    public String warehouse;               //仓库
    public String fdc_area_id;             //fdc Id

    public String did;                     //设备ID
    public String source_channel;         //内源（1、2、3）
    public String campain_id;              //活动ID（查看来自某推广活动的数据）
    public int battery;                 //电池剩余量
    public String wifi_ssid;               //WiFi名字
    public String wifi_mac;                //MAC地址
    public int wifi_strength;           //WiFi强度（0-3）
    public String cpu_bit;                          //cpu架构位数（32，64）
    public String cpu_arch;                         //CPU架构
    public int disk_usage;              //磁盘占用量，该值*1024后再除以总磁盘量得到最后占比
    public String opsystem = "android";                         //系统 类型，即“android”、“ios”、“windows”
    /**
     * Build.VERSION.RELEASE is the release string, such as the 7.1.1 in the comment, not the
     * numeric API level.
     */
    public String opsystem_version = Build.VERSION.RELEASE;                 //系统 版本号，如7.1.1
    /**
     * toLowerCase without a locale uses the device's default locale; the annotation silences the
     * lint warning about that.
     */
    @SuppressLint("DefaultLocale")
    public String phone_model = Build.MODEL.toLowerCase();                      //手机 型号（仅限于android）
    public String factory = Build.BRAND;                      //手机品牌
    public String app_name;                         //app名称（wph，wpi）
    public String app_version;                      //app当前版本号
    /**
     * Captured once per instance at construction, in milliseconds since the epoch, so it records
     * when this object was created rather than when it is sent.
     */
    public String app_create_time = String.valueOf(System.currentTimeMillis());                  //创建时间戳
    public String vipruid;                          //激活VipruId
    public String userid;                           //用户name
    public String user_group;                       //测试用户/正式用户标志
    public String longitude;                        //经度
    public String latitude;                         //纬度
    public String service_providers;           //运营商编码
    public String affliate_id;                  //渠道来源参数,
    public String anti_overlap_channel;        //存储防覆盖渠道信息
    public String oneself_channel;        //app安装来源
    public String push_flag;
    public String phone_number;
    public String device_token;
    public ExtData ext_data;

    public String rom;

    public String apn;

    public String imei;
    public String idfv;

    public String angle;
    public String location;

    public long triggerstart_times;

    public long triggeractivity_times;

    public long triggerpage_times;

    public String screen_resolution;

    public String start_from;

    /**
     * Nested holder for extra data; is_first_start holds the string 0 until a caller changes it.
     */
    public static class ExtData {
        public String is_first_start = "0";
    }

}
