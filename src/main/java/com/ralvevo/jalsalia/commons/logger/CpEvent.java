/*
 * Builds click-style log events and hands each one to a batch recorder or a direct recorder. The
 * static trig overloads build and submit a record in one call. A CpEvent instance is filled step
 * by step instead: start, then property, status, describe and sendOption, and end submits it, but
 * only after start. An instance can be parked under a key in a static map with hold and taken back
 * with retrieve, and end drops the held entry. A trig may also update static last-click fields
 * that CpPage.build reads, so page logs carry the most recent click.
 */
package com.ralvevo.jalsalia.commons.logger;

import android.util.Log;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;
import com.ralvevo.jalsalia.commons.logger.batch.VipLogManager;
import com.ralvevo.jalsalia.commons.logger.mechanism.DataStrategy;
import com.ralvevo.jalsalia.commons.logger.param.LEventParam;
import com.ralvevo.jalsalia.commons.logger.param.NewLEventParam;

import java.util.HashMap;
import java.util.Map;

public class CpEvent {

    /**
     * Shared by hold, retrieve and release. A key maps to one event, and the event keeps that key
     * in tag so it can remove itself later.
     */
    private static Map<Object, CpEvent> cp_holder = new HashMap<Object, CpEvent>();
    private Object tag;

    private String active = "";
    private Object property;
    /**
     * A null status means no status value is set, and commonConfig then writes an empty string.
     * start sets it to true.
     */
    private Boolean status;
    private String status_description = "";
    private CpOption option;

    /**
     * end checks this flag. start sets it, and release clears it only when the event was held
     * under a key.
     */
    private boolean start_status = false;
    private String page_id = null;

    // last cp click info for cp page
    private static String latestClickActivity = "";
    private static String latestClickActivityParams = "";

    public CpEvent(String active) {
        this.active = active;
    }

    public static void start(CpEvent cp) {
        if (cp == null)
            return;

        // The page id is taken at start, not at end, so an event that ends after navigating away
        // still belongs to the page where it began.
        cp.page_id = LogConfig.self().page_id;

        cp.start_status = true;
        cp.status = true;
        // Clears any earlier description. Unless describe is called afterwards, build writes null.
        cp.status_description = null;
    }

    public static void property(CpEvent cp, Object property) {
        if (cp == null)
            return;
        cp.property = property;
    }

    public static void status(CpEvent cp, boolean status) {
        if (cp == null)
            return;

        cp.status = status;
    }

    public static void describe(CpEvent cp, Object description) {
        if (cp == null)
            return;
        // String.valueOf turns a null description into the text "null". formalValue keeps that
        // text, because it nulls only empty strings.
        cp.status_description = String.valueOf(description);
    }

    public static void end(CpEvent cp) {
        // Calling end without a prior start does nothing.
        if (cp == null || cp.start_status == false)
            return;
        LEventParam cp_client = cp.build();
        // build returns null when active is null. In that case the event is neither released nor
        // submitted.
        if (cp_client != null) {
            cp.release();
            CpEvent.summit(cp_client);
        }
    }

    public static void end(CpEvent cp, boolean status) {
        status(cp, status);

        end(cp);
    }

    public static void sendOption(CpEvent cp, CpOption option) {
        if (cp == null)
            return;
        cp.option = option;
    }

    /**
     * Each shorter overload passes null for the missing arguments. All of them use LogConfig's
     * current page id.
     */
    public static void trig(String active) {
        trig(active, null);
    }

    public static void trig(String active, Object property) {
        trig(active, property, null);
    }

    public static void trig(String active, Object property, Boolean status) {
        trig(active, property, null, status);
    }

    public static void trig(String active, Object property, Object status_descrit, Boolean status) {
        trig(active, property, status_descrit, status, null);
    }

    public static void trig(String active, Object property, Object status_descrit, Boolean status, CpOption option) {
        doTrig(active, property, status_descrit, status, option, LogConfig.self().page_id);
    }

    /**
     * 用于曝光事件, pageUrl 传曝光事件被触发时所在页面的 page_id
     * 
     * @param active
     * @param property
     * @param status_descrit
     * @param status
     * @param option
     * @param pageUrl
     */
    public static void trigExpose(String active, Object property, Object status_descrit, Boolean status,
            CpOption option, String pageUrl) {
        doTrig(active, property, status_descrit, status, option, pageUrl);
    }

    /**
     * With a NewLEventParam the id is always recorded. Otherwise the code is recorded if it
     * contains "click", or if it contains none of "expose", "collect", "alert" or "display".
     * Examples: "banner_expose" is skipped, "banner_click" is recorded, and "expose_click" is
     * recorded because "click" wins.
     */
    private static void setupLatestClickActivity(LEventParam cp_client, boolean isNewParam) {
        if (isNewParam) {
            NewLEventParam newLEventParm = (NewLEventParam) cp_client;
            latestClickActivity = newLEventParm.activity_id;
            Log.i("LATEST_ACTIVITY", "latest_activity: " + latestClickActivity);
            Object prop = newLEventParm.activity_param;
            latestClickActivityParams = prop == null ? "" : prop.toString();
        } else {
            String activity = cp_client.activity; // 埋点Code
            Object prop = cp_client.activity_propety; // 埋点参数
            if (activity == null) {
                return;
            }
            if (activity.contains("click")
                    || (!activity.contains("expose") && !activity.contains("collect") && !activity.contains("alert") && !activity
                            .contains("display"))) {
                latestClickActivity = activity;
                Log.i("LATEST_ACTIVITY", "latest_activity: " + latestClickActivity);
                latestClickActivityParams = prop == null ? "" : prop.toString();
            }
        }

    }

    private static void doTrig(String active, Object property, Object status_descrit, Boolean status,
            CpOption option, String pageId) {
        if (active != null) {
            // A ClickCpOption switches the record to NewLEventParam, which stores the code and
            // parameters in activity_id and activity_param.
            boolean isNewParm = option != null && option instanceof ClickCpOption;
            LEventParam cp_client = isNewParm ? new NewLEventParam() : new LEventParam();
            Object activity_propety = formalValue(property);
            // 设置Code和参数
            if (isNewParm) {
                NewLEventParam newLEventParm = (NewLEventParam) cp_client;
                newLEventParm.activity_id = active;
                newLEventParm.activity_param = activity_propety;
            } else {
                cp_client.activity = active;
                cp_client.activity_propety = activity_propety;
            }
            setupLatestClickActivity(cp_client, isNewParm);
            if (status != null) {
                // true becomes "1" and false becomes "0". A null status stays unset here, and
                // commonConfig turns it into "".
                cp_client.status = status == true ? "1" : "0";
            }
            // A null description reaches formalValue as the text "null" and is kept. Only an empty
            // string becomes null.
            cp_client.status_descrit = formalValue(String.valueOf(status_descrit));

            cp_client.setOption(option);
            cp_client.page_id = pageId;

            commonConfig(cp_client);

            summit(cp_client);
        }
    }

    /**
     * When the key already holds an event, that event's tag is cleared, so its later release
     * cannot remove the newly held entry.
     */
    public static void hold(CpEvent cp, Object key) {
        if (key == null || cp == null)
            return;
        CpEvent old = cp_holder.put(key, cp);
        if (old != null) {
            old.tag = null;
        }
        cp.tag = key;
    }

    /**
     * Every given key is removed, and each event found loses its tag. The first event found in key
     * order is returned. Example: retrieve(a, b) with both held removes both and returns a's
     * event.
     */
    public static CpEvent retrieve(Object... keys) {
        if (keys == null || keys.length <= 0)
            return null;
        CpEvent c_cpEvent = null;
        for (int i = 0; i < keys.length; i++) {
            if (keys[i] != null) {
                CpEvent old = cp_holder.remove(keys[i]);
                if (old != null) {
                    old.tag = null;
                    if (c_cpEvent == null)
                        c_cpEvent = old;
                }
            }
        }
        return c_cpEvent;
    }

    /**
     * LogUtils.isBatch decides from the option whether the record goes to VipLogManager.record or
     * to DataStrategy.Record.
     */
    protected static void summit(LEventParam cp_client) {
        if (LogUtils.isBatch(cp_client != null ? cp_client.getOption() : null)) {
            VipLogManager.record(cp_client);
        } else {
            DataStrategy.Record(cp_client);
        }
    }

    /**
     * Maps an empty string to null so the field is left out. Other strings and null pass through
     * unchanged.
     */
    protected static String formalValue(String value) {

        return (value != null && value.length() > 0) ? value : null;
    }

    /**
     * Only String values are normalised. Any other object, including a CpProperty, is returned as
     * is.
     */
    protected static Object formalValue(Object value) {
        if (value instanceof String) {
            return formalValue((String) value);
        } else {
            return value;
        }
    }

    public static String getLatestClickActivity() {
        return latestClickActivity;
    }

    public static String getLatestClickActivityParams() {
        return latestClickActivityParams;
    }

    public static void setLatestClickActivity(String latestClickActivity) {
        CpEvent.latestClickActivity = latestClickActivity;
    }

    public static void setLatestClickActivityParams(String latestClickActivityParams) {
        CpEvent.latestClickActivityParams = latestClickActivityParams;
    }

    /**
     * Does nothing for an event that was never held. In that case start_status also stays true.
     */
    private void release() {
        if (tag != null) {
            cp_holder.remove(tag);
            tag = null;
            start_status = false;
        }
    }

    /**
     * Unlike doTrig, build always creates a plain LEventParam, even with a ClickCpOption, and it
     * does not update the last-click fields. It returns null when active is null.
     */
    public LEventParam build() {
        LEventParam cp_client = null;
        if (active != null) {
            cp_client = new LEventParam();
            cp_client.activity = active;
            cp_client.activity_propety = formalValue(property);

            if (status != null) {
                cp_client.status = status == true ? "1" : "0";
            }
            cp_client.status_descrit = formalValue(status_description);

            cp_client.setOption(option);
            cp_client.page_id = page_id;

            commonConfig(cp_client);

            // Stamped after commonConfig sets activity_starttime. Both times come from the current
            // clock plus LogConfig's time deviation.
            cp_client.activity_endtime = Long
                    .toString(System.currentTimeMillis() + LogConfig.self().getTime_deviation());
        }

        return cp_client;
    }

    /**
     * Copies session, user, app and location fields from LogConfig into the record. Empty user
     * fields become null through formalValue. service is fixed for every activity record.
     */
    protected static void commonConfig(LEventParam cp_client) {
        cp_client.mid = LogConfig.self().getMid();
        cp_client.deeplink_cps = LogConfig.self().getDeeplink_cps();
        cp_client.other_cps = LogConfig.self().getOther_cps();
        cp_client.service = "mobile.activityinfo.logger";
        cp_client.userid = formalValue(LogConfig.self().getSessionUserName());
        cp_client.vipruid = formalValue(LogConfig.self().getUserID());
        cp_client.channel = LogConfig.self().getChannel();
        cp_client.user_class = formalValue(LogConfig.self().user_type);
        cp_client.user_group = formalValue(LogConfig.self().user_group);
        cp_client.user_label = formalValue(LogConfig.self().getUser_label(CommonsConfig.getInstance().getContext()));
        cp_client.app_name = LogConfig.self().getAppName();
        cp_client.app_version = LogConfig.self().app_version;
        cp_client.warehouse = LogConfig.self().getWarehouse();
        cp_client.fdc_area_id = LogConfig.self().getFdcAreaId();
        cp_client.location = formalValue(LogConfig.self().getProvince_id());
        cp_client.face_flag = "0_1";
        cp_client.session_id = LogConfig.self().getSessionId();
        // Turns an unset status into an empty string, so the field is never null.
        if (cp_client.status == null) {
            cp_client.status = "";
        }
        cp_client.activity_starttime = Long
                .toString(System.currentTimeMillis() + LogConfig.self().getTime_deviation());
    }
}
