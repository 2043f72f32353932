// Stand-in for the modified Paho MQTT client the push code calls: a small MQTT 3.1.1 client, called members only.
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
