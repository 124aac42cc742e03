/*
 * Builds a StaticLayout over the whole text, copying alignment, line spacing, font padding, break
 * strategy and hyphenation from a TextView. A configurator may then adjust the builder before it
 * is built.
 */
package app.backup;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.widget.TextView;

public abstract class StaticLayoutFactory {
   public static StaticLayout build(CharSequence source, Layout.Alignment alignment, int textMaxWidth, int ellipsizedWidth, TextView view, TextPaint paint, LayoutConfigurator params) {
      StaticLayout.Builder builder = StaticLayout.Builder.obtain(source, 0, source.length(), paint, textMaxWidth);
      builder = builder.setAlignment(alignment).setLineSpacing(view.getLineSpacingExtra(), view.getLineSpacingMultiplier()).setIncludePad(view.getIncludeFontPadding()).setBreakStrategy(view.getBreakStrategy()).setHyphenationFrequency(view.getHyphenationFrequency());
      // The value passed as ellipsizedWidth goes to setMaxLines; -1 means no limit and becomes
      // Integer.MAX_VALUE.
      if (ellipsizedWidth == -1) {
         ellipsizedWidth = Integer.MAX_VALUE;
      }

      builder = builder.setMaxLines(ellipsizedWidth);

      // A ClassCastException from the configurator is dropped, and the layout is built with
      // whatever settings were applied before it.
      try {
         params.configure(builder, view);
      } catch (ClassCastException ignored) {
      }

      return builder.build();
   }
}
