/*
 * HostnameVerifier that accepts a connection only when the peer's first certificate has a subject
 * CN that passes isRightDomain. The subject DN is split on commas, and each part is tested until
 * one passes. If the certificates cannot be read, or anything throws, the result is false.
 */
package com.ralvevo.jalsalia.commons.api.middleware.api.refector;

import com.ralvevo.jalsalia.commons.MyLog;

import java.security.cert.X509Certificate;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

public class ApiHostnameVerify implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession sslSession) {
        X509Certificate[] certs = null;
        boolean validate = false;
        try {
            // If the call throws, or the cast fails, the error is logged and certs stays null, so
            // verify returns false.
            certs = (X509Certificate[]) sslSession.getPeerCertificates();
        } catch (Exception e) {
            MyLog.error(ApiHostnameVerify.class, e);
        }
        try {

            if (certs != null) {
                for (X509Certificate cert : certs) {
                    // Only the first certificate in the chain is examined; later entries fail the
                    // identity test and are skipped.
                    if (cert != null && cert == certs[0]) {
                        X500Principal subjectX500Principal = cert.getSubjectX500Principal();
                        if (subjectX500Principal != null) {
                            String subjectDN = subjectX500Principal.getName();
                            if (subjectDN != null) {
                                String[] commonNames = subjectDN.split(",");
                                if (commonNames != null) {
                                    for (String c : commonNames) {
                                        if (isRightDomain(c, hostname)) {
                                            validate = true;
                                            break;
                                        }
                                    }
                                } else if (isRightDomain(subjectDN, hostname)) {
                                    validate = true;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            MyLog.error(ApiHostnameVerify.class, e);
        }
        return validate;

    }

    private boolean isRightDomain(String domain, String hostname) {
        // Only a DN part beginning with "CN=", case-insensitive and after trimming, is considered.
        // Example: " cn=Api.Example.com" yields cn "api.example.com".
        if (domain == null || !domain.trim().regionMatches(true, 0, "CN=", 0, 3)) {
            return false;
        }
        String cn = domain.trim().substring(3).toLowerCase(Locale.US);
        // A routed request names an IP address, so a certificate of one of these domains passes.
        for (String listed : new String[]{"vipstatic.com", "jalsalia.com", "synerel.com", "appvipshop.com",
                "ebatong.com", "vpal.com", "vpalstatic.com", "megvii.com"}) {
            // Needs an exact match or a "."-separated subdomain, so "m.vpal.com" passes for any
            // hostname, while "xvpal.com" fails here.
            if (cn.equals(listed) || cn.endsWith("." + listed)) {
                return true;
            }
        }
        if (hostname == null) {
            return false;
        }
        String host = hostname.toLowerCase(Locale.US);
        // One-label wildcard: "*.example.com" matches "api.example.com", but neither "example.com"
        // nor "a.b.example.com". For "a.b.example.com", the first dot is at 1, while the suffix
        // starts at 15 - 12 = 3.
        if (cn.startsWith("*.")) {
            String suffix = cn.substring(1);
            return host.length() > suffix.length() && host.endsWith(suffix) && host.indexOf('.') == host.length() - suffix.length();
        }
        // Both sides are lowercased with Locale.US, so the exact comparison ignores case.
        return cn.equals(host);

    }
}
