/*
 * TLS hostname check that accepts a connection only when the whole host name matches the owning
 * DownloadManager2's hostPattern. The SSLSession is never inspected.
 */
package app.backup;


import kotlin.text.Regex;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class PatternHostnameVerifier implements HostnameVerifier {
    public final DownloadManager2 manager;

    public PatternHostnameVerifier(DownloadManager2 manager) {
        this.manager = manager;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // The pattern is read from the manager on every call, not copied when this object is
        // built.
        Regex filter = this.manager.hostPattern;
        // The whole host name must match the manager's pattern.
        return filter.toPattern().matcher(hostname).matches();
    }
}
