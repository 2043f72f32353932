package com.ralvevo.jalsalia.commons.utils;

/**
 * Standard Base64 (RFC 4648, with padding) of byte arrays, handed on to the JDK's codec.
 * ShareManager stores serialized objects as this text.
 */
public class Base64 {

    public static byte[] encode(byte[] data) {
        return java.util.Base64.getEncoder().encode(data);
    }

    public static byte[] decode(String data) {
        return java.util.Base64.getDecoder().decode(data);
    }
}
