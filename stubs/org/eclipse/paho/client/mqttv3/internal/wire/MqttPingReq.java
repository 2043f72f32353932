// Stand-in for the modified Paho MQTT client the push code calls: a small MQTT 3.1.1 client, called members only.
package org.eclipse.paho.client.mqttv3.internal.wire;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the modified Paho MQTT client the push code calls: PINGREQ, extended with an
 * optional message id and JSON. Without an id it is the plain two-byte ping; with one, its payload
 * is the id as an MQTT string followed by the JSON in UTF-8.
 */
public class MqttPingReq extends MqttWireMessage {
    private String pingMessageId;
    private String jsonMessages;

    public void setPingMessageId(String pingMessageId) {
        this.pingMessageId = pingMessageId;
    }

    public void setJsonMessages(String jsonMessages) {
        this.jsonMessages = jsonMessages;
    }

    @Override
    public byte[] getPayload() {
        if (pingMessageId == null) {
            return new byte[0];
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            writeUTF(out, pingMessageId);
            if (jsonMessages != null) {
                out.write(jsonMessages.getBytes(StandardCharsets.UTF_8));
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
