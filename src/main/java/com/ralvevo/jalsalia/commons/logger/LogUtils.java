/*
 * Counts page and event log items and adds those counts into running totals stored through
 * LogConfig, and offers helpers that read the CpOption attached to a log item and build a CpPage
 * from Intent extras. Single-item and batch counters are kept apart but both flush into the same
 * "page_time" and "activity_time" entries. A counter is flushed once it reaches MAX_STATISTICS or
 * when force is true, then reset to zero, so the stored totals lag by at most the unflushed
 * counts. sendCpFromIntent builds a page with createCpPageFromIntent and then enters it.
 */
package com.ralvevo.jalsalia.commons.logger;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ralvevo.jalsalia.commons.logger.param.LBaseParam;
import com.ralvevo.jalsalia.commons.logger.param.LClientParam;
import com.ralvevo.jalsalia.commons.logger.param.LEventParam;
import com.ralvevo.jalsalia.commons.logger.param.LPageParam;
import com.ralvevo.jalsalia.commons.logger.param.PushParam;
import com.ralvevo.jalsalia.commons.utils.JsonUtils;
import com.ralvevo.jalsalia.commons.utils.MyLog;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class LogUtils {

    /**
     * Lazily created shared instance; the counters below live on it, so all callers add to the
     * same counts.
     */
    private static LogUtils self;

    public static LogUtils self() {
        if (self == null) {
            self = new LogUtils();
        }
        return self;
    }

    /**
     * Counts gathered since the last flush; the single pair is fed by statisticsSingle and the
     * batch pair by statisticsBatch.
     */
    private int single_page_times = 0;
    private int single_active_times = 0;
    private int batch_page_times = 0;
    private int batch_active_times = 0;
    private final int MAX_STATISTICS = 50;

    private LogUtils() {
    }

    /**
     * Only LPageParam and LEventParam are counted; any other object, including null, leaves both
     * counters unchanged.
     */
    public void statisticsSingle(Object logItem) {
        if (logItem instanceof LPageParam) {
            single_page_times++;
        } else if (logItem instanceof LEventParam) {
            single_active_times++;
        }
    }

    /**
     * Read, add, write: for example a stored "page_time" of 120 plus 50 pending gives 170, and the
     * counter goes back to 0. With force true, a counter is flushed even below 50, including at 0,
     * which rewrites the same total.
     */
    public void saveSingleStatistics(Context context, boolean force) {
        if (single_page_times >= MAX_STATISTICS || force) {
            long times = LogConfig.getValueByKey(context, "page_time", Long.class);
            times += single_page_times;
            LogConfig.addConfigInfo(context, "page_time", times);

            single_page_times = 0;
        }

        if (single_active_times >= MAX_STATISTICS || force) {
            long times = LogConfig.getValueByKey(context, "activity_time", Long.class);
            times += single_active_times;
            LogConfig.addConfigInfo(context, "activity_time", times);

            single_active_times = 0;
        }

    }

    /**
     * A null list is ignored; each element is classified as in statisticsSingle.
     */
    public void statisticsBatch(List<Object> logList) {
        if (logList == null) {
            return;
        }

        for (Object logItem : logList) {
            if (logItem instanceof LPageParam) {
                batch_page_times++;
            } else if (logItem instanceof LEventParam) {
                batch_active_times++;
            }
        }
    }

    /**
     * Same flush rule as saveSingleStatistics, and it adds into the same two keys, so stored
     * totals combine single and batch counts.
     */
    public void saveBatchStatistics(Context context, boolean force) {
        if (batch_page_times >= MAX_STATISTICS || force) {
            long times = LogConfig.getValueByKey(context, "page_time", Long.class);
            times += batch_page_times;
            LogConfig.addConfigInfo(context, "page_time", times);

            batch_page_times = 0;
        }

        if (batch_active_times >= MAX_STATISTICS || force) {
            long times = LogConfig.getValueByKey(context, "activity_time", Long.class);
            times += batch_active_times;
            LogConfig.addConfigInfo(context, "activity_time", times);

            batch_active_times = 0;
        }
    }

    /**
     * Parses the JSON into a CpOption and returns its httpMethod; an empty string, a null parse
     * result or any exception gives 0.
     */
    public int getSendMethod(String optionStr) {
        if (!TextUtils.isEmpty(optionStr)) {
            try {
                CpOption option = JsonUtils.parseJson2Obj(optionStr, CpOption.class);
                if (option != null) {
                    return option.httpMethod;
                }
            } catch (Exception ex) {

            }
        }
        return 0;
    }

    /**
     * True only for an LBaseParam whose option is a CpOption with realTime set; anything else
     * gives false.
     */
    public boolean isRealTime(Object logItem) {
        if (logItem instanceof LBaseParam) {//目前只针对LBaseParam
            Object option = ((LBaseParam) logItem).getOption();
            if (option instanceof CpOption) {
                return ((CpOption) option).realTime;
            }
        }
        return false;
    }

    /**
     * Returns the option's toString for an LBaseParam or PushParam carrying a CpOption, null if
     * the option is of another type, and throws IllegalArgumentException for any other object, so
     * callers must pass one of those two kinds.
     */
    public String getExtraOption(Object logItem) {
        if (logItem instanceof LBaseParam) {
            Object option = ((LBaseParam) logItem).getOption();
            if (option instanceof CpOption) {
                return option.toString();
            }
        } else if (logItem instanceof PushParam) {
            Object option = ((PushParam) logItem).getOption();
            if (option instanceof CpOption) {
                return option.toString();
            }
        } else {
            throw new IllegalArgumentException("log object has not method called \"getOption\".");
        }
        return null;
    }

    /**
     * Takes the CpOption itself rather than the log item; it is batch only when both its isBatch
     * flag and LogConfig's new batch switch are on.
     */
    public static boolean isBatch(Object logItem) {
        boolean isBatch = false;
        if (logItem instanceof CpOption && LogConfig.self().isNewBatchLogSwitch()) {
            CpOption option = (CpOption) logItem;
            isBatch = option.isBatch;
        }
        return isBatch;
    }


    /**
     * Joins OS, OS version, phone model, app version and mid with underscores, such as
     * "a_b_c_d_e"; any exception is logged and yields an empty string.
     */
    public static String getTalkdataLabel() {
        StringBuilder key = new StringBuilder();
        try {
            LClientParam param = new LClientParam();
            key.append(param.opsystem).append("_").append(param.opsystem_version)
                    .append("_").append(param.phone_model).append("_")
                    .append(LogConfig.self().getApp_version()).append("_")
                    .append(LogConfig.self().getMid());
            return key.toString();
        } catch (Exception e) {
            MyLog.error(LogUtils.class, "getDeviceKey error", e);
            return "";
        }
    }

    /**
     * 通过intent创建Cp对象
     *
     * @param intent
     */
    public static CpPage createCpPageFromIntent(Intent intent) {
        // A null intent or an absent "cp_page_name" extra yields null, and no page is built.
        String page_name = intent == null ? null : intent.getStringExtra("cp_page_name");
        if (page_name != null) {
            CpPage cpPage = new CpPage(page_name);

            // -1 marks an absent origin, in which case setOrigin is not called.
            int page_origin = intent.getIntExtra("cp_page_origin", -1);
            if (page_origin != -1) {
                cpPage.setOrigin(page_origin);
            }
            //如果是带一个参数的,设置参数
            HashMap properties = (HashMap) intent.getSerializableExtra("cp_properties");
            if (properties != null && !properties.isEmpty()) {
                CpProperty cpProperty = new CpProperty();
                Iterator iterator = properties.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    String value = (String) properties.get(key);
                    cpProperty.put(key, value);
                }
                CpPage.property(cpPage, cpProperty);
            } else {
                String page_property = intent.getStringExtra("cp_page_propety");
                if (page_property != null)
                    CpPage.property(cpPage, page_property);
            }

            return cpPage;
        }
        return null;
    }

    /**
     * 通过intent发送Cp请求
     *
     * @param intent
     */
    public static boolean sendCpFromIntent(Intent intent) {
        // Returns whether a page could be built and entered.
        CpPage cpPage = createCpPageFromIntent(intent);
        if (cpPage != null) {
            CpPage.enter(cpPage);
            return true;
        }
        return false;
    }

    /**
     * Null or empty becomes "-99", the marker these classes use for a missing value.
     */
    public static String valueOf(String str) {
        return TextUtils.isEmpty(str) ? "-99" : str;
    }
}
