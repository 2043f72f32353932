package com.ralvevo.jalsalia.commons.utils;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Triple-DES and AES (ECB, PKCS5 padding) with Base64 text. The keys are settings: the code
 * that calls these holds none, so the app sets them (des3 keys by version) before use.
 */
public class Des3Helper {

    private static final Map<Integer, String> sDes3Keys = new HashMap<Integer, String>();

    private static String sAesKey;

    public static void setDes3Key(int version, String key) {
        synchronized (sDes3Keys) {
            sDes3Keys.put(version, key);
        }
    }

    public static void setAesKey(String key) {
        sAesKey = key;
    }

    private static byte[] getDes3Key(int version) throws Exception {
        String key;
        synchronized (sDes3Keys) {
            key = sDes3Keys.get(version);
        }
        if (key == null) {
            throw new IllegalStateException("no des3 key for version " + version);
        }
        return key.getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] getAesKey() {
        if (sAesKey == null) {
            throw new IllegalStateException("no aes key");
        }
        return sAesKey.getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] crypt(String algorithm, int mode, byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance(algorithm + "/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, algorithm));
        return cipher.doFinal(data);
    }

    /**
     * Encrypts with the des3 key of the given version; Base64 of the cipher text, without line breaks.
     */
    public static String des3EncodeECB(String data, int version) throws Exception {
        byte[] encrypted = crypt("DESede", Cipher.ENCRYPT_MODE, getDes3Key(version), data.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static String des3DecodeECB(String data, int version) throws Exception {
        byte[] decrypted = crypt("DESede", Cipher.DECRYPT_MODE, getDes3Key(version), Base64.decode(data, Base64.NO_WRAP));
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    /**
     * Encrypts the request arguments sent at the given timestamp with the AES key; Base64 text,
     * or null when it fails.
     */
    public static String aes3EncodeECB(Context context, String timestamp, String data) {
        try {
            byte[] encrypted = crypt("AES", Cipher.ENCRYPT_MODE, getAesKey(), data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            MyLog.error(Des3Helper.class, "aes3EncodeECB", e);
            return null;
        }
    }
}
