/*
 * Strategy interface. writeTo writes a data object into a file using DigestOptions and reports the
 * outcome as a boolean.
 */
package app.backup;

import java.io.File;

public interface FileWriter {
    boolean writeTo(Object data, File file, DigestOptions options);
}
