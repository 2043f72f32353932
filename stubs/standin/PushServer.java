// Stand-in for the maker's push server on loopback: the HTTP push routes and an MQTT broker with the extended ping.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the maker's push server, on loopback with ephemeral ports:
 * - HTTP: /apns/device_reg (keeps each registration's parameters), /apns/get_single_msg (hands out the
 *   next message queued for a device token, else "[]"), /apns/message_delivery_mode (the push mode:
 *   always "auto", so clients stay on push);
 * - MQTT 3.1.1: accepts a client id, delivers the messages queued for it as QoS 1 PUBLISH (kept until
 *   acknowledged, so they wait for the client across connections), and answers the extended ping
 *   (id + JSON after the fixed header) with a PINGRESP carrying its id, keeping the JSON it received.
 */
public class PushServer implements Closeable {
    private final HttpServer http;
    private final ServerSocket broker;
    private final List<Map<String, String>> registrations = Collections.synchronizedList(new ArrayList<>());
    private final List<String> pings = Collections.synchronizedList(new ArrayList<>());
    private final Map<String, Deque<String>> pullQueue = new HashMap<>();
    private final Map<String, Map<Integer, String>> pushQueue = new HashMap<>();
    private final Map<String, OutputStream> sessions = new HashMap<>();
    private final String pushMode = "auto";
    private int nextPacketId = 1;

    public PushServer() throws IOException {
        InetAddress loopback = InetAddress.getLoopbackAddress();
        http = HttpServer.create(new InetSocketAddress(loopback, 0), 0);
        http.createContext("/", this::handle);
        http.start();
        broker = new ServerSocket(0, 50, loopback);
        Thread acceptor = new Thread(this::accept, "PushServer broker");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** The HTTP base the push URLs start with, e.g. "http://127.0.0.1:PORT". */
    public String httpBase() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The broker address, "tcp://127.0.0.1:PORT". */
    public String brokerUri() {
        return "tcp://127.0.0.1:" + broker.getLocalPort();
    }

    /** Queues a message (a JSON array) for the HTTP pull of this device token. */
    public synchronized void queuePull(String deviceToken, String json) {
        pullQueue.computeIfAbsent(deviceToken, k -> new ArrayDeque<>()).add(json);
    }

    /** Queues a message for an MQTT client id; it goes out now if the client is connected. */
    public synchronized void queuePush(String clientId, String json) {
        int id = nextPacketId++;
        pushQueue.computeIfAbsent(clientId, k -> new LinkedHashMap<>()).put(id, json);
        OutputStream out = sessions.get(clientId);
        if (out != null) {
            publish(out, id, json);
        }
    }

    public synchronized boolean isConnected(String clientId) {
        return sessions.containsKey(clientId);
    }

    /** Parameters of each /apns/device_reg request, in order. */
    public List<Map<String, String>> registrations() {
        synchronized (registrations) {
            return new ArrayList<>(registrations);
        }
    }

    /** The JSON of each extended ping received, in order. */
    public List<String> pings() {
        synchronized (pings) {
            return new ArrayList<>(pings);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = ApiServer.query(exchange.getRequestURI().getRawQuery());
        String body;
        int status = 200;
        if (path.endsWith("/apns/device_reg")) {
            registrations.add(query);
            body = "{\"code\":1,\"msg\":\"success\"}";
        } else if (path.endsWith("/apns/get_single_msg")) {
            synchronized (this) {
                Deque<String> queue = pullQueue.get(query.get("devicetoken"));
                body = queue == null || queue.isEmpty() ? "[]" : queue.poll();
            }
        } else if (path.endsWith("/apns/message_delivery_mode")) {
            body = pushMode;
        } else {
            status = 404;
            body = "";
        }
        ApiServer.send(exchange, status, body.getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
    }

    private void accept() {
        while (!broker.isClosed()) {
            try {
                Socket socket = broker.accept();
                Thread t = new Thread(() -> serve(socket), "PushServer session");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serve(Socket socket) {
        String clientId = null;
        OutputStream out = null;
        try (Socket s = socket) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            out = s.getOutputStream();
            int header = in.readUnsignedByte();
            byte[] connect = readBody(in);
            if (header >> 4 != 1) {
                return;
            }
            int pos = 2 + readShort(connect, 0) + 4; // protocol name, level, flags, keep-alive
            clientId = new String(connect, pos + 2, readShort(connect, pos), StandardCharsets.UTF_8);
            synchronized (this) {
                write(out, 0x20, new byte[]{0, 0});
                sessions.put(clientId, out);
                Map<Integer, String> queued = pushQueue.get(clientId);
                if (queued != null) {
                    for (Map.Entry<Integer, String> e : queued.entrySet()) {
                        publish(out, e.getKey(), e.getValue());
                    }
                }
            }
            while (true) {
                header = in.readUnsignedByte();
                byte[] body = readBody(in);
                int type = header >> 4;
                if (type == 4) {
                    synchronized (this) {
                        Map<Integer, String> queued = pushQueue.get(clientId);
                        if (queued != null) {
                            queued.remove(readShort(body, 0));
                        }
                    }
                } else if (type == 12) {
                    byte[] answer = new byte[0];
                    if (body.length >= 2) {
                        int idLength = readShort(body, 0);
                        pings.add(new String(body, 2 + idLength, body.length - 2 - idLength, StandardCharsets.UTF_8));
                        answer = new byte[2 + idLength];
                        System.arraycopy(body, 0, answer, 0, answer.length);
                    }
                    synchronized (this) {
                        write(out, 0xD0, answer);
                    }
                } else if (type == 14) {
                    return;
                }
            }
        } catch (IOException e) {
            // the client went away
        } finally {
            synchronized (this) {
                if (clientId != null && sessions.get(clientId) == out) {
                    sessions.remove(clientId);
                }
            }
        }
    }

    private void publish(OutputStream out, int id, String json) {
        try {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] topic = "push".getBytes(StandardCharsets.UTF_8);
            body.write(topic.length >> 8);
            body.write(topic.length);
            body.write(topic);
            body.write(id >> 8);
            body.write(id);
            body.write(json.getBytes(StandardCharsets.UTF_8));
            write(out, 0x32, body.toByteArray());
        } catch (IOException e) {
            // redelivered on the next connection
        }
    }

    private static void write(OutputStream out, int header, byte[] body) throws IOException {
        ByteArrayOutputStream packet = new ByteArrayOutputStream();
        packet.write(header);
        int len = body.length;
        do {
            int digit = len % 128;
            len /= 128;
            packet.write(len > 0 ? digit | 0x80 : digit);
        } while (len > 0);
        packet.write(body);
        out.write(packet.toByteArray());
        out.flush();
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

    private static int readShort(byte[] b, int pos) {
        return ((b[pos] & 0xff) << 8) | (b[pos + 1] & 0xff);
    }

    @Override
    public void close() {
        http.stop(0);
        try {
            broker.close();
        } catch (IOException ignored) {
        }
        synchronized (this) {
            for (Iterator<OutputStream> it = sessions.values().iterator(); it.hasNext(); ) {
                try {
                    it.next().close();
                } catch (IOException ignored) {
                }
                it.remove();
            }
        }
    }
}
