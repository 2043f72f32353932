package org.eclipse.paho.client.mqttv3;

import java.util.Timer;
import java.util.TimerTask;

import org.eclipse.paho.client.mqttv3.internal.ClientComms;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttPingReq;

/**
 * MqttPingSender implementation using java.util.Timer.
 * <p/>
 * The timer only notifies the MqttCallback periodically; pings are sent
 * through sendMqttPingReq.
 */
public class TimerPingReportSender implements MqttPingSender {
    private ClientComms comms;
    private Timer timer;	// Timer used to schedule callback notifications

    public TimerPingReportSender() {
    }

    @Override
    public void init(ClientComms comms) {
        if (comms == null) {
            throw new IllegalArgumentException(
                    "ClientComms cannot be null.");
        }
        this.comms = comms;
    }

    @Override
    public void start() {
        // Requires init to have run first, since comms is dereferenced here.
        long keepAlive = comms.getKeepAlive();
        if (keepAlive <= 0) {
            // client disable the keepAlive, set it to default
            keepAlive = 300000; //  5 min as default
        }

        timer = new Timer();
        // First notification fires one keepAlive after start, then every keepAlive milliseconds at
        // fixed rate.
        timer.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                // Skips the tick while no callback or MqttCallback is set.
                if (comms.getCallback() != null
                    && comms.getCallback().getMqttCallback() != null) {
                    comms.getCallback().getMqttCallback().notifyTimerSchedule();
                }
            }
        }, keepAlive, keepAlive);
    }

    @Override
    public void stop() {
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void schedule(long delayInMilliseconds) {
        // Delays are ignored; timing comes only from the timer set in start.
        return;
    }

    public void sendMqttPingReq(MqttPingReq pingReq) {
        // Does nothing if init has not been called.
        if (comms!=null) {
            comms.checkForActivity(pingReq);
        }
    }

}
