// Stand-in for Fabric's network UrlUtils (not served here): urlEncode, handed on to the JDK's
// URLEncoder (UTF-8).
package io.fabric.sdk.android.services.network;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class UrlUtils {

    private UrlUtils() {
    }

    /**
     * The value URL-encoded as UTF-8; "" for null.
     */
    public static String urlEncode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        }
    }
}
