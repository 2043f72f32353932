// Stand-in for the modified Paho MQTT client the push code calls: a small MQTT 3.1.1 client, called members only.
package org.eclipse.paho.client.mqttv3;

/**
 * Stand-in for the modified Paho MQTT client the push code calls: a failed connect, refused
 * connection (reason code from CONNACK) or broken socket.
 */
public class MqttException extends Exception {
    public MqttException(int reasonCode) {
        super("MQTT error, reason code " + reasonCode);
    }

    public MqttException(Throwable cause) {
        super(cause);
    }
}
