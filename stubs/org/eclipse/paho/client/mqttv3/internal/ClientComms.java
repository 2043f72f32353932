// Stand-in for the modified Paho MQTT client the push code calls: a small MQTT 3.1.1 client, called members only.
package org.eclipse.paho.client.mqttv3.internal;

import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.MqttPingSender;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttPingReq;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttPingResp;
import org.eclipse.paho.client.mqttv3.internal.wire.MqttWireMessage;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the modified Paho MQTT client the push code calls: one MQTT 3.1.1 connection over
 * TCP. It connects with the options, reads packets on its own thread (PUBLISH is handed to the
 * callback, then acknowledged for QoS 1 and 2; PINGRESP goes to notifyMqttAckResp), sends pings
 * when the ping sender asks, and reports a broken connection through connectionLost.
 */
public class ClientComms {
    private final String host;
    private final int port;
    private final String clientId;
    private final MqttPingSender pingSender;
    private final CommsCallback callback = new CommsCallback();
    private Socket socket;
    private OutputStream out;
    private volatile boolean connected;
    private volatile boolean closing;
    private long keepAlive;

    public ClientComms(String serverURI, String clientId, MqttPingSender pingSender) {
        URI uri = URI.create(serverURI);
        // Only plain tcp URIs work here, with port 1883 when none is given; stock Paho also
        // accepts ssl, ws, wss and local URIs.
        if (!"tcp".equals(uri.getScheme())) {
            throw new IllegalArgumentException("unsupported URI: " + serverURI);
        }
        this.host = uri.getHost();
        this.port = uri.getPort() == -1 ? 1883 : uri.getPort();
        this.clientId = clientId;
        this.pingSender = pingSender;
    }

    public CommsCallback getCallback() {
        return callback;
    }

    /** Keep-alive in milliseconds. */
    public long getKeepAlive() {
        return keepAlive;
    }

    public boolean isConnected() {
        return connected;
    }

    public synchronized void connect(MqttConnectOptions options) throws MqttException {
        keepAlive = options.getKeepAliveInterval() * 1000L;
        int timeout = options.getConnectionTimeout() * 1000;
        Socket s = new Socket();
        try {
            s.connect(new InetSocketAddress(host, port), timeout);
            s.setSoTimeout(timeout);
            socket = s;
            out = s.getOutputStream();
            DataInputStream in = new DataInputStream(s.getInputStream());
            ByteArrayOutputStream p = new ByteArrayOutputStream();
            MqttWireMessage.writeUTF(p, "MQTT");
            p.write(4);
            // The CONNECT never carries a will, user name or password, which stock Paho adds when
            // set in its options.
            p.write(options.isCleanSession() ? 0x02 : 0);
            p.write(options.getKeepAliveInterval() >> 8);
            p.write(options.getKeepAliveInterval() & 0xff);
            MqttWireMessage.writeUTF(p, clientId);
            send(0x10, p.toByteArray());
            int header = in.readUnsignedByte();
            byte[] ack = readBody(in);
            if ((header >> 4) != 2 || ack.length < 2) {
                throw new IOException("no CONNACK");
            }
            if (ack[1] != 0) {
                s.close();
                throw new MqttException(ack[1]);
            }
            s.setSoTimeout(0);
            connected = true;
            closing = false;
            Thread reader = new Thread(() -> read(in), "MQTT Rec: " + clientId);
            reader.setDaemon(true);
            reader.start();
            if (pingSender != null) {
                pingSender.init(this);
                pingSender.start();
            }
        } catch (IOException e) {
            close();
            throw new MqttException(e);
        }
    }

    /** Sends the ping, extended with its id and JSON when they are set. */
    public void checkForActivity(MqttPingReq pingReq) {
        // Sends the ping every time it is called; stock Paho sends one only when the keep-alive
        // has passed without traffic, and ends the connection when a ping goes unanswered.
        try {
            send(0xC0, pingReq.getPayload());
        } catch (IOException e) {
            lost(e);
        }
    }

    public void disconnect() throws MqttException {
        closing = true;
        try {
            // The DISCONNECT goes out at once; stock Paho first waits up to 30 seconds for pending
            // work.
            send(0xE0, new byte[0]);
        } catch (IOException e) {
            throw new MqttException(e);
        } finally {
            close();
        }
    }

    private void read(DataInputStream in) {
        try {
            while (true) {
                int header = in.readUnsignedByte();
                byte[] body = readBody(in);
                int type = header >> 4;
                if (type == 3) {
                    int qos = (header >> 1) & 3;
                    int topicLength = ((body[0] & 0xff) << 8) | (body[1] & 0xff);
                    String topic = new String(body, 2, topicLength, StandardCharsets.UTF_8);
                    int pos = 2 + topicLength;
                    int id = 0;
                    if (qos > 0) {
                        id = ((body[pos] & 0xff) << 8) | (body[pos + 1] & 0xff);
                        pos += 2;
                    }
                    byte[] payload = new byte[body.length - pos];
                    System.arraycopy(body, pos, payload, 0, payload.length);
                    MqttCallback cb = callback.getMqttCallback();
                    if (cb != null) {
                        // Runs on the reader thread and, for QoS 2, as soon as PUBLISH arrives;
                        // stock Paho delivers on its own callback thread, and a QoS 2 message only
                        // after PUBREL.
                        cb.messageArrived(topic, new MqttMessage(payload));
                    }
                    if (qos == 1) {
                        send(0x40, new byte[]{(byte) (id >> 8), (byte) id});
                    } else if (qos == 2) {
                        send(0x50, new byte[]{(byte) (id >> 8), (byte) id});
                    }
                } else if (type == 6) {
                    send(0x70, body);
                } else if (type == 13) {
                    MqttCallback cb = callback.getMqttCallback();
                    if (cb != null) {
                        cb.notifyMqttAckResp(new MqttPingResp(body));
                    }
                }
            }
        } catch (Exception e) {
            lost(e);
        }
    }

    private void lost(Throwable cause) {
        if (closing || !connected) {
            return;
        }
        close();
        MqttCallback cb = callback.getMqttCallback();
        if (cb != null) {
            cb.connectionLost(cause);
        }
    }

    private void close() {
        connected = false;
        if (pingSender != null) {
            pingSender.stop();
        }
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException ignored) {
        }
    }

    private void send(int header, byte[] body) throws IOException {
        ByteArrayOutputStream packet = new ByteArrayOutputStream();
        packet.write(header);
        int len = body.length;
        do {
            int digit = len % 128;
            len /= 128;
            packet.write(len > 0 ? digit | 0x80 : digit);
        } while (len > 0);
        packet.write(body);
        synchronized (this) {
            if (out == null) {
                throw new IOException("not connected");
            }
            out.write(packet.toByteArray());
            out.flush();
        }
    }

    private static byte[] readBody(DataInputStream in) throws IOException {
        int len = 0;
        int multiplier = 1;
        int digit;
        do {
            digit = in.readUnsignedByte();
            len += (digit & 0x7f) * multiplier;
            multiplier *= 128;
        } while ((digit & 0x80) != 0);
        byte[] body = new byte[len];
        in.readFully(body);
        return body;
    }
}
