// Stand-in for the modified Paho MQTT client the push code calls: a small MQTT 3.1.1 client, called members only.
package org.eclipse.paho.client.mqttv3;

/**
 * Stand-in for the modified Paho MQTT client the push code calls: the CONNECT options it sets
 * (keep-alive and connection timeout in seconds, clean session).
 */
public class MqttConnectOptions {
    private int keepAliveInterval = 60;
    private boolean cleanSession = true;
    private int connectionTimeout = 30;

    public void setKeepAliveInterval(int keepAliveInterval) {
        this.keepAliveInterval = keepAliveInterval;
    }

    public int getKeepAliveInterval() {
        return keepAliveInterval;
    }

    public void setCleanSession(boolean cleanSession) {
        this.cleanSession = cleanSession;
    }

    public boolean isCleanSession() {
        return cleanSession;
    }

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public int getConnectionTimeout() {
        return connectionTimeout;
    }
}
