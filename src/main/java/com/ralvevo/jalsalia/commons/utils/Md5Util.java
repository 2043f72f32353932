/*
 * Computes MD5 digests of files and byte arrays as lowercase hex, and offers a quiet close helper
 * that MD5 also uses. getMD5 and the String overload of makeMd5Sum both read a file through a
 * MessageDigest in fixed-size chunks; the first formats with byteToHexString, the second with
 * bytes2Hex. Failures are logged through MyLog and reported as a null result rather than thrown.
 */
package com.ralvevo.jalsalia.commons.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    static char[] hexdigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

    public static String getMD5(final File file) {
        FileInputStream fis = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            fis = new FileInputStream(file);
            byte[] buffer = new byte[2048];
            int length = -1;
            while ((length = fis.read(buffer)) != -1) {
                md.update(buffer, 0, length);
            }
            return byteToHexString(md.digest());
        } catch (Exception e) {
            MyLog.error(Md5Util.class, "failed to get md5,", e);
            return null;
        } finally {
            try {
                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                MyLog.error(Md5Util.class, "failed to get md5,", e);
            }
        }
    }

    /**
     * Expects the 16 bytes of an MD5 digest: the loop reads exactly 16 bytes and fills a 32-char
     * array, two per byte.
     */
    private static String byteToHexString(byte[] tmp) {
        char str[] = new char[16 * 2];
        int k = 0;
        for (int i = 0; i < 16; i++) {
            byte byte0 = tmp[i];
            // >>> binds tighter than &, so the byte is sign-extended, shifted, then masked to its
            // high nibble; for 0xA5 (-91) this gives 0xA, then the low nibble 5, so "a5".
            str[k++] = hexdigits[byte0 >>> 4 & 0xf];
            str[k++] = hexdigits[byte0 & 0xf];
        }
        return new String(str);
    }

    public static String makeMd5Sum(byte[] source) {
        if (source == null) {
            return null;
        }
        String s = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(source);
            byte[] resultBytes = md5.digest();
            s = Md5Util.bytes2Hex(resultBytes);
        } catch (NoSuchAlgorithmException e) {
        }
        // s stays null when the algorithm lookup fails, so null means either no input or no
        // digest.
        return s;
    }

    public static String makeMd5Sum(String file) {
        byte[] buffer = new byte[1024];
        String s = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            MessageDigest messagedigest = MessageDigest.getInstance("MD5");
            int length = -1;
            while ((length = in.read(buffer)) != -1) {
                messagedigest.update(buffer, 0, length);
            }
            byte[] resultBytes = messagedigest.digest();
            s = bytes2Hex(resultBytes);
        } catch (FileNotFoundException e) {
            MyLog.error(Md5Util.class, "makeMd5Sum", e);
        } catch (IOException e) {
            MyLog.error(Md5Util.class, "makeMd5Sum", e);
        } catch (NoSuchAlgorithmException e) {
            MyLog.error(Md5Util.class, "makeMd5Sum", e);
        } finally {
            silentClose(in);
        }
        return s;
    }
    
    /**
     * Null is accepted so callers can pass a stream that was never opened; a close failure is
     * swallowed, leaving any result already computed in place.
     */
    public static void silentClose(Closeable resource) {
        if (resource == null) {
            return;
        }

        try {
            resource.close();
        } catch (IOException e) {
            // ignore.
        }

    }

    private static String bytes2Hex(byte[] source) {
        StringBuffer buf = new StringBuffer();
        int k = 0;
        for (int i = 0, len = source.length; i < len; i++) {
            // Only bytes 0 to 15 need a pad: negative bytes become 128 to 255 after the mask and
            // always give two hex digits, e.g. 0x05 gives "05" and -1 gives "ff".
            if (source[i] >= 0 && source[i] < 16) {
                buf.append("0");
            }
            k = source[i] & 0xFF;
            buf.append(Integer.toHexString(k));
        }
        return buf.toString();
    }

    public static void main(String[] args) {
    }
}
