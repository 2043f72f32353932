// Stand-in for the modified Paho MQTT client the push code calls: a small MQTT 3.1.1 client, called members only.
package org.eclipse.paho.client.mqttv3;

import org.eclipse.paho.client.mqttv3.internal.wire.MqttWireMessage;

/**
 * Stand-in for the modified Paho MQTT client the push code calls: the client's callbacks, with the
 * two extra members of the modified client (the acknowledgement of an extended ping, and the tick
 * of the ping timer).
 */
public interface MqttCallback {
    void connectionLost(Throwable cause);

    void messageArrived(String topic, MqttMessage message) throws Exception;

    void deliveryComplete(IMqttDeliveryToken token);

    void notifyMqttAckResp(MqttWireMessage message);

    void notifyTimerSchedule();
}
