package app.backup;

import java.util.LinkedHashMap;

public final class LinkedMapCache extends StateHolder {
   /**
    * LinkedHashMap iterates entries in insertion order.
    */
   public final LinkedHashMap map = new LinkedHashMap<>();
}
