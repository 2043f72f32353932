// Stand-in for the modified Paho MQTT client the push code calls: a small MQTT 3.1.1 client, called members only.
package org.eclipse.paho.client.mqttv3;

import org.eclipse.paho.client.mqttv3.internal.ClientComms;

/**
 * Stand-in for the modified Paho MQTT client the push code calls: a blocking MQTT 3.1.1 client for
 * one "tcp://host:port" server and client id; the work is done by ClientComms. Persistence is not
 * kept (the push service passes null).
 */
public class MqttClient {
    private final ClientComms comms;

    public MqttClient(String serverURI, String clientId, MqttClientPersistence persistence, MqttPingSender pingSender) throws MqttException {
        comms = new ClientComms(serverURI, clientId, pingSender);
    }

    public void setCallback(MqttCallback callback) {
        comms.getCallback().setCallback(callback);
    }

    public void connect(MqttConnectOptions options) throws MqttException {
        comms.connect(options);
    }

    public boolean isConnected() {
        return comms.isConnected();
    }

    public void disconnect() throws MqttException {
        comms.disconnect();
    }

    /** Ends the client; refused while connected, as a connection that has ended holds nothing more. */
    public void close() throws MqttException {
        if (comms.isConnected()) {
            throw new MqttException(32100);
        }
    }
}
