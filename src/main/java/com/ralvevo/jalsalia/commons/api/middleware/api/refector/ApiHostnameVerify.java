package com.ralvevo.jalsalia.commons.api.middleware.api.refector;

import com.ralvevo.jalsalia.commons.MyLog;

import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;
import javax.security.auth.x500.X500Principal;

public class ApiHostnameVerify implements HostnameVerifier {

    @Override
    public boolean verify(String hostname, SSLSession sslSession) {
        X509Certificate[] certs = null;
        boolean validate = false;
        try {
            certs = (X509Certificate[]) sslSession.getPeerCertificates();
        } catch (Exception e) {
            MyLog.error(ApiHostnameVerify.class, e);
        }
        try {

            if (certs != null) {
                for (X509Certificate cert : certs) {
                    if (cert != null) {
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
        return (domain != null && (domain.contains("vipstatic.com") || domain.contains("jalsalia.com") || domain.contains("synerel.com") || domain.contains("appvipshop.com")
        || domain.contains("ebatong.com") || domain.contains("vpal.com") || domain.contains("vpalstatic.com") || domain.contains("megvii.com") || (hostname != null && domain.contains(hostname))));

    }
}
