/*
 * Gives mutual exclusion keyed by a name, among the threads of this process and, on request, among
 * processes through a lock on a file named after that name. The constructor maps the name to one
 * ReentrantLock in the static registry, so every instance built with the same name in this process
 * contends on the same lock. lock and unlock must be paired on the same instance, because unlock
 * closes the channel that lock stored.
 */
package app.backup;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class CrossProcessLock {
    public final File lockFile;
    public FileChannel channel;
    public final Lock threadLock;
    public final boolean useFileLock;
    public static final HashMap lockRegistry = new HashMap();

    public CrossProcessLock(String filename, File lockFileDir, boolean useFileLock) {
        this.useFileLock = useFileLock;
        if (lockFileDir != null) {
            this.lockFile = new File(lockFileDir, filename + ".lck");
        } else {
            this.lockFile = null;
        }

        synchronized(lockRegistry) {
            Lock lockInstance = (Lock)lockRegistry.get(filename);
            if (lockInstance == null) {
                lockInstance = new ReentrantLock();
                lockRegistry.put(filename, lockInstance);
            }

            this.threadLock = lockInstance;
        }
    }

    public final void lock(boolean crossProcess) {
        // The thread lock is taken first, so only one thread of this process at a time ever
        // reaches the file lock.
        this.threadLock.lock();
        if (crossProcess) {
            File lockFile = this.lockFile;

            try {
                if (lockFile == null) {
                    throw new IOException("No lock directory was provided.");
                }

                File parentFile = lockFile.getParentFile();
                if (parentFile != null) {
                    parentFile.mkdirs();
                }

                FileOutputStream fileOutputStream = new FileOutputStream(lockFile);
                FileChannel channel = fileOutputStream.getChannel();
                channel.lock();
                this.channel = channel;
            } catch (IOException e) {
                this.channel = null;
            }
        }

    }

    public final void unlock() {
        FileChannel chan = this.channel;

        try {
            if (chan != null) {
                chan.close();
            }
        } catch (IOException e) {
        }

        this.threadLock.unlock();
    }
}
