/*
 * Static wrappers over android.system.Os that close, duplicate or reposition a file descriptor;
 * failures are reported as ErrnoException carrying the system errno.
 */
package app.backup;

import android.system.ErrnoException;
import android.system.Os;

import java.io.FileDescriptor;

public abstract class FileDescriptorOs {
    public static void closeFd(FileDescriptor fileDescriptor) throws ErrnoException {
        Os.close(fileDescriptor);
    }

    public static FileDescriptor dupFd(FileDescriptor fileDescriptor) throws ErrnoException {
        return Os.dup(fileDescriptor);
    }

    /**
     * Returns the resulting offset measured from the start of the file; whence takes one of the
     * OsConstants SEEK_ values.
     */
    public static long seekFd(FileDescriptor fileDescriptor, long offset, int whence) throws ErrnoException {
        return Os.lseek(fileDescriptor, offset, whence);
    }
}
