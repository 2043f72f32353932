// Stand-in for the modified Paho MQTT client the push code calls: a small MQTT 3.1.1 client, called members only.
package org.eclipse.paho.client.mqttv3;

/**
 * Stand-in for the modified Paho MQTT client the push code calls: the token handed to
 * MqttCallback.deliveryComplete. The push service publishes nothing, so it carries nothing.
 */
public interface IMqttDeliveryToken {
}
