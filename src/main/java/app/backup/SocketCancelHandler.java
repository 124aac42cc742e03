/*
 * Timeout hook that cancels the owning call at most once. It sets the canceled flag first, so any
 * later call returns immediately. It then cancels the active exchange's connection pool if an
 * exchange exists, and quietly closes the connection's socket if one is open.
 */
package app.backup;

import java.net.Socket;

public final class SocketCancelHandler extends TimeoutWatcher {
    public final ReferentObject owner;

    public SocketCancelHandler(ReferentObject referentObject) {
        this.owner = referentObject;
    }

    @Override
    public final void cancel() {
        ReferentObject referentObject = this.owner;
        if (!referentObject.canceled) {
            referentObject.canceled = true;
            CallExchange exchange = referentObject.exchange;
            if (exchange != null) {
                exchange.connectionPool.cancel();
            }
            CallConnection connection = referentObject.socketHolder;
            if (connection != null) {
                Socket socket = connection.socket;
                if (socket != null) {
                    HttpUtil.closeQuietly(socket);
                }
            }
            referentObject.listener.getClass();
        }
    }
}
