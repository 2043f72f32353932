package org.eclipse.paho.client.mqttv3.internal;

import org.eclipse.paho.client.mqttv3.MqttCallback;

/**
 * Stand-in for the modified Paho MQTT client the push code calls: holds the client's MqttCallback.
 */
public class CommsCallback {
    private volatile MqttCallback mqttCallback;

    public void setCallback(MqttCallback mqttCallback) {
        this.mqttCallback = mqttCallback;
    }

    public MqttCallback getMqttCallback() {
        return mqttCallback;
    }
}
