// Stand-in for the modified Paho MQTT client the push code calls: a small MQTT 3.1.1 client, called members only.
package org.eclipse.paho.client.mqttv3;

/**
 * Stand-in for the modified Paho MQTT client the push code calls (stock Paho lacks its extra members):
 * the type of the message store handed to MqttClient. The push service passes null, so nothing is stored.
 */
public interface MqttClientPersistence {
}
