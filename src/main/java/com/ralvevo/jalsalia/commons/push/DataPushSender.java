/*
 * Builds one MQTT ping request and hands it to a TimerPingReportSender, either as a bare heartbeat
 * or carrying a batch of messages. With no messages, the ping goes out with neither id nor
 * payload. Otherwise it carries the given id, or a random UUID when SDKUtils.isNull reports the id
 * missing, plus the messages serialized as JSON.
 */
package com.ralvevo.jalsalia.commons.push;

import com.ralvevo.jalsalia.commons.utils.JsonUtils;
import com.ralvevo.jalsalia.commons.utils.MyLog;
import com.ralvevo.jalsalia.commons.utils.SDKUtils;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.eclipse.paho.client.mqttv3.TimerPingReportSender;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttPingReq;

public class DataPushSender {

    private TimerPingReportSender reportSender = null; // 发送器
    private List<Map<String, Object>> messages;        // 发送的消息
    private String messageId;                          // 消息id
    public DataPushSender(TimerPingReportSender sender,List<Map<String,Object>> messages,String messageId){
        reportSender = sender;
        this. messages = messages;
        this.messageId = messageId;
    }

    public void sendData(){
        MqttPingReq pingReq = new MqttPingReq();
        if(messages == null || messages.isEmpty()){
            MyLog.info("DataPush","message Heartbeat");
        } else {
            try {
                if(SDKUtils.isNull(messageId)){
                    // The generated id is stored back in the field, so a second sendData on the
                    // same object reuses it.
                    messageId = UUID.randomUUID().toString();
                }
                pingReq.setPingMessageId(messageId);

                String message = JsonUtils.parseObj2Json(messages);
                // The serialized list is wrapped under a messages key, so [...] becomes
                // {"messages":[...]}; an empty serialization is passed on unwrapped.
                if(!SDKUtils.isNull(message)){
                    // 拼装json串格式
                    message = "{\"messages\":" + message + "}";
                }
                MyLog.info("DataPush","DataPushSender message = " + message);
                pingReq.setJsonMessages(message);
            } catch (Exception e) {
                MyLog.error(DataPushSender.class,"JsonUtils parse error",e);
            }
        }
        try {
            // Send errors are logged, not rethrown, so the caller cannot tell whether the ping
            // went out.
            reportSender.sendMqttPingReq(pingReq);
        } catch (Exception e) {
            MyLog.error(DataPushSender.class,"reportSender sendMqttPingReq error",e);
        }
    }
}
