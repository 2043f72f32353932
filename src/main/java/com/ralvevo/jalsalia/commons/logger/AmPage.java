/*
 * Builds a page-view record for the automatic page logger from the given name, start time and
 * parameter, plus session, user and location values read from LogConfig, and hands it to
 * DataStrategy.
 */
package com.ralvevo.jalsalia.commons.logger;

import com.ralvevo.jalsalia.commons.logger.mechanism.DataStrategy;
import com.ralvevo.jalsalia.commons.logger.param.auto.PageMonitor;

public class AmPage {

    public static void summit(String page_name, long start_time,
                              String page_param) {
        // A null or empty page name records nothing.
        if (page_name == null || page_name.length() <= 0)
            return;
        PageMonitor monitor = new PageMonitor();
        monitor.mid = LogConfig.self().getMid();
        monitor.session_id = LogConfig.self().getSessionId();
        monitor.service = "mobile.page.auto.logger";
        monitor.deeplink_cps = LogConfig.self().getDeeplink_cps();
        monitor.other_cps = LogConfig.self().getOther_cps();
        monitor.page_start_time = Long.toString(start_time);
        monitor.page_name = page_name;
        // page_id joins name and start time, e.g. "home" started at 1000 gives "home_1000".
        monitor.page_id = monitor.page_name + "_" + monitor.page_start_time;
        monitor.page_param = page_param;
        monitor.app_name = "shop_android";
        monitor.app_version = LogConfig.self().getApp_version();

        // An empty user id, login name or province is sent as null rather than as an empty string.
        monitor.user_id = formalValue(LogConfig.self().user_id);
        monitor.login_name = formalValue(LogConfig.self().login_name);
        monitor.warehouse = LogConfig.self().getWarehouse();
        monitor.fdc_area_id = LogConfig.self().getFdcAreaId();
        monitor.province = formalValue(LogConfig.self().getProvince_id());
        DataStrategy.Record(monitor);
    }

    private static String formalValue(String value) {
        if (value == null || value.length() <= 0)
            return null;
        return value;
    }
}
