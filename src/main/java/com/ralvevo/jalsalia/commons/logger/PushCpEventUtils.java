/*
 * Sends three push analytics events, for receipt, display and notification click, each through
 * CpEvent.trig under its own event name. All three build their properties with makeCpProperty, so
 * every event carries the same eight fields with the same fallbacks for missing values.
 */
package com.ralvevo.jalsalia.commons.logger;

import com.ralvevo.jalsalia.commons.utils.SDKUtils;

public class PushCpEventUtils {
    public static final String PUSH_NORMAL = "1";
    public static final String PUSH_CART = "2";
    public static final String PUSH_FLASH_CLOCK = "3";
    public static final String PUSH_MIPUSH = "4";

    public static void sendPushReceiveCpEvent(String group_id, String pushId, String pushType, String notification_type,
                                              String notification_channel, boolean isSwitch, String messageType, int wakeSymbol) {
        CpEvent.trig("active_te_push_receive", makeCpProperty(group_id, pushId, pushType, notification_type, notification_channel, isSwitch, messageType, wakeSymbol));
    }

    public static void sendPushDisplayedCpEvent(String group_id, String pushId, String pushType,
                                                String notification_type, String notification_channel, boolean isSwitch, String messageType, int wakeSymbol) {
        CpEvent.trig("active_te_push_display", makeCpProperty(group_id, pushId, pushType, notification_type, notification_channel, isSwitch, messageType, wakeSymbol));
    }

    public static void sendPushNotificationClickCpEvent(String group_id, String pushId, String pushType, String notification_type, String notification_channel, boolean isSwitch, String messageType, int wakeSymbol) {
        CpEvent.trig("active_push_click", makeCpProperty(group_id, pushId, pushType, notification_type, notification_channel, isSwitch, messageType, wakeSymbol));
    }

    /**
     * Fallbacks differ by field: group_id, pushId and pushType become "-99" when SDKUtils.isNull
     * reports them as null; notification_type becomes ""; notification_channel and messageType
     * pass through unchanged; isSwitch becomes "1" or "0"; and wakeSymbol is put as an int.
     */
    private static CpProperty makeCpProperty(String group_id, String pushId, String pushType,
                                             String notification_type, String notification_channel, boolean isSwitch, String messageType, int wakeSymbol) {
        return new CpProperty().put("group_id", SDKUtils.isNull(group_id) ? "-99" : group_id).put("pushId", SDKUtils.isNull(pushId) ? "-99" : pushId)
                .put("pushType", SDKUtils.isNull(pushType) ? "-99" : pushType).put("notification_type", notification_type == null ? "" : notification_type)
                .put("notification_channel", notification_channel).put("switch", isSwitch ? "1" : "0").put("messageType", messageType)
                .put("wakeSymbol", wakeSymbol);
    }
}
