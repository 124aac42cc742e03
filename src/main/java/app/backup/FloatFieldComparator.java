package app.backup;

import java.io.Serializable;
import java.util.Comparator;

/**
 * Orders SortableEntry items by sortKey, ascending. Float.compare places NaN last and -0.0 before
 * 0.0.
 */
public final class FloatFieldComparator implements Comparator, Serializable {
   @Override
   public final int compare(Object o, Object o1) {
      SortableEntry client1 = (SortableEntry) o;
      SortableEntry client2 = (SortableEntry) o1;
      return Float.compare(client1.sortKey, client2.sortKey);
   }
}
