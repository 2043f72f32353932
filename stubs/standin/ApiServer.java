// Stand-in for the maker's API server (which can't be had): the version services and the upgrade package, on loopback.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the maker's API server, which can't be had: a small HTTP server on loopback
 * (ephemeral port) that answers the version services from the version file it is started with and
 * serves the package file that file names.
 *
 * The version file is JSON with VersionResult's fields: version_code (the version name, "2.0.0"),
 * update_type (2 forced, 1 not forced), update_info, and download_address, the name of the package
 * file beside the version file (answered as this server's URL of it). A client whose app_version is
 * older than version_code gets that version: the router service platform.update.info.get as the
 * VersionResult object, /app_update/initiative as {"code":200,"msg":...,"data":{...}} in camelCase;
 * any other client gets "{}" or an empty data object, as for "no update".
 */
public class ApiServer {

    private final HttpServer server;
    private final File versionFile;

    public ApiServer(File versionFile) throws IOException {
        this.versionFile = versionFile;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** The scheme, host and port of this server, e.g. "http://127.0.0.1:40123". */
    public String origin() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** True for the requests this server answers: the two version services. */
    public boolean answers(String url) {
        return url != null && (url.contains("/app_update/initiative") || url.contains("service=platform.update.info.get"));
    }

    /** The same URL on this server: scheme, host and port replaced, path and query kept. */
    public String rewrite(String url) {
        if (url == null) {
            return null;
        }
        int start = url.indexOf("://");
        int path = start < 0 ? -1 : url.indexOf('/', start + 3);
        return origin() + (path < 0 ? "/" : url.substring(path));
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = query(exchange.getRequestURI().getRawQuery());
            JSONObject version = new JSONObject(new String(Files.readAllBytes(versionFile.toPath()), StandardCharsets.UTF_8));
            File pkg = new File(versionFile.getParentFile(), version.getString("download_address"));
            if (path.equals("/" + pkg.getName())) {
                send(exchange, 200, Files.readAllBytes(pkg.toPath()), "application/vnd.android.package-archive");
                return;
            }
            boolean newer = newer(version.getString("version_code"), params.get("app_version"));
            String packageUrl = origin() + "/" + pkg.getName();
            String body;
            if ("platform.update.info.get".equals(params.get("service"))) {
                JSONObject result = new JSONObject();
                if (newer) {
                    result.put("version_code", version.getString("version_code"));
                    result.put("update_type", version.getInt("update_type"));
                    result.put("update_info", version.optString("update_info"));
                    result.put("download_address", packageUrl);
                    result.put("official_address", packageUrl);
                }
                body = result.toString();
            } else if (path.endsWith("/app_update/initiative")) {
                JSONObject data = new JSONObject();
                if (newer) {
                    data.put("targetVersion", version.getString("version_code"));
                    data.put("updateInfo", version.optString("update_info"));
                    data.put("downloadAddress", packageUrl);
                    data.put("officialAddress", packageUrl);
                }
                body = new JSONObject().put("code", 200).put("msg", "success").put("data", data).toString();
            } else {
                send(exchange, 404, new byte[0], "text/plain");
                return;
            }
            send(exchange, 200, body.getBytes(StandardCharsets.UTF_8), "application/json;charset=UTF-8");
        } catch (JSONException e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8), "text/plain");
        }
    }

    /** True when the server's version is above the client's, compared number by number ("2.0.0" > "1.9.10"). */
    static boolean newer(String server, String client) {
        if (client == null || client.isEmpty()) {
            return true;
        }
        String[] s = server.split("\\.");
        String[] c = client.split("\\.");
        for (int i = 0; i < Math.max(s.length, c.length); i++) {
            int a = i < s.length ? number(s[i]) : 0;
            int b = i < c.length ? number(c[i]) : 0;
            if (a != b) {
                return a > b;
            }
        }
        return false;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }

    /** The decoded pairs of a raw query, in order; a key without "=" maps to "". */
    static Map<String, String> query(String raw) {
        Map<String, String> params = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    static void send(HttpExchange exchange, int status, byte[] body, String type) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
