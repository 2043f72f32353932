/*
 * Receives the broadcast sent when a notification is clicked. It collects the push details from
 * the intent's extras into one JSON object and passes that object's text to
 * VpmaxxAdapter.receiveNotification. The public constants are the action and extra keys the sender
 * must use. Some extras are renamed on the way: push_notification_channel becomes push_channel,
 * push_notification_type becomes cssType, and the wake symbol becomes wakeSymbol.
 */
package com.synerel.base.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.synerel.base.VpmaxxAdapter;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationBroadcastReceiver extends BroadcastReceiver {
    public static final String CLICKED_ACTION = "com.synerel.base.push.NotificationBroadcastReceiver.CLICKED";
    public static final String GROUP_ID = "group_id";
    public static final String MSG_TYPE = "msg_type";
    public static final String NOTIFICATION_CUSTOM_PROPERTY = "NOTIFICATION_CUSTOM_PROPERTY";
    public static final String NOTIFICATION_CUSTOM_PROPERTY_MAP = "NOTIFICATION_CUSTOM_PROPERTY_MAP";
    public static final String PUSH_ID = "push_id";
    public static final String PUSH_NOTIFICATION_CHANNEL = "push_notification_channel";
    public static final String PUSH_NOTIFICATION_TYPE = "push_notification_type";
    public static final String PUSH_NOTIFICATION_WAKESYMBOL = "PUSH_NOTIFICATION_WAKESYMBOL";
    public static final String PUSH_TYPE = "push_type";

    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored.
        if (intent.getAction().equals(CLICKED_ACTION)) {
            JSONObject jSONObject = new JSONObject();
            try {
                // JSONObject.put with a null value removes the key, so a missing extra simply
                // leaves that field out of the JSON.
                jSONObject.put(PUSH_ID, intent.getStringExtra(PUSH_ID));
                jSONObject.put("group_id", intent.getStringExtra("group_id"));
                jSONObject.put(MSG_TYPE, intent.getStringExtra(MSG_TYPE));
                jSONObject.put("push_channel", intent.getStringExtra(PUSH_NOTIFICATION_CHANNEL));
                jSONObject.put("cssType", intent.getStringExtra(PUSH_NOTIFICATION_TYPE));
                jSONObject.put("wakeSymbol", intent.getStringExtra(PUSH_NOTIFICATION_WAKESYMBOL));
                jSONObject.put("custom_property", intent.getStringExtra(NOTIFICATION_CUSTOM_PROPERTY));
                jSONObject.put("customPropertyMap", intent.getSerializableExtra(NOTIFICATION_CUSTOM_PROPERTY_MAP));
            } catch (JSONException e) {
                // A failed put is only printed. The JSON built up to that point is still logged
                // and sent below.
                e.printStackTrace();
            }
            String message = jSONObject.toString();
            MyLog.debug((Class<?>) NotificationBroadcastReceiver.class, "Notification Clicked , " + message);
            VpmaxxAdapter.getInstance().receiveNotification(jSONObject.toString());
        }
    }
}
