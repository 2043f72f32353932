/*
 * Sets process-wide defaults for HttpsURLConnection. trustCertificate installs the socket factory
 * from setSslSocketFactory, then a default hostname verifier that accepts a host when any
 * comma-separated part of a peer certificate's subject name passes isRightDomain.
 * setHttpsSslSocketFactory picks the socket factory by the debug flag, while setSslSocketFactory
 * acts only in debug mode. Each call replaces earlier defaults, so the latest call governs
 * connections opened afterwards.
 */
package com.ralvevo.jalsalia.commons.utils;

import com.ralvevo.jalsalia.commons.config.CommonsConfig;

import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.security.auth.x500.X500Principal;

/**
 * 校验https证书帮助类
 *
 */
public class TrustCertificateUtil {
    /**
     * The socket factory is set first, then the default hostname verifier is replaced for every
     * HttpsURLConnection created after this call.
     */
    public static void trustCertificate() {
        setSslSocketFactory();
        HostnameVerifier hn = new HostnameVerifier() {
            public boolean verify(String hostname, SSLSession session) {
                try {
                    MyLog.info(TrustCertificateUtil.class, "hostname veryfy hostname = " + hostname);
                    // Starts as an empty array so that when fetching the peer certificates fails,
                    // the loop has nothing to scan and the verifier returns false.
                    X509Certificate[] certificates = new X509Certificate[0];

                    try {
                        // Any exception here is only logged, and the empty array from above stays
                        // in place.
                        certificates = (X509Certificate[]) session.getPeerCertificates();
                    } catch (Exception peerException) {
                        MyLog.error(TrustCertificateUtil.class, peerException);
                    }

                    if(certificates != null) {
                        X509Certificate[] certificateArray = certificates;
                        int length = certificates.length;

                        // Every certificate in the peer chain is checked, not just the first; a
                        // match in any one of them accepts the host.
                        for(int i = 0; i < length; ++i) {
                            X509Certificate x509Certificate = certificateArray[i];
                            if(x509Certificate != null) {
                                X500Principal x500Principal = x509Certificate.getSubjectX500Principal();
                                if(x500Principal != null) {
                                    // getName gives a comma-separated distinguished name such as
                                    // "CN=host,O=Org,C=XX", whose attribute parts are tested one
                                    // by one below.
                                    String s = x500Principal.getName();
                                    if(s != null) {
                                        // Each part keeps its attribute prefix, e.g. "CN=host", so
                                        // isRightDomain works by substring rather than exact
                                        // comparison.
                                        String[] values = s.split(",");
                                        if(values != null) {
                                            String[] valueArray = values;
                                            int valueCount = values.length;

                                            for(int j = 0; j < valueCount; ++j) {
                                                String value = valueArray[j];
                                                if(TrustCertificateUtil.isRightDomain(hostname, value)) {
                                                    return true;
                                                }
                                            }
                                        } else if(TrustCertificateUtil.isRightDomain(hostname, s)) {
                                            return true;
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception exception) {
                    // Any unexpected exception during verification rejects the host.
                    MyLog.error(TrustCertificateUtil.class, exception);
                    return false;
                }

                // Reached when no subject part of any certificate matched, so the host is
                // rejected.
                return false;
            }
        };
        HttpsURLConnection.setDefaultHostnameVerifier(hn);
    }

    /**
     * In debug mode this delegates to setSslSocketFactory; in every other case it installs a fresh
     * TLS context built from the default providers.
     */
    public static void setHttpsSslSocketFactory() {
        if(CommonsConfig.getInstance().isDebug()) {
            setSslSocketFactory();
        } else if(!CommonsConfig.getInstance().isDebug()) {
            try {
                SSLContext sslContext = SSLContext.getInstance("TLS");
                // Null key and trust manager arguments make SSLContext fall back to the installed
                // default key and trust managers.
                sslContext.init(null, null, new SecureRandom());
                HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
            } catch (Exception exception) {
                MyLog.error(TrustCertificateUtil.class, exception);
            }
        }

    }

    /**
     * Only in debug mode is a TLS context built; otherwise the method returns without touching the
     * default socket factory.
     */
    public static void setSslSocketFactory() {
        try {
            if(CommonsConfig.getInstance().isDebug()) {
                // The platform's default trust store checks the server certificate.
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                trustManagerFactory.init((KeyStore) null);
                TrustManager[] managers = trustManagerFactory.getTrustManagers();
                SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, managers, new SecureRandom());
                HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
            }
        } catch (Exception exception) {
            // On failure the error is only logged and the earlier default socket factory stays in
            // effect.
            MyLog.error(TrustCertificateUtil.class, exception);
        }

    }

    /**
     * This is a substring test. It returns true when s contains any of the fixed domain fragments,
     * or contains the hostname itself. For example, hostname "a.b" and part "CN=a.b" pass. A null
     * s returns false, and a null hostname disables only the hostname check.
     */
    private static boolean isRightDomain(String hostname, String s) {

        return  s != null && (s.contains("alpha.example") || s.contains("bravo.example") || s.contains("charlie.example") ||
                s.contains("delta.example") || s.contains("echo.example") || s.contains("foxtrot.example") ||
                s.contains("golf.example") || s.contains("hotel.example") || s.contains("india.example") ||
                s.contains("juliet.example") || s.contains("kilo.example") || s.contains("lima.example") ||
                s.contains("mike.example") || s.contains("myqcloud.com") || s.contains("e.189.cn")
				|| s.contains("cmpassport.com") || s.contains("megvii.com") || (hostname != null && s.contains(hostname)));
    }
}
