/*
 * Final triple tying a model class and a data class to one FileWriter instance.
 */
package app.backup;


public final class TypeEntry {
   public final Class dataClass;
   public final FileWriter encoder;
   public final Class modelClass;

   public TypeEntry(Class modelClass, Class dataClass, FileWriter encoder) {
      this.modelClass = modelClass;
      this.dataClass = dataClass;
      this.encoder = encoder;
   }
}
