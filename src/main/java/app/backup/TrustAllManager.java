/*
 * Validates server certificate chains in two steps. The chain first goes to the platform's default
 * X509 trust manager. The leaf certificate's subject name must then contain a fixed host string,
 * ignoring case. Every rejection surfaces as an unchecked SecurityException instead of a
 * CertificateException.
 */
package app.backup;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class TrustAllManager implements X509TrustManager {

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) {
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) {
        // A null or empty chain is rejected before any delegation.
        if (chain == null || chain.length == 0) {
            throw new SecurityException("Empty certificate chain");
        }
        try {
            // A fresh platform trust manager is obtained on every call rather than cached.
            platformTrustManager().checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            // The cause is kept so the platform's reason for rejection stays available.
            throw new SecurityException("Untrusted certificate chain", e);
        }
        X509Certificate cert = chain[0];
        if (cert != null) {
            // The leaf certificate's subject name is also checked against the expected host
            String principal = cert.getSubjectX500Principal().getName();
            Intrinsics.checkNotNull(principal);
            // This is a substring match on the whole subject DN string, case-insensitive because
            // of the true argument.
            if (!StringsKt.contains(principal, "appvendor.example", true)) {
                throw new SecurityException("Untrusted certificate: ".concat(principal));
            }
        }
    }

    private static X509TrustManager platformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // Initialising with a null KeyStore makes the factory use the system's default trust
            // anchors.
            factory.init((KeyStore) null);
            // Returns the first X509TrustManager the factory offers; if none exists, the call
            // falls through to the exception below.
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new SecurityException("No default trust manager", e);
        }
        throw new SecurityException("No default trust manager");
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        // Returns an empty array of accepted issuers.
        return new X509Certificate[0];
    }
}
