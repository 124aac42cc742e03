/*
 * Decides whether a TLS socket is supported and builds a socket adapter for it.
 */
package app.backup;

import javax.net.ssl.SSLSocket;
import okhttp3.internal.platform.android.SocketAdapter;

public interface SslSocketAdapter {
    boolean isSupported(SSLSocket socket);

    SocketAdapter newHandshakeAdapter(SSLSocket socket);
}
