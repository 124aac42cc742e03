/*
 * Static helper that asks whether a paint's font can render the given string.
 */
package app.backup;

import android.graphics.Paint;

public abstract class PaintGlyphs {
   public static boolean hasGlyph(Paint paint, String string) {
      return paint.hasGlyph(string);
   }
}
