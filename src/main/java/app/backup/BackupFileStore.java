/*
 * Resolves a FileRequest to a File directly, or saves it and reports back through a FileCallback.
 */
package app.backup;

import java.io.File;

public interface BackupFileStore {
    File getFile(FileRequest fileRequest);

    void saveTo(FileRequest fileRequest, FileCallback fileCallback);
}
