/*
 * Groups a map of entries with a file descriptor and a long offset.
 */
package app.backup;

import android.os.ParcelFileDescriptor;
import android.util.ArrayMap;

public final class FileHandleEntry {
  public final ArrayMap entries = new ArrayMap();
  public ParcelFileDescriptor descriptor;
  public long offset;
}
