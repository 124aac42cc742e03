package app.backup;

import javax.net.ssl.SSLSocket;

/**
 * Adapter for one kind of SSL socket; isSupported tells whether it applies to a socket.
 */
public interface SslSocketAdapter {
    boolean isSupported(SSLSocket socket);

    HandshakeAdapter newHandshakeAdapter(SSLSocket socket);
}
