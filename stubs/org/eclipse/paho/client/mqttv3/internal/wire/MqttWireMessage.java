// Stand-in for the modified Paho MQTT client the push code calls: a small MQTT 3.1.1 client, called members only.
package org.eclipse.paho.client.mqttv3.internal.wire;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the modified Paho MQTT client the push code calls: an MQTT 3.1.1 control packet,
 * the bytes after its fixed header.
 */
public abstract class MqttWireMessage {
    /** The variable header and payload, written after the fixed header. */
    public abstract byte[] getPayload();

    /** A UTF-8 string with its two-byte length, as MQTT writes strings. */
    public static void writeUTF(ByteArrayOutputStream out, String s) throws IOException {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        out.write(b.length >> 8);
        out.write(b.length & 0xff);
        out.write(b);
    }
}
