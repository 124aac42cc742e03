/*
 * Pairs a SocketChannelInstance with the CoroutineSupport tied to it, as two fixed fields.
 */
package app.backup;

public final class TaskHolder {
    public final SocketChannelInstance channel;
    public final CoroutineSupport future;

    public TaskHolder(SocketChannelInstance channel, CoroutineSupport future) {
        this.channel = channel;
        this.future = future;
    }
}
