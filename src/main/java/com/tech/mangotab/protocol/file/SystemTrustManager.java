/*
 * Trust manager that forwards client and server certificate checks, and the accepted-issuer list,
 * to the first X509TrustManager from the platform's default TrustManagerFactory. If the factory
 * yields none, construction throws KeyStoreException, which executeRequest catches, so the request
 * ends in a network error before any connection is made.
 */
package com.tech.mangotab.protocol.file;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Delegates certificate checks to the platform's default trust store.
 */
class SystemTrustManager implements X509TrustManager {


    final HttpTask task;

    private final X509TrustManager delegate;

    SystemTrustManager(HttpTask t) throws NoSuchAlgorithmException, KeyStoreException {
        task = t;
        TrustManagerFactory factory =
                TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory load the system's default trusted certificates.
        factory.init((KeyStore) null);
        X509TrustManager found = null;
        // Only the first X509 match is used; any later ones are ignored.
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                found = (X509TrustManager) manager;
                break;
            }
        }
        if (found == null) {
            throw new KeyStoreException("No X509TrustManager available");
        }
        delegate = found;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        delegate.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType)
            throws CertificateException {
        delegate.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return delegate.getAcceptedIssuers();
    }

}
