// Stand-in for the modified Paho MQTT client the push code calls: a small MQTT 3.1.1 client, called members only.
package org.eclipse.paho.client.mqttv3.internal.wire;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the modified Paho MQTT client the push code calls: an MQTT 3.1.1 control packet,
 * its type and the bytes after the fixed header.
 */
public abstract class MqttWireMessage {
    public static final byte MESSAGE_TYPE_PINGREQ = 12;
    public static final byte MESSAGE_TYPE_PINGRESP = 13;

    private final byte type;

    protected MqttWireMessage(byte type) {
        this.type = type;
    }

    public byte getType() {
        return type;
    }

    /** The variable header and payload, written after the fixed header. */
    public abstract byte[] getPayload();

    /** A UTF-8 string with its two-byte length, as MQTT writes strings. */
    protected static void writeUTF(ByteArrayOutputStream out, String s) throws IOException {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        out.write(b.length >> 8);
        out.write(b.length & 0xff);
        out.write(b);
    }
}
