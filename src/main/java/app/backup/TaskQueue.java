/*
 * Builds a queue whose sink wraps the given Adapter2 in a CacheValue and whose KeyLocker
 * dispatcher runs on a two-thread pool. That pool is shared by every instance through
 * ActionBarCompat.executor and is created under ActionBarCompat.lock, so concurrent constructors
 * cannot make two pools. snapshot starts as an empty list, while items stays null and count stays
 * 0.
 */
package app.backup;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TaskQueue {
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList<>();
    public List<Object> snapshot;
    public int count;
    public List<Object> items;
    public final KeyLocker dispatcher;
    public final UiExecutor defaults;
    public final UpdateCallback sink;
    public static final UiExecutor DEFAULT = new UiExecutor();

    public TaskQueue(Adapter2 task, ItemComparator options) {
        CacheValue callback = new CacheValue(2, task);
        // The shared executor is created lazily, once for all instances
        synchronized (ActionBarCompat.lock) {
            if (ActionBarCompat.executor == null) {
                ActionBarCompat.executor = Executors.newFixedThreadPool(2);
            }
        }
        ExecutorService executor = ActionBarCompat.executor;
        // The pool is read after the lock is released; it is only ever assigned once, from null,
        // inside that lock.
        KeyLocker locker = new KeyLocker(executor, 8, options);
        this.snapshot = Collections.emptyList();
        this.sink = callback;
        this.dispatcher = locker;
        this.defaults = DEFAULT;
    }
}
