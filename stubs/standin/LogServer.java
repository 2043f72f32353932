// Stand-in for the maker's log tracker (see the class comment): a small HTTP server on loopback.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for the maker's log tracker, which can't be had: a small HTTP server on loopback (ephemeral port)
 * that accepts the tracker's GET (parameters in the query), its POST (form body, gzip too) and the batch POST
 * (gzip form with "logs", one "g:" / "p:" line per log), keeps each entry it received and answers
 * {"result":1}. While not answering it replies 503, as a tracker that is down, and keeps what it refused apart.
 */
public class LogServer {

    /** One request: its method, path, query and form parameters, whether the body came gzipped, and the
     *  logs of a batch POST, each as its parameters. */
    public static class Entry {
        public final String method;
        public final String path;
        public final boolean gzip;
        public final Map<String, String> params;
        public final List<Map<String, String>> batch;

        Entry(String method, String path, boolean gzip, Map<String, String> params, List<Map<String, String>> batch) {
            this.method = method;
            this.path = path;
            this.gzip = gzip;
            this.params = params;
            this.batch = batch;
        }

        @Override
        public String toString() {
            return method + " " + path + (gzip ? " gzip " : " ") + params + (batch.isEmpty() ? "" : " " + batch);
        }
    }

    private final HttpServer server;
    private final List<Entry> received = new CopyOnWriteArrayList<>();
    private final List<Entry> refused = new CopyOnWriteArrayList<>();
    private volatile boolean answering = true;

    public LogServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** The URL of a path on this server, e.g. url("/mobile-tracker/router.do"). */
    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public List<Entry> received() {
        return received;
    }

    /** Requests answered 503 while the server was not answering. */
    public List<Entry> refused() {
        return refused;
    }

    public void setAnswering(boolean answering) {
        this.answering = answering;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            byte[] body = exchange.getRequestBody().readAllBytes();
            boolean gzip = body.length > 1 && (body[0] & 0xff) == 0x1f && (body[1] & 0xff) == 0x8b;
            if (gzip) {
                body = new GZIPInputStream(new ByteArrayInputStream(body)).readAllBytes();
            }
            Map<String, String> params = new LinkedHashMap<>();
            parseQuery(exchange.getRequestURI().getRawQuery(), params);
            parseQuery(new String(body, StandardCharsets.UTF_8), params);
            List<Map<String, String>> batch = new ArrayList<>();
            String logs = params.get("logs");
            if (logs != null) {
                for (String line : logs.split("\n")) {
                    if (line.length() > 2) {
                        Map<String, String> log = new LinkedHashMap<>();
                        parseQuery(URLDecoder.decode(line.substring(2), "UTF-8"), log);
                        batch.add(log);
                    }
                }
            }
            Entry entry = new Entry(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), gzip, params,
                    Collections.unmodifiableList(batch));
            if (!answering) {
                refused.add(entry);
                reply(exchange, 503, "");
                return;
            }
            received.add(entry);
            reply(exchange, 200, "{\"result\":1}");
        } finally {
            exchange.close();
        }
    }

    private static void parseQuery(String query, Map<String, String> into) throws IOException {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    private static void reply(HttpExchange exchange, int status, String text) throws IOException {
        ApiServer.send(exchange, status, text.getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
    }
}
