/*
 * Collects device and app facts at launch and records them as one client-info record through
 * DataStrategy. The public summit first tries to measure the device tilt: it listens to the
 * gravity and orientation sensors and turns the first usable orientation reading into an angle
 * string. It then calls build and the private summit on a background task; if either sensor is
 * missing or registration fails, it goes straight on with an empty angle. build gathers values
 * from LogConfig, system services and channel files into an LClientParam, and the private summit
 * keeps monthly launch counters in LogConfig before recording. The static setters store start
 * source, push flag and app name on one shared instance that build later reads, so they take
 * effect only if called before a launch is submitted.
 */
package com.ralvevo.jalsalia.commons.logger;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import bolts.Task;

import com.ralvevo.jalsalia.commons.AppCoreUtils;
import com.ralvevo.jalsalia.commons.logger.mechanism.DataStrategy;
import com.ralvevo.jalsalia.commons.logger.param.LClientParam;
import com.ralvevo.jalsalia.commons.logger.param.auto.ClientMonitor;
import com.ralvevo.jalsalia.commons.utils.ChannelReader;
import com.ralvevo.jalsalia.commons.utils.FileHelper;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.SDKUtils;
import com.ralvevo.jalsalia.commons.utils.SpecialChannelConfig;

import java.util.Calendar;
import java.util.concurrent.Callable;

public class CpClient {
    /**
     * Fallback channel name that readChannel uses when the channel info has no name.
     */
    public static final String DEFALUT_YOUMEN_ID = "唯品仓APP华为应用";
    /**
     * Fallback cps value that readChannel uses when the channel info has no cps; build stores it
     * as oneself_channel.
     */
    public static final String DEFALUT_STANDBY_ID = "vpmaxx10000_huawei_andorid";
    /**
     * 从icon启动
     */
    public static final int FROM_NORMAL = 0;
    /**
     * 从通知启动
     */
    public static final int FROM_NOTIFY = 1;
    /**
     * 从支付宝启动
     */
    public static final int FROM_ALIPAY = 2;
    /**
     * 从wx启动
     */
    public static final int FROM_WX_QR = 0;

    /**
     * Values for isPush; build writes the chosen one into push_flag followed by a fixed "_1"
     * suffix.
     */
    public static final int PUSH_CLOSE = 0;
    public static final int PUSH_OPEN = 1;
    public static final int PUSH_UNKNOW = -99;

    /**
     * build sends this as a string in start_from; it stays at the icon launch value until
     * startFrom changes it.
     */
    private int start_from = FROM_NORMAL;           // 启动来源
    private int isPush = PUSH_OPEN;                 //是否允许推送
    /**
     * Stays null until AppName is called; build copies whatever is here.
     */
    private String app_name;

    /**
     * Created lazily by getIns and shared by every static setter and by the launch submission.
     */
    private static CpClient client;

    /**
     * Reset by each public summit and set once the angle has been taken, so later sensor callbacks
     * in the same round are ignored.
     */
    private static boolean sSummit;                 // 提交标识
    /**
     * Null means no gravity reading has arrived yet, and orientation readings wait for it; a value
     * below zero means the screen faces downward.
     */
    private static Float cosGz;                     // 重力加速度Z分量的cos值

    /**
     * 获取单例
     *
     * @return 当前实例
     */
    public static CpClient getIns() {
        // The first call creates the instance and later calls return the same one, so values set
        // through the static setters persist between launches in the same process.
        if (client == null) {
            client = new CpClient();
        }
        return client;
    }

    /**
     * 设置APP启动来源
     *
     * @param start_from
     *            启动来源
     */
    public static void startFrom(int start_from) {
        getIns().start_from = start_from;
    }

    /**
     * 获取启动来源
     *
     * @return 启动来源
     */
    public static int getLaunchMode() {
        return getIns().start_from;
    }

    /**
     * 是否开启推送
     *
     * @param flag  标签
     */
    public static void pushFlag(int flag) {
        // Any int is accepted; build formats it as flag + "_1", so PUSH_OPEN gives "1_1" and
        // PUSH_UNKNOW gives "-99_1".
        getIns().isPush = flag;
    }

    /**
     * APP名称
     *
     * @param app_name
     *            名称
     */
    public static void AppName(String app_name) {
        getIns().app_name = app_name;
    }

    /**
     * 提交一次启动事件
     *
     * @param context
     *            上下文环境
     * @param isNewInstall
     *            是否是新安装后的第一次启动
     */
    public static void summit(final Context context, final boolean isNewInstall) {
        // Both statics are reset so that each round takes a new angle and cannot reuse a gravity
        // value from an earlier round.
        sSummit = false;
        cosGz = null;
        final SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // TYPE_ORIENTATION reports azimuth, pitch and roll in degrees; the gravity sensor is used
        // only to tell whether the screen faces down.
        Sensor orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        Sensor gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        SensorEventListener listener = new SensorEventListener() {

            @Override
            public void onSensorChanged(final SensorEvent event) {
                // Only the first usable reading in a round counts; a null event, null values, or
                // any event after sSummit is set falls through.
                if (!sSummit && event != null && event.values != null) {
                    try {
                        // An orientation reading is used only after a gravity reading has set
                        // cosGz, so the face-down check below always has a value to test.
                        if (event.sensor.getType() == Sensor.TYPE_ORIENTATION && cosGz != null) {
                            // Set before the submission is scheduled so that any further queued
                            // callbacks do nothing.
                            sSummit = true;

                            // 判断倾斜角度
                            float cos = cosGz;
                            // Cloned so that correcting the roll does not alter the sensor's own
                            // array.
                            float[] values = event.values.clone();
                            float z = values[2];
                            // When the screen faces down the roll is mirrored about ±180 degrees:
                            // a roll of 30 becomes 150 and -30 becomes -150, while exactly 0 is
                            // left as is.
                            if (cos < 0) {
                                if (z > 0) {
                                    values[2] = 180 - z;
                                } else if (z < 0) {
                                    values[2] = -(180 + z);
                                }
                            }

                            // 设备翻转角度处理
                            final String angls = (int) values[0] + "," + (int) values[1] + "," + (int) values[2];
                            // angls holds azimuth, pitch and corrected roll, each cast to int,
                            // which truncates toward zero: 273.6, -12.4 and 3.9 give "273,-12,3".
                            MyLog.debug(CpClient.class, "angls " + angls);
                            // Unregistering the listener stops both sensors from delivering
                            // further events once the angle is known.
                            sensorManager.unregisterListener(this);
                            // The build and the private summit run on a background task rather
                            // than on the thread that delivers sensor events.
                            Task.callInBackground(new Callable<Void>() {
                                public Void call() throws Exception {
                                    summit(context, getIns().build(context, angls, isNewInstall));
                                    return null;
                                }
                            });
                        }
                        // 获取重力加速度值
                        if (event.sensor.getType() == Sensor.TYPE_GRAVITY) {
                            float x = event.values[0];
                            float y = event.values[1];
                            float z = event.values[2];
                            // Cosine of the angle between gravity and the screen's z axis: (0, 0,
                            // 9.8) gives 1, (0, 0, -9.8) gives -1, and a device standing on its
                            // edge gives about 0. An all-zero reading yields NaN, which fails the
                            // cos < 0 test, so no correction is made.
                            cosGz = z / (float) Math.sqrt(x * x + y * y + z * z);
                        }
                    } catch (Exception ex) {
                        // A failure while reading the event still produces a launch record, with
                        // an empty angle.
                        Task.callInBackground(new Callable<Void>() {
                            public Void call() throws Exception {
                                summit(context, getIns().build(context, "", isNewInstall));
                                return null;
                            }
                        });
                    }
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
        // Without both sensors there is nothing to wait for, so the record is built and recorded
        // at once on the calling thread with an empty angle.
        if (orientationSensor == null || gravitySensor == null) {
            summit(context, getIns().build(context, "", isNewInstall));
        } else {
            try {
                // Both sensors share one listener; the round ends on the first orientation reading
                // that follows a gravity reading.
                sensorManager.registerListener(listener, orientationSensor, SensorManager.SENSOR_DELAY_NORMAL);
                sensorManager.registerListener(listener, gravitySensor, SensorManager.SENSOR_DELAY_NORMAL);
            } catch (Throwable e) {
                // If registering fails, the launch is still recorded with an empty angle.
                MyLog.error(CpClient.class, "", e);
                summit(context, getIns().build(context, "", isNewInstall));
            }
        }
    }

    /**
     * Keeps launch counters per calendar month in LogConfig and then records the param. The month
     * key is the year, a dash and Calendar's zero-based month, taken from app_create_time. When
     * that key differs from the stored log_month, the start, page and activity counters are
     * cleared and the new key is stored; the start counter is then raised by one. build has
     * already read the counters, so the recorded param holds the counts from before this launch
     * and before any monthly reset.
     */
    private static void summit(Context context, LClientParam param) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(Long.valueOf(param.app_create_time));
        String month = cal.get(Calendar.YEAR) + "-" + cal.get(Calendar.MONTH);
        if (!month.equals(LogConfig.getValueByKey(context, "log_month", String.class))) {
            LogConfig.addConfigInfo(context, "start_time", 0L);
            LogConfig.addConfigInfo(context, "page_time", 0L);
            LogConfig.addConfigInfo(context, "activity_time", 0L);
            LogConfig.addConfigInfo(context, "log_month", month);
        }
        LogConfig.addConfigInfo(context, "start_time",
                LogConfig.getValueByKey(context, "start_time", Long.class) + 1);

        DataStrategy.Record(param);
    }

    /**
     * Turns an empty string into null so blank user fields are sent as null; non-empty values pass
     * through unchanged.
     */
    private static String formalValue(String value) {
        if (value == null || value.length() <= 0)
            return null;
        return value;
    }

    /**
     * Copies launch fields from a built LClientParam into a ClientMonitor for the startup auto
     * logger and renames several of them: app_source becomes app_channel, source_channel becomes
     * network and campain_id becomes campaign_id. User id, login name and province are read afresh
     * from LogConfig rather than from the param.
     */
    private ClientMonitor buildAutoMonitor(LClientParam param) {
        ClientMonitor monitor = new ClientMonitor();
        monitor.session_id = param.session_id;
        monitor.service = "mobile.startup.auto.logger";
        monitor.mid = param.mid;
        monitor.deeplink_cps = param.deeplink_cps;
        monitor.other_cps = param.other_cps;

        monitor.startup_time = param.app_create_time;
        monitor.startup_method = param.start_from;
        monitor.app_name = param.app_name;
        monitor.app_version = param.app_version;
        monitor.app_channel = param.app_source;
        monitor.campaign_id = param.campain_id;
        monitor.os = param.opsystem;
        monitor.os_version = param.opsystem_version;
        monitor.model = param.phone_model;
        monitor.resolution = param.screen_resolution;
        monitor.latitude = param.latitude;
        monitor.longitude = param.longitude;
        monitor.warehouse = param.warehouse;
        monitor.service_provider = param.service_providers;
        monitor.network = param.source_channel;
        monitor.user_id = formalValue(LogConfig.self().user_id);
        monitor.login_name = formalValue(LogConfig.self().login_name);
        monitor.province = formalValue(LogConfig.self().getProvince_id());
        monitor.device_token = param.device_token;
        return monitor;
    }

    /**
     * 获取当前手机所使用的APN名称
     *
     * @param context
     *            上下文环境
     * @return APN名称
     */
    private String getApn(Context context) {
        String apnName = "";
        // Only below API level 17 is the preferred APN read from the telephony provider; on newer
        // levels the method returns an empty string.
        if (Integer.parseInt(android.os.Build.VERSION.SDK) < 17) {
            Cursor cursor = null;
            // A missing permission ends in the empty SecurityException handler, which keeps the
            // empty name and logs nothing; other failures are logged. In every case the cursor is
            // closed in finally.
            try {
                cursor = context.getContentResolver().query(Uri.parse("content://telephony/carriers/preferapn"),
                        new String[]{"apn"}, null, null, null);
                if (cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()) {
                    apnName = cursor.getString(cursor.getColumnIndex("apn"));
                }
            } catch (SecurityException e) {
            } catch (Exception e) {
                MyLog.error(getClass(), "getApn", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return apnName;
    }

    /**
     * 获取当前电池的电量
     *
     * @param context
     *            上下文环境
     * @return 电量百分比
     */
    private int getBattery(Context context) {
        // From API 21 the level comes straight from BatteryManager as a percentage.
        if (Build.VERSION.SDK_INT >= 21) {
            BatteryManager bm = (BatteryManager) context.getSystemService(Context.BATTERY_SERVICE);
            return bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
        } else {
            IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
            // A null receiver registers nothing and returns the last sticky battery broadcast,
            // whose level and scale give the percentage.
            Intent batteryStatus = context.registerReceiver(null, ifilter);
            int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            if (scale > 0) {
                // Truncated percentage: level 45 of scale 100 gives 45, and level 3 of scale 4
                // gives 75.
                return (int) (level * 1.0F / scale * 100);
            }
            // When the scale is missing or not positive, 50 is reported instead of dividing by it.
            return 50;
        }
    }

    /**
     * 获取磁盘使用情况
     *
     * @param context
     *            上下文环境
     * @return 磁盘使用百分比
     */
    private int getDiskUsage(Context context) {
        // Measures the filesystem that holds the directory returned by FileHelper.
        StatFs stat = new StatFs(FileHelper.getVipSDCardDirectory(context).getAbsolutePath());
        // The long-returning StatFs getters exist from API 18. Before that, the int results are
        // cast to long before multiplying so that block count times block size cannot overflow
        // int.
        if (Build.VERSION.SDK_INT >= 18) {
            long total = stat.getBlockCountLong() * stat.getBlockSizeLong();
            long avail = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
            // Used share in whole percent, truncated: 16 GB free of 64 GB gives (1 - 0.25) * 100 =
            // 75.
            return (int) ((1 - avail * 1.0F / total) * 100);
        } else {
            long total = (long) stat.getBlockCount() * stat.getBlockSize();
            long avail = (long) stat.getAvailableBlocks() * stat.getBlockSize();
            return (int) ((1 - avail * 1.0F / total) * 100);
        }
    }

    /**
     * App启动时自动上次参数
     *
     * @param context
     *            上下文环境
     * @param isNewInstall
     *            是否是新安装后的第一次启动
     * @return 上传启动参数信息的类
     */
    public LClientParam build(Context context, String angle, boolean isNewInstall) {
        // Each call returns a fresh param. angle is stored as given ("" when no reading was
        // taken), and isNewInstall becomes ext_data.is_first_start, "1" or "0".
        LClientParam param = new LClientParam();
        // Event time is the device clock shifted by LogConfig's time deviation, in milliseconds as
        // a decimal string; the private summit parses it back to find the month.
        param.app_create_time = Long.toString(System.currentTimeMillis() + LogConfig.self().getTime_deviation());
        param.app_name = app_name;
        param.app_version = LogConfig.self().getApp_version();
        // Resolution is the width, an asterisk and the height, e.g. 1080*1920.
        param.screen_resolution = LogConfig.self().getScreenWidth(context) + "*"
                + LogConfig.self().getScreenHeight(context);
        param.campain_id = LogConfig.self().getStandByID();
        param.source_channel = SDKUtils.getNetWorkType(context);
        param.apn = getApn(context);
        param.service_providers = String.valueOf(SDKUtils.getSimOperator(context));
        param.location = formalValue(LogConfig.self().getProvince_id());
        param.session_id = LogConfig.self().getSessionId();
        param.longitude = LogConfig.getValueByKey(context, "log_longitude", String.class);
        param.latitude = LogConfig.getValueByKey(context, "log_latitude", String.class);
        param.warehouse = LogConfig.self().getWarehouse();
        param.fdc_area_id = LogConfig.self().getFdcAreaId();
        param.userid = formalValue(LogConfig.self().getSessionUserName());
        param.vipruid = formalValue(LogConfig.self().getUserID());
        param.user_group = formalValue(LogConfig.self().user_group);
        param.app_source = LogConfig.self().getYoumengID();
        param.mid = LogConfig.self().getMid();
        param.deeplink_cps = LogConfig.self().getDeeplink_cps();
        param.other_cps = LogConfig.self().getOther_cps();
        param.service = "mobile.clientbaseinfo.logger";
        // A failure reading the device id is ignored and leaves imei unset.
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            param.imei = tm.getDeviceId();
        } catch (Exception e) {
        }
        // mid also fills device_token and idfv.
        param.device_token = param.mid;
        param.idfv = param.mid;
        param.start_from = String.valueOf(start_from);
        param.push_flag = isPush + "_" + 1;
        // The counters are read here, before the private summit resets or raises them.
        param.triggerstart_times = LogConfig.getValueByKey(context, "start_time", Long.class);
        param.triggerpage_times = LogConfig.getValueByKey(context, "page_time", Long.class);
        param.triggeractivity_times = LogConfig.getValueByKey(context, "activity_time", Long.class);
        // Falls back to the secondary ABI when the primary one is empty.
        param.cpu_arch = TextUtils.isEmpty(Build.CPU_ABI) ? Build.CPU_ABI2 : Build.CPU_ABI;
        param.cpu_bit = AppCoreUtils.getCpuBit();
        param.rom = SDKUtils.getRom();
        param.battery = getBattery(context);
        param.disk_usage = getDiskUsage(context);
        param.angle = angle;
        param.did = LogConfig.self().getDid();
        // Channel lookup is best effort. A two-element array gives its second element and anything
        // else gives an empty string; an exception skips both assignments, so both fields stay
        // unset.
        try {
            String[] etcChannels = SpecialChannelConfig.readChannelFromEtc(context);
            String[] apiChannels = readChannel(context);
            String antiOverlap = "";
            String oneself = "";
            if (etcChannels != null && etcChannels.length == 2) {
                antiOverlap = etcChannels[1];
            }
            if (apiChannels != null && apiChannels.length == 2) {
                // readChannel returns the name and then the cps, so this is the cps, or the
                // default standby id when cps is null.
                oneself = apiChannels[1];
            }
            param.anti_overlap_channel = antiOverlap;
            param.oneself_channel = oneself;
        } catch (Exception e) {
            MyLog.error(getClass(), e);
        }
        param.ext_data = new LClientParam.ExtData();
        param.ext_data.is_first_start = isNewInstall ? "1" : "0";
        // wifi 相关信息
        try {
            // Wi-Fi name, signal strength and access point address are filled only when connection
            // info is available; failures are printed and skipped.
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            if (info != null) {
                String ssid = info.getSSID();// 名称
                // getRssi is signal strength in dBm, e.g. -55.
                int rssi = info.getRssi(); // 强度
                String mac = info.getBSSID();
                param.wifi_ssid = ssid;
                param.wifi_strength = rssi;
                param.wifi_mac = mac;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return param;
    }

    /**
     * Returns the channel name and cps as a two-element array, putting the defaults above in place
     * of null parts. Returns null when ChannelReader finds no channel info.
     */
    public static String[] readChannel(Context context) throws Exception {
        ChannelReader.ChannelInfo cc = ChannelReader.getChannel(context);
        if (cc != null) {
            String YOUMEN_ID = cc.name != null ? cc.name : DEFALUT_YOUMEN_ID;
            String STANDBY_ID = cc.cps != null ? cc.cps : DEFALUT_STANDBY_ID;
            MyLog.info(ChannelReader.class, "readChannel:YOUMEN_ID=" + YOUMEN_ID + ", STANDBY_ID=" + STANDBY_ID);
            return new String[]{YOUMEN_ID, STANDBY_ID};
        }
        return null;
    }
}
