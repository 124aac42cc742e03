package app.backup;

import app.backup.wl0;

/**
 * Pairs a model class and a data class with an encoder, all fixed.
 */
public final class TypeEntry {
   public final Class dataClass;
   public final wl0 encoder;
   public final Class modelClass;

   public TypeEntry(Class modelClass, Class dataClass, wl0 encoder) {
      this.modelClass = modelClass;
      this.dataClass = dataClass;
      this.encoder = encoder;
   }
}
