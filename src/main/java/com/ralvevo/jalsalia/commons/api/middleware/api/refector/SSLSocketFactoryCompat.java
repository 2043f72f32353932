/*
 * Wraps the platform TLS socket factory so that every socket it creates, whichever createSocket
 * overload is used, has each supported protocol whose name starts with TLS enabled. The
 * constructor builds an SSLContext from the given trust managers with default key managers and
 * randomness, and that context's factory becomes the delegate. Cipher-suite queries pass straight
 * through to it. Each createSocket overload first asks the delegate for a socket, then runs it
 * through enableProtocols before returning it.
 */
package com.ralvevo.jalsalia.commons.api.middleware.api.refector;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

/**
 * SSLSocketFactory over a TLS context with the given trust managers; every socket it makes has all
 * the TLS versions its platform supports enabled (older platforms leave TLSv1.1/1.2 off by default).
 */
public class SSLSocketFactoryCompat extends SSLSocketFactory {

    /**
     * Built once in the constructor; every socket and cipher-suite answer comes from it.
     */
    private final SSLSocketFactory delegate;

    public SSLSocketFactoryCompat(X509TrustManager[] trustManagers) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers and a null random source make the context use the defaults; the
            // given trust managers judge the peer's certificate chains.
            sslContext.init(null, trustManagers, null);
            delegate = sslContext.getSocketFactory();
        } catch (GeneralSecurityException e) {
            // A missing TLS algorithm or a failed init surfaces as an unchecked exception, so
            // callers need not declare it.
            throw new IllegalStateException(e);
        }
    }

    /**
     * A trust manager that accepts every certificate, for debug builds only.
     */
    public static X509TrustManager[] getTrustAllCerts() {
        return new X509TrustManager[]{new X509TrustManager() {
            @Override
            public void checkClientTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public void checkServerTrusted(X509Certificate[] chain, String authType) {
            }

            @Override
            public X509Certificate[] getAcceptedIssuers() {
                return new X509Certificate[0];
            }
        }};
    }

    /**
     * Replaces the enabled list rather than adding to it. Supported {SSLv3, TLSv1, TLSv1.2}
     * becomes enabled {TLSv1, TLSv1.2}, so non-TLS names end up disabled. A socket that is not an
     * SSLSocket is returned untouched.
     */
    private Socket enableProtocols(Socket socket) {
        if (socket instanceof SSLSocket) {
            SSLSocket sslSocket = (SSLSocket) socket;
            ArrayList<String> protocols = new ArrayList<String>();
            for (String protocol : sslSocket.getSupportedProtocols()) {
                if (protocol.startsWith("TLS")) {
                    protocols.add(protocol);
                }
            }
            sslSocket.setEnabledProtocols(protocols.toArray(new String[0]));
        }
        return socket;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    /**
     * Layers TLS over an already connected socket; autoClose decides whether closing the TLS
     * socket also closes s.
     */
    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        return enableProtocols(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return enableProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return enableProtocols(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableProtocols(delegate.createSocket(address, port, localAddress, localPort));
    }
}
