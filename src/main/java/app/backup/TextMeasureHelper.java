/*
 * Text measurer that owns a TextPaint set to text size 10, plus a shared per-thread slot.
 */
package app.backup;

import android.text.TextPaint;

public final class TextMeasureHelper implements TextMeasurer {

   public static final ThreadLocal threadLocal = new ThreadLocal();
   public final TextPaint paint;

   public TextMeasureHelper() {
      TextPaint tp = new TextPaint();
      this.paint = tp;
      tp.setTextSize(10.0F);
   }
}
