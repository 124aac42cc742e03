package app.backup;

import java.security.MessageDigest;

/** Option values that are written into a cache key digest. */
public final class DigestOptions implements FileRequest {
  public final OptionsMap entries;

  public DigestOptions() {
    super();
    this.entries = new OptionsMap();
  }

  @Override
  public void updateDigest(MessageDigest digest) {
    for (int i = 0; i < entries.size; i++) {
      DigestOption opt = (DigestOption) entries.keyAt(i);
      Object value = entries.valueAt(i);
      // Key bytes are encoded with FileRequest.CHARSET on first use and cached on the option.
      if (opt.keyBytes == null) {
        opt.keyBytes = opt.key.getBytes(FileRequest.CHARSET);
      }
      opt.updater.update(opt.keyBytes, value, digest);
    }
  }

  public Object getValue(DigestOption option) {
    // A key stored with a null value returns null, not the option's default.
    Object result = entries.containsKey(option) ? entries.getOrDefault(option, null) : option.defaultValue;
    return result;
  }

  @Override
  public boolean equals(Object o) {
    // Equality and the hash depend only on the stored entries.
    if (!(o instanceof DigestOptions)) return false;
    DigestOptions that = (DigestOptions) o;
    return this.entries.equals(that.entries);
  }

  @Override
  public int hashCode() {
    return entries.hashCode();
  }

  @Override
  public String toString() {
    return "Options{" + "values=" + entries + '}';
  }
}
