package app.backup;

import android.os.Process;

/**
 * A named thread that lowers itself to its process priority as it starts running.
 */
public final class NamedThread extends Thread {
    public final int processPriority;

    public NamedThread(Runnable runnable, String name, int processPriority) {
        super(runnable, name);
        this.processPriority = processPriority;
    }

    @Override
    public void run() {
        // This is set inside the new thread, because setThreadPriority without a thread id applies
        // to the calling thread.
        Process.setThreadPriority(processPriority);
        super.run();
    }
}
