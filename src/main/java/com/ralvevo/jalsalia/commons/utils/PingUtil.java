/*
 * Probes used for network diagnostics. They read a url's host, test for a dotted IPv4 address and
 * read the first DNS server. They also run the system ping once, reading the resolved address and
 * round-trip time from its output. Each reports failure as null, false or an empty string rather
 * than throwing.
 */
package com.ralvevo.jalsalia.commons.utils;

import android.net.Uri;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Host, DNS and ping probes used by the network diagnostics.
 */
public class PingUtil {

    private static final Pattern IP_PATTERN = Pattern.compile("^(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})$");

    private static final Pattern PING_IP = Pattern.compile("\\((\\d{1,3}(?:\\.\\d{1,3}){3})\\)");

    /**
     * Captures the round-trip time, such as "12.3" from "time=12.3 ms".
     */
    private static final Pattern PING_TIME = Pattern.compile("time=([\\d.]+)");

    /**
     * The host of a url, or null when none can be read.
     */
    public static String getHost(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        try {
            return Uri.parse(url).getHost();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isIp(String host) {
        if (host == null) {
            return false;
        }
        Matcher matcher = IP_PATTERN.matcher(host);
        if (!matcher.matches()) {
            return false;
        }
        for (int i = 1; i <= 4; i++) {
            if (Integer.parseInt(matcher.group(i)) > 255) {
                return false;
            }
        }
        return true;
    }

    /**
     * The first DNS server of the device (system property net.dns1), or "" when unknown.
     */
    public static String getDnsIp() {
        try {
            // SystemProperties is a hidden class, so it is reached by reflection; catching
            // Throwable also covers a missing class or method.
            Class<?> properties = Class.forName("android.os.SystemProperties");
            Method get = properties.getMethod("get", String.class);
            Object dns = get.invoke(null, "net.dns1");
            return dns == null ? "" : dns.toString();
        } catch (Throwable e) {
            return "";
        }
    }

    /**
     * Pings the host once: {ip, time in ms}, or null when ping gives no answer.
     */
    public static String[] ping(String host) {
        if (TextUtils.isEmpty(host)) {
            return null;
        }
        Process process = null;
        try {
            // Sends one echo request (-c 1) with a 3-second deadline (-w 3). The command is passed
            // as an array, so the host is one argument and no shell splits it.
            process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", "-w", "3", host});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String ip = null;
            String time = null;
            String line;
            while ((line = reader.readLine()) != null) {
                Matcher ipMatcher = PING_IP.matcher(line);
                if (ip == null && ipMatcher.find()) {
                    ip = ipMatcher.group(1);
                }
                Matcher timeMatcher = PING_TIME.matcher(line);
                // Only the first match of each is kept; if the host resolves but no reply arrives,
                // ip is set while time stays null.
                if (time == null && timeMatcher.find()) {
                    time = timeMatcher.group(1);
                }
            }
            reader.close();
            if (ip == null) {
                return null;
            }
            return new String[]{ip, time};
        } catch (Exception e) {
            MyLog.error(PingUtil.class, "ping " + host, e);
            return null;
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
    }
}
