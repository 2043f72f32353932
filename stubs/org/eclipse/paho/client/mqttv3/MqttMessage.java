package org.eclipse.paho.client.mqttv3;

/**
 * Stand-in for the modified Paho MQTT client the push code calls: the payload of a received PUBLISH.
 */
public class MqttMessage {
    private final byte[] payload;
    private final int qos;

    public MqttMessage(byte[] payload, int qos) {
        this.payload = payload;
        this.qos = qos;
    }

    public byte[] getPayload() {
        return payload;
    }

    public int getQos() {
        return qos;
    }
}
