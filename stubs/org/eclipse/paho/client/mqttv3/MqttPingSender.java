// Stand-in for the modified Paho MQTT client the push code calls: a small MQTT 3.1.1 client, called members only.
package org.eclipse.paho.client.mqttv3;

import org.eclipse.paho.client.mqttv3.internal.ClientComms;

/**
 * Stand-in for the modified Paho MQTT client the push code calls: what schedules the pings of a
 * connection (TimerPingReportSender is the project's own).
 */
public interface MqttPingSender {
    void init(ClientComms comms);

    void start();

    void stop();

    void schedule(long delayInMilliseconds);
}
