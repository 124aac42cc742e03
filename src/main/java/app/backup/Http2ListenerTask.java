/*
 * QueuedTask that hands one event to an H2Connection's listener: either settings unwrapped from a
 * FolderNode payload, or a new H2Stream. An IOException thrown while delivering a stream is logged
 * under the connection's name, and the stream is then closed with that exception. Both modes
 * return -1L.
 */
package app.backup;

import java.io.IOException;

public final class Http2ListenerTask extends QueuedTask {

    public final int mode; // 0 = deliver settings, 1 = deliver new stream

    public final H2Connection connection;
    public final Object payload;

    public Http2ListenerTask(String name, H2Connection connection, Object payload, int mode) {
        super(name, true);
        this.mode = mode;
        this.connection = connection;
        this.payload = payload;
    }

    @Override
    public final long runOnce() {
        switch (mode) {
            case 0:
                H2Connection connection = this.connection;
                // The payload must be a FolderNode whose value is a PeerSettings, or these casts
                // throw ClassCastException.
                PeerSettings settings = (PeerSettings) ((FolderNode) payload).value;
                connection.listener.onSettings(connection, settings);
                return -1L;
            default:
                try {
                    // lets the undeclared IOException be caught
                    if (false) {
                        throw (IOException) null;
                    }
                    this.connection.listener.onStream((H2Stream) payload);
                } catch (IOException e) {
                    LogPlatform platform = LogPlatform.current;
                    platform.getClass();
                    LogPlatform.log("Http2Connection.Listener failure for " + this.connection.connectionName, 4, e);
                    // Any IOException raised while closing the stream is dropped, so the task
                    // still returns normally after a listener failure.
                    try {
                        if (false) {
                            throw (IOException) null;
                        }
                        ((H2Stream) payload).closeWith(2, e);
                    } catch (IOException ignored) {

                    }
                }
                return -1L;
        }
    }
}
