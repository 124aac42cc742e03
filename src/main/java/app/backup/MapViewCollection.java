/*
 * Live collection view over a BuilderMap: mode 0 acts as the entry set and any other mode as the
 * key set. Reads and removals go straight to the backing map, so changes show on both sides.
 * Adding always throws UnsupportedOperationException. remove, removeAll and retainAll each call
 * the map's checkMutable before changing anything.
 */
package app.backup;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class MapViewCollection extends CountedSet {
   public final BuilderMap map;
   /**
    * 0 selects entry-set behaviour; any other value selects key-set behaviour.
    */
   public final int mode;

   public MapViewCollection(BuilderMap map, int mode) {
      super();
      this.mode = mode;
      // A null map is rejected here, with the parameter named backing.
      Intrinsics.checkNotNullParameter(map, "backing");
      this.map = map;
   }

   @Override
   public final boolean add(Object element) {
      switch (this.mode) {
         case 0:
            // The cast and null check run first, so a non-entry argument fails with
            // ClassCastException before the unsupported error.
            Map.Entry _element = (Map.Entry)element;
            Intrinsics.checkNotNullParameter(_element, "element");
            throw new UnsupportedOperationException();
         default:
            throw new UnsupportedOperationException();
      }
   }

   @Override
   public final boolean addAll(Collection elements) {
      switch (this.mode) {
         case 0:
            Intrinsics.checkNotNullParameter(elements, "elements");
            throw new UnsupportedOperationException();
         default:
            Intrinsics.checkNotNullParameter(elements, "elements");
            throw new UnsupportedOperationException();
      }
   }

   @Override
   public final void clear() {
      // Clearing either view empties the whole backing map, values included.
      switch (this.mode) {
         case 0:
            this.map.clear();
            break;
         default:
            this.map.clear();
      }
   }

   @Override
   public final boolean contains(Object element) {
      switch (this.mode) {
         case 0:
            // A non-entry can never match an entry, so it returns false instead of failing the
            // cast.
            if (!(element instanceof Map.Entry)) {
               return false;
            }

            Map.Entry _element = (Map.Entry)element;
            Intrinsics.checkNotNullParameter(_element, "element");
            return this.map.containsEntry(_element);
         default:
            // In key mode, membership is a key lookup that ignores values.
            return this.map.containsKey(element);
      }
   }

   @Override
   public boolean containsAll(Collection elements) {
      switch (this.mode) {
         case 0:
            Intrinsics.checkNotNullParameter(elements, "elements");
            // Entry mode checks every entry in one map call; key mode falls back to the inherited
            // containsAll.
            return this.map.containsAllEntries(elements);
         default:
            return super.containsAll(elements);
      }
   }

   @Override
   public final int count() {
      // Both modes report the map's entry count, because a map holds one key per entry.
      switch (this.mode) {
         case 0:
            return this.map.entryCount;
         default:
            return this.map.entryCount;
      }
   }

   @Override
   public final boolean isEmpty() {
      switch (this.mode) {
         case 0:
            return this.map.isEmpty();
         default:
            return this.map.isEmpty();
      }
   }

   @Override
   public final Iterator iterator() {
      switch (this.mode) {
         case 0: {
            BuilderMap map = this.map;
            map.getClass();
            // The iterator receives this view's kind: 0 here and 1 in the key branch.
            return new BuilderMapIterator(map, 0);
         }
         default: {
            BuilderMap map = this.map;
            map.getClass();
            return new BuilderMapIterator(map, 1);
         }
      }
   }

   @Override
   public final boolean remove(Object element) {
      switch (this.mode) {
         case 0: {
            if (element instanceof Map.Entry) {
               Map.Entry _element = (Map.Entry)element;
               Intrinsics.checkNotNullParameter(_element, "element");
               BuilderMap map = this.map;
               map.getClass();
               map.checkMutable();
               // The entry is removed only when its key is present and the stored value equals the
               // entry's value. With a mapped to 1, removing a=2 returns false and leaves the map
               // unchanged.
               int key_index = map.findKey(_element.getKey());
               if (key_index >= 0) {
                  Object[] objs = map.valuesArray;
                  Intrinsics.checkNotNull(objs);
                  if (Intrinsics.areEqual(objs[key_index], _element.getValue())) {
                     map.removeAt(key_index);
                     return true;
                  }
               }
            }

            return false;
         }
         default: {
            BuilderMap map = this.map;
            map.checkMutable();
            // A negative index means the key is absent, so the result is true only when a key was
            // removed.
            int i = map.findKey(element);
            if (i < 0) {
               i = -1;
            } else {
               map.removeAt(i);
            }

            return i >= 0;
         }
      }
   }

   @Override
   public final boolean removeAll(Collection elements) {
      switch (this.mode) {
         case 0:
            Intrinsics.checkNotNullParameter(elements, "elements");
            this.map.checkMutable();
            // checkMutable runs even for an empty argument, before the inherited removal walks the
            // elements.
            return super.removeAll(elements);
         default:
            Intrinsics.checkNotNullParameter(elements, "elements");
            this.map.checkMutable();
            return super.removeAll(elements);
      }
   }

   @Override
   public final boolean retainAll(Collection elements) {
      switch (this.mode) {
         case 0:
            Intrinsics.checkNotNullParameter(elements, "elements");
            this.map.checkMutable();
            return super.retainAll(elements);
         default:
            Intrinsics.checkNotNullParameter(elements, "elements");
            this.map.checkMutable();
            return super.retainAll(elements);
      }
   }
}
