// Stand-in for Fabric's HttpRequest (not served here): only its nested Base64.encode, handed on to
// the JDK's Base64 over the UTF-8 bytes.
package io.fabric.sdk.android.services.network;

import java.nio.charset.StandardCharsets;

public class HttpRequest {

    public static class Base64 {

        public static String encode(String value) {
            return java.util.Base64.getEncoder().encodeToString(value.getBytes(StandardCharsets.UTF_8));
        }
    }
}
