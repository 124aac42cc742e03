package app.backup;

import org.conscrypt.ConscryptHostnameVerifier;

/**
 * A single shared instance holding no state of its own.
 */
public final class HostnameVerifierHolder implements ConscryptHostnameVerifier {
    public static final HostnameVerifierHolder instance = new HostnameVerifierHolder();
}
