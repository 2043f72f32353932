/*
 * Checks an installed app's signing certificate against a fixed SHA-1 fingerprint, and also offers
 * a plain SHA-1 hex digest of a string. validateAppSignature calls getCertificateSHA1, which reads
 * the package's first signature, parses it as X.509, hashes its encoding and formats the digest
 * with byte2HexFormatted. The result is uppercase hex pairs joined by colons, the same form as the
 * constant, so equals can compare them.
 */
package com.ralvevo.jalsalia.opensdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

/**
 * 工具类
 */
public class CommUtils {

	/** VIPSHOP应用签名 */
	private static final String JALSALIA_APP_SIGNATURE ="1E:D5:62:E1:E9:0B:23:AE:3F:9A:40:F8:B2:A6:53:82:B9:5A:47:52";
	
	/**
	 * 把byte转化成2位16进制数，以冒号分隔输出。
	 * @param bytes
	 * @return
	 */
	private static String byte2HexFormatted(byte[] bytes) {
		StringBuilder str = new StringBuilder(bytes.length * 2);
		for (int i = 0; i < bytes.length; i++) {
			// A negative byte is sign-extended to an int here, so -1 gives "ffffffff" and only the
			// last two characters are kept. A small value such as 0x0A gives "a", which is
			// zero-padded to "0a" and then uppercased to "0A".
			String h = Integer.toHexString(bytes[i]);
			int l = h.length();
			if (l == 1)
				h = "0" + h;
			if (l > 2)
				h = h.substring(l - 2, l);
			str.append(h.toUpperCase());
			// The colon goes only between bytes, so a 20-byte digest gives 20 pairs and 19 colons.
			if (i < (bytes.length - 1))
				str.append(':');
		}
		return str.toString();
	}

	public static String getCertificateSHA1(Context context,String packageName) {
		PackageManager pm = context.getPackageManager();
		// A null or empty package name falls back to the calling app's own package.
		if(TextUtils.isEmpty(packageName)) {
			packageName = context.getPackageName();
		}
		PackageInfo packageinfo = null;
		try {
			packageinfo = pm.getPackageInfo(packageName,PackageManager.GET_SIGNATURES);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// An unknown package yields null, and validateAppSignature treats null as a mismatch
			// because equals(null) is false.
			return null;
		}
		Signature[] signatures = packageinfo.signatures;
		// Only the first signature is examined, even if the package has several.
		byte[] cert = signatures[0].toByteArray();
		InputStream input = new ByteArrayInputStream(cert);
		CertificateFactory cf = null;
		try {
			cf = CertificateFactory.getInstance("X509");
		} catch (CertificateException e) {
			e.printStackTrace();
		}
		X509Certificate c = null;
		try {
			c = (X509Certificate) cf.generateCertificate(input);
		} catch (CertificateException e) {
			e.printStackTrace();
		}
		String signature = null;
		try {
			// SHA-1 over the whole encoded certificate, formatted like JALSALIA_APP_SIGNATURE so
			// the two can be compared with equals.
			byte[] publicKey = MessageDigest.getInstance("SHA1").digest(c.getEncoded());
			signature = byte2HexFormatted(publicKey);
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (CertificateEncodingException e) {
			e.printStackTrace();
		}
		return signature;
	}
	
	
	/** SHA1签名 */
	public static String sha1(String data) throws NoSuchAlgorithmException
	{
		MessageDigest digest = MessageDigest.getInstance("SHA1");  
		byte[] hash = digest.digest(data.getBytes());  
		StringBuffer hexString = new StringBuffer();  
		for (int i = 0; i < hash.length; i++) {  
		    // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1. For
		    // example, 0x0A becomes 0x10A, then "10a", then "0a", giving lowercase pairs with no
		    // separators.
		    hexString.append(Integer.toString((hash[i] & 0xff) + 0x100, 16).substring(1));  
		}  
		return hexString.toString();
	}
	
	/**
	 * 验证App的签名。isRel为true时会进行SHA1签名验证
	 * @param context	上下文
	 * @param packageName 被验证App的包名
	 * @param isRel 是否进行验证
	 * @return true or false
	 */
	public static boolean validateAppSignature(Context context,String packageName, boolean isRel) {
		// When isRel is false, the check is skipped entirely and the app is accepted.
		if(!isRel) {
			return true;
		}
		
		String sha1Str = getCertificateSHA1(context, packageName);
		return JALSALIA_APP_SIGNATURE.equals(sha1Str);
	}
}
