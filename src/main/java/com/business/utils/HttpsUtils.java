/*
 * Builds a TLS SSLSocketFactory together with the X509TrustManager behind it, the pair OkHttp's
 * sslSocketFactory setter takes. Trust comes either from the given certificate streams, loaded
 * into a fresh KeyStore, or from the platform's default trust store when no streams are given.
 */
package com.business.utils;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * OkHttp 的 HTTPS 配置
 * 不传证书时使用系统默认的信任证书；传入证书时只信任这些证书（本应用都不传）
 */
public class HttpsUtils {

    public static class SSLParams {
        public SSLSocketFactory sSLSocketFactory;
        public X509TrustManager trustManager;
    }

    /**
     * @param certificates 信任的服务端证书，可为 null
     * @param bksFile      客户端证书（BKS），本应用不使用，传 null
     * @param password     客户端证书密码，本应用不使用，传 null
     */
    public static SSLParams getSslSocketFactory(InputStream[] certificates, InputStream bksFile, String password) {
        SSLParams sslParams = new SSLParams();
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            if (certificates != null && certificates.length > 0) {
                CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
                KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
                // load(null) creates an empty in-memory store that then holds only the given
                // certificates.
                keyStore.load(null);
                int index = 0;
                for (InputStream certificate : certificates) {
                    Certificate cert = certificateFactory.generateCertificate(certificate);
                    // Aliases are "0", "1" and so on, by position. Each stream is closed once it
                    // is read, so callers cannot reuse it.
                    keyStore.setCertificateEntry(Integer.toString(index++), cert);
                    certificate.close();
                }
                trustManagerFactory.init(keyStore);
            } else {
                // Initialising with a null KeyStore selects the system's default CA set.
                trustManagerFactory.init((KeyStore) null);
            }
            X509TrustManager trustManager = null;
            // Takes the first X509TrustManager; the same instance goes into both the SSLContext
            // and sslParams, so the factory and the trust manager given to OkHttp match.
            for (TrustManager tm : trustManagerFactory.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) tm;
                    break;
                }
            }

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // No key managers are passed, so no client certificate is offered; the null
            // SecureRandom means the default source is used.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            sslParams.sSLSocketFactory = sslContext.getSocketFactory();
            sslParams.trustManager = trustManager;
            return sslParams;
        } catch (Exception e) {
            // Any setup failure, such as an unreadable certificate stream, is rethrown as an
            // unchecked AssertionError rather than returned.
            throw new AssertionError(e);
        }
    }
}
