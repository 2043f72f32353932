package com.ralvevo.jalsalia.commons.push;

import android.content.Context;

import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.SDKUtils;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.paho.client.mqttv3.TimerPingReportSender;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttPingResp;

/**
 * DataPush over the push connection: the fetched user data waits in DataPushQueue, goes out in the
 * extended ping on each ping tick, and leaves the queue when the broker's answer carries its id.
 */
public class DataPushManager {
    private static final DataPushManager instance = new DataPushManager();

    private TimerPingReportSender reportSender;

    private DataPushManager() {
    }

    public static DataPushManager getInstance() {
        return instance;
    }

    public void init(Context context, TimerPingReportSender sender) {
        reportSender = sender;
        DataPushQueue.getInstance().init(context);
        DataPushFetchManager.getInstance().init(context);
        MyLog.info("DataPush", "DataPushManager init");
    }

    /**
     * One ping per queued batch, or a plain heartbeat when nothing waits: the ping timer is the
     * connection's only keep-alive.
     */
    public void execute(Context context) {
        HashMap<String, UserDataModel> map = DataPushQueue.getInstance().getUserDataMap();
        if (map == null || map.isEmpty()) {
            new DataPushSender(reportSender, null, null).sendData();
            return;
        }
        for (Map.Entry<String, UserDataModel> entry : map.entrySet()) {
            new DataPushSender(reportSender, entry.getValue().messages, entry.getKey()).sendData();
        }
    }

    public void checkMessage(MqttPingResp mqttPingResp) {
        String messageId = mqttPingResp.getPingMessageId();
        if (!SDKUtils.isNull(messageId)) {
            DataPushQueue.getInstance().removeSenderInQueue(messageId);
            MyLog.info("DataPush", "DataPushManager checkMessage remove messageId = " + messageId);
        }
    }
}
