package app.backup;

import java.util.regex.Pattern;

public abstract class Delimiters {
   /**
    * The class only holds static members; NO_FLAGS is 0.
    */
   public static final int NO_FLAGS = 0;

   static {
      // The compiled pattern is not kept.
      Pattern.compile(",");
   }
}
