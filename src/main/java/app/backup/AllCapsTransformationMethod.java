/*
 * Upper-cases text for display through the TextView transformation hook, using whatever locale is
 * held in the public field; focus changes leave the text unchanged.
 */
package app.backup;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public final class AllCapsTransformationMethod implements TransformationMethod {
   public Locale locale;

   @Override
   public final CharSequence getTransformation(CharSequence source, View view) {
      if (source != null) {
         java.lang.String upperCase = source.toString().toUpperCase(this.locale);
         return upperCase;
      } else {
         // A null source stays null, so the view gets no text rather than an empty string.
         return null;
      }
   }

   @Override
   public final void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect) {
   }
}
