/*
 * A node for a list of waiting threads. The no-argument constructor hands the current thread and
 * this node to FutureSupport.ATOMIC_HELPER. The int constructor ignores its argument, stores
 * nothing, and builds SENTINEL.
 */
package app.backup;

/**
 * Simple lightweight linked list for waiting threads.
 */
public final class WaiterNode {
    public static final WaiterNode SENTINEL = new WaiterNode(0);

    public volatile Thread waiter;
    public volatile WaiterNode next;

    public WaiterNode() {
        FutureSupport.ATOMIC_HELPER.putThread(this, Thread.currentThread());
    }

    public WaiterNode(int i) {
    }
}
