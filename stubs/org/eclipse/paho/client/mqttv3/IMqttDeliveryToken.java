package org.eclipse.paho.client.mqttv3;

/**
 * Stand-in for the modified Paho MQTT client the push code calls: the token handed to
 * MqttCallback.deliveryComplete. The push service publishes nothing, so it carries nothing.
 */
public interface IMqttDeliveryToken {
}
