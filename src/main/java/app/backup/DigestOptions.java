/*
 * Holds option-to-value pairs and writes them into a MessageDigest so they can take part in a
 * cache key. Equality, hashing and text form all go by the map contents alone.
 */
package app.backup;

import java.security.MessageDigest;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

/** Option values that are written into a cache key digest. */
public final class DigestOptions implements FileRequest {
  public final CachedHashCodeArrayMap entries;

  public DigestOptions() {
    super();
    this.entries = new CachedHashCodeArrayMap();
  }

  @Override
  public void updateDigest(MessageDigest digest) {
    // Entries are fed in the map's index order, so the digest depends on that order.
    for (int i = 0; i < entries.size(); i++) {
      Option opt = (Option) entries.keyAt(i);
      Object value = entries.valueAt(i);
      // The option encodes its key bytes on first use and caches them.
      opt.update(value, digest);
    }
  }

  public Object getValue(Option option) {
    // An option with no stored entry yields its default value, while a key stored with a null
    // value yields null and not the default.
    Object result = entries.containsKey(option) ? entries.getOrDefault(option, null) : option.getDefaultValue();
    return result;
  }

  @Override
  public boolean equals(Object o) {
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
