/*
 * Produces MD5 digests as hex text for byte arrays, strings and file contents through the platform
 * MessageDigest. The two md5String overloads build lowercase hex with a zero pad per byte, while
 * md5sum reads a file in 1024-byte chunks and formats through toHexString, which gives uppercase.
 * md5sum closes its stream through Md5Util.silentClose and logs failures with MyLog.
 */
package com.ralvevo.jalsalia.commons.utils;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class MD5 {
	/**
	 * 把byte[]转换为hex string
	 * 
	 * @param by
	 *            byte[]
	 * @return String
	 */
	public static String toHexString(byte[] by) {
		// Each byte becomes two characters, high nibble first; for example 0x3C gives indexes 3
		// and 12, so "3C".
		StringBuilder result = new StringBuilder(by.length * 2);
		for (int i = 0; i < by.length; i++) {
			result.append(HEX_DIGITS[(by[i] & 0xf0) >>> 4]);
			result.append(HEX_DIGITS[by[i] & 0xf]);
		}
		return result.toString();
	}

	private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5',
			'6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	/**
	 * 生成byte[]的md5摘要
	 * 
	 * @param by
	 *            byte[]
	 * @return String
	 */
	public static String md5String(byte[] by) {
		if (by == null) {
			return null;
		}
		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (Exception ex) {
			return by.toString();
		}
		md5.reset();
		md5.update(by);
		byte[] byDigest = md5.digest();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < byDigest.length; i++) {
			// Long.toString drops leading zeros, so a byte such as 0x0A would print as one digit;
			// the pad keeps every byte at two characters.
			if ((byDigest[i] & 0xFF) < 0x10)
				sb.append("0");
			sb.append(Long.toString(byDigest[i] & 0xFF, 16));
		}
		return sb.toString();
	}

	public static String md5String(String str) {
		byte[] by = str.getBytes();
		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} catch (Exception ex) {
			return str;
		}
		md5.reset();
		md5.update(by);
		byte[] byDigest = md5.digest();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < byDigest.length; i++) {
			if ((byDigest[i] & 0xFF) < 0x10)
				sb.append("0");
			sb.append(Long.toString(byDigest[i] & 0xFF, 16));
		}
		return sb.toString();
	}

	/**
	 * 对内容为Filename的文件做md5
	 */
	public static String md5sum(String Filename) {
		InputStream fis = null;
		byte[] buffer = new byte[1024];
		int numRead = 0;
		MessageDigest md5;
		try {
			fis = new FileInputStream(Filename);
			md5 = MessageDigest.getInstance("MD5");
			while ((numRead = fis.read(buffer)) > 0) {
				md5.update(buffer, 0, numRead);
			}
			fis.close();
			return toHexString(md5.digest());
		} catch (Exception e) {
			MyLog.error(MD5.class, "error", e);
			return null;
		} finally {
			// Runs after the explicit close as well, and on the error path, where it is the only
			// close.
			Md5Util.silentClose(fis);
		}
	}
}
