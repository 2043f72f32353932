/*
 * Keeps two push interval settings, one general and one for GPRS, in a process-wide singleton that
 * init seeds from saved preferences with defaults of 15 and 20. getSwitch fetches switches 59 and
 * 65 on an SDK thread-pool thread. It parses each matching item's status into the matching
 * interval and writes it back to preferences, so the next init starts from it. The intervals and
 * fetch bookkeeping are volatile because the pool thread writes them while callers read them
 * through the getters. init must run before getSwitch, since the fetch passes the stored context
 * to the REST call and to the preference writes.
 */
package com.ralvevo.jalsalia.commons.push;

import android.content.Context;
import android.os.Build;

import com.ralvevo.jalsalia.commons.api.middleware.api.IVipThreadPool;
import com.ralvevo.jalsalia.commons.api.rest.RestList;
import com.ralvevo.jalsalia.commons.api.rest.JalsaliaService;
import com.ralvevo.jalsalia.commons.push.services.OperationSwitchV1;
import com.ralvevo.jalsalia.commons.push.services.SwitchResult;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.preference.CommonPreferencesUtils;
import com.ralvevo.jalsalia.sdkmanager.SDKConstant;
import com.ralvevo.jalsalia.sdkmanager.SDKManager;

import java.util.Calendar;
import java.util.Date;
import java.util.concurrent.Callable;

public class DataPushGetSwitch {

    /**
     * Set only by init; stays null until then.
     */
    private Context context = null;

    private static DataPushGetSwitch dataPushGetSwitch = new DataPushGetSwitch();

    /**
     * Wall-clock millis of the last fetch that returned switch 59 or 65; 0 means none yet.
     */
    private volatile long getSwitchTime = 0L ;
    private volatile int pushInterval = PUSH_INTERVAL_TIME_STATIC;
    private volatile int pushGprsInterval = PUSH_GPRS_INTERVAL_TIME_STATIC;
    /**
     * Becomes true once any fetch returns switch 59 or 65, even if parsing its status failed;
     * until then every getSwitch call starts a new fetch.
     */
    private volatile boolean isGetSwitchTime = false;

    private DataPushGetSwitch() {

    }

    public static DataPushGetSwitch getInstance() {
        return dataPushGetSwitch;
    }

    private static final String PUSH_INTERVAL = "PUSH_INTERVAL";
    private static final String PUSH_GPRS_INTERVAL = "PUSH_GPRS_INTERVAL";
    private static final int PUSH_INTERVAL_TIME_STATIC = 15;
    private static final int PUSH_GPRS_INTERVAL_TIME_STATIC = 20;

    public void init(Context startContext) {
        context = startContext;

        // A missing preference falls back to the built-in default, so a fresh install reads 15 and
        // 20.
        pushInterval = CommonPreferencesUtils.getIntegerValue(context,PUSH_INTERVAL,PUSH_INTERVAL_TIME_STATIC);
        pushGprsInterval = CommonPreferencesUtils.getIntegerValue(context,PUSH_GPRS_INTERVAL,PUSH_GPRS_INTERVAL_TIME_STATIC);
    }

    /**
     * Returns at once and the fetch runs asynchronously, so the getters may still return the old
     * values right after this call.
     */
    public void getSwitch() {
        // 已获取过开关时，仅在0点且距上次获取超过1小时才重新获取
        if(isGetSwitchTime && (getHour() != 0 || getSwitchTime == 0L
                || System.currentTimeMillis() - getSwitchTime <= 1 * 60 * 60 * 1000)){
            // Example: the last fetch was at 23:30. A call at 00:10 is 40 minutes later and
            // returns here, while a call at 00:40 is 70 minutes later and fetches again. Any call
            // outside hour 0 returns here. The zero-timestamp test covers the moment after the
            // flag is set but before the time is stored.
            return ;
        }
        Runnable runnable = new Runnable() {

            @Override
            public void run() {

                OperationSwitchV1 param = new OperationSwitchV1();
                // Requests both switches in one call; the loop below maps 59 to the general
                // interval and 65 to the GPRS interval.
                param.switch_id = "59,65";
                param.area_id = "104104";
                // Sends the platform API level as a decimal string.
                param.os_version = String.valueOf(Build.VERSION.SDK_INT);
                try {
                    RestList<SwitchResult.SwitchItem> list = JalsaliaService.getRestHttpsList(context,param, SwitchResult.SwitchItem.class);
                    // A null or empty result leaves both intervals and the fetch flags unchanged,
                    // so the next getSwitch call tries again.
                    if (list != null && list.data != null && !list.data.isEmpty()) {
                        for(SwitchResult.SwitchItem item:list.data){
                            if("65".equals(item.switchId)){
                                try {
                                    // A status that is not an integer throws here; the old
                                    // interval stays in memory and in preferences, but the fetch
                                    // still counts as done below.
                                    pushGprsInterval = Integer.parseInt(item.status);
                                    CommonPreferencesUtils.addConfigInfo(context,PUSH_GPRS_INTERVAL,pushGprsInterval);
                                } catch (Exception e) {
                                    MyLog.error(DataPushGetSwitch.class, "Integer parseInt error", e);
                                }

                                MyLog.info("DataPush","LBS_CLCT_GPRS_v2 = " + pushGprsInterval);

                                isGetSwitchTime = true;
                                getSwitchTime = System.currentTimeMillis();
                            }
                            // Checked independently of 65, so a response holding both items
                            // updates both intervals, and the timestamp ends at the later
                            // assignment.
                            if("59".equals(item.switchId)){
                                try {
                                    pushInterval = Integer.parseInt(item.status);
                                    CommonPreferencesUtils.addConfigInfo(context,PUSH_INTERVAL,pushInterval);
                                } catch (Exception e) {
                                    MyLog.error(DataPushGetSwitch.class, "Integer parseInt error", e);
                                }

                                MyLog.info("DataPush","LBS_CLCT_v2 = " + pushInterval);

                                isGetSwitchTime = true;
                                getSwitchTime = System.currentTimeMillis();
                            }
                        }
                    }
                } catch (Exception e) {
                    MyLog.error(DataPushGetSwitch.class, "JalsaliaService getResult2List error", e);
                } catch (Throwable e) {
                    MyLog.error(DataPushGetSwitch.class, "JalsaliaService getResult2List Throwable", e);
                }
            }
        };
        ((IVipThreadPool) SDKManager.getService(SDKConstant.THREAD_POOL)).callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // The Callable only wraps the runnable to log around it; it returns null, and
                // callInBackground's result is not used here.
                MyLog.info(IVipThreadPool.class, "start...");
                runnable.run();
                MyLog.info(IVipThreadPool.class, "finished!");
                return null;
            }
        });
    }

    public int getPushInterval() {
        return pushInterval;
    }

    public int getPushGprsInterval() {
        return pushGprsInterval;
    }


    /**
     * Hour 0 to 23 of the current time in the device's default time zone.
     */
    private int getHour() {
        Date d = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

}
