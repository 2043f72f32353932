/*
 * Builds a PEM bundle of the platform's accepted CA certificates once and caches it in the app's
 * files directory. init returns early when the file already exists with content, so the bundle is
 * written only on the first call or after the file was removed or left empty. getLocalPemFile
 * gives the same path whether or not init has succeeded. Any failure is logged and nothing further
 * is thrown.
 */
package com.synerel.sdk.smartroute.internal;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.ralvevo.jalsalia.commons.utils.FileHelper;

import java.io.File;
import java.security.KeyStore;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Writes the platform's trusted CA certificates to a local PEM file, the CA bundle the native
 * resolver reads ({@link AppEnv} hands it the path).
 */
public class HttpsCertificate {
    private static final String PEM_NAME = "smartroute_cacert.pem";

    public static File getLocalPemFile(Context context) {
        return new File(context.getFilesDir(), PEM_NAME);
    }

    public static void init(Context context) {
        File pem = getLocalPemFile(context);
        // A zero-length file, for example one left by an earlier failed write, is rebuilt rather
        // than kept.
        if (pem.exists() && pem.length() > 0) {
            return;
        }
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Passing a null KeyStore makes the factory use the platform's default trust store.
            factory.init((KeyStore) null);
            StringBuilder sb = new StringBuilder();
            for (TrustManager trustManager : factory.getTrustManagers()) {
                if (trustManager instanceof X509TrustManager) {
                    for (X509Certificate cert : ((X509TrustManager) trustManager).getAcceptedIssuers()) {
                        sb.append("-----BEGIN CERTIFICATE-----\n");
                        // Base64.DEFAULT breaks lines and ends with a newline, so the END marker
                        // begins on its own line as PEM requires.
                        sb.append(Base64.encodeToString(cert.getEncoded(), Base64.DEFAULT));
                        sb.append("-----END CERTIFICATE-----\n");
                    }
                }
            }
            // The whole bundle is built in memory first, so an exception inside the loop means no
            // file is written at all.
            FileHelper.writeDataToFile(context, pem, sb.toString());
        } catch (Exception e) {
            Log.e("SmartRoute", "HttpsCertificate init", e);
        }
    }
}
