/*
 * Wraps a non-null File; the constructor throws on null, and equals, hashCode and toString all
 * follow that file alone.
 */
package app.backup;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;

/** Successful result holding a file. */
public final class FileSuccess extends FileInfo {

  public final File file;

  public FileSuccess(File file) {
    super();
    Intrinsics.checkNotNullParameter(file, "file");
    this.file = file;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof FileSuccess)) return false;
    FileSuccess that = (FileSuccess) o;
    // areEqual falls back to File.equals, which compares abstract pathnames and does not check
    // whether the two refer to the same file on disk.
    if (!Intrinsics.areEqual(file, that.file)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    return file.hashCode();
  }

  @Override
  public String toString() {
    return "Success(file=" + file + ')';
  }
}
