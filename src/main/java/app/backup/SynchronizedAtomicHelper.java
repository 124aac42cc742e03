/*
 * Implements the CloseableUtils field updates for WaiterNode and AsyncState using plain writes and
 * synchronized blocks on the AsyncState. Each cas method compares the current field with the
 * expected object by identity, writes only on a match, and returns whether it did.
 */
package app.backup;

public final class SynchronizedAtomicHelper extends CloseableUtils {
    @Override // app.backup.CloseableUtils
    public final void lazySetNext(WaiterNode waiterNode, WaiterNode waiterNode2) {
        waiterNode.next = waiterNode2;
    }

    @Override // app.backup.CloseableUtils
    public final void lazySetThread(WaiterNode waiterNode, Thread thread) {
        waiterNode.waiter = thread;
    }

    @Override // app.backup.CloseableUtils
    public final boolean casListeners(AsyncState asyncState, ListenerNode listenerNode) {
        // Unlike the other cas methods, only the expected node is passed in; on a match, the
        // listener list is replaced by ListenerNode.EMPTY.
        ListenerNode listenerNode2 = ListenerNode.EMPTY;
        synchronized (asyncState) {
            if (asyncState.listeners != listenerNode) {
                return false;
            }
            asyncState.listeners = listenerNode2;
            return true;
        }
    }

    @Override // app.backup.CloseableUtils
    public final boolean casResult(AsyncState asyncState, Object obj, Object obj2) {
        synchronized (asyncState) {
            if (asyncState.result != obj) {
                return false;
            }
            asyncState.result = obj2;
            return true;
        }
    }

    @Override // app.backup.CloseableUtils
    public final boolean casWaiters(AsyncState asyncState, WaiterNode waiterNode, WaiterNode waiterNode2) {
        synchronized (asyncState) {
            if (asyncState.waiters != waiterNode) {
                return false;
            }
            asyncState.waiters = waiterNode2;
            return true;
        }
    }
}
