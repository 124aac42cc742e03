/*
 * ThreadFactory that wraps each runnable in a NamedThread with the current namePrefix and
 * priority; the fields are public and read on each call, so changes affect only later threads.
 */
package app.backup;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public String namePrefix;
    public int priority;

    /**
     * Threads named namePrefix, run at background priority (Process.THREAD_PRIORITY_BACKGROUND).
     */
    public NamedThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
        this.priority = android.os.Process.THREAD_PRIORITY_BACKGROUND;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        return new NamedThread(runnable, namePrefix, priority);
    }
}
