// Stand-in for the modified Paho MQTT client the push code calls: a small MQTT 3.1.1 client, called members only.
package org.eclipse.paho.client.mqttv3.internal.wire;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the modified Paho MQTT client the push code calls: PINGRESP, carrying the id of the
 * extended ping it answers (null for a plain ping).
 */
public class MqttPingResp extends MqttWireMessage {
    private final String pingMessageId;

    /** Reads the packet from the bytes after its fixed header. */
    public MqttPingResp(byte[] payload) {
        if (payload.length >= 2) {
            int len = ((payload[0] & 0xff) << 8) | (payload[1] & 0xff);
            pingMessageId = new String(payload, 2, len, StandardCharsets.UTF_8);
        } else {
            pingMessageId = null;
        }
    }

    public String getPingMessageId() {
        return pingMessageId;
    }

    @Override
    public byte[] getPayload() {
        return new byte[0];
    }
}
