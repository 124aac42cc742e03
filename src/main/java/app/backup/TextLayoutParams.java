/*
 * Captures the text paint, direction, break strategy and hyphenation frequency that decide how
 * text is laid out, so that two sets of settings can be compared. It is built either from separate
 * values or from a platform PrecomputedText.Params. equals compares chosen paint attributes, the
 * typeface and locales rather than the paint object itself, and toString prints paint attributes
 * for debugging.
 */
package app.backup;

import android.graphics.Paint;
import android.os.Build;
import android.text.PrecomputedText;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import androidx.core.util.ObjectsCompat;

/** Text layout parameters used for precomputed text. */
public final class TextLayoutParams {

  public final TextDirectionHeuristic direction;
  public final TextPaint paint;
  public final int breakStrategy;
  public final int hyphenationFrequency;

  public TextLayoutParams(
      TextPaint paint,
      TextDirectionHeuristic direction,
      int breakStrategy,
      int hyphenationFrequency) {
    if (Build.VERSION.SDK_INT >= 29) {
      TextParamsHelper.buildParams(
          TextParamsHelper.createParamsBuilder(paint)
              .setBreakStrategy(breakStrategy)
              .setHyphenationFrequency(hyphenationFrequency)
              .setTextDirection(direction));
    }

    this.paint = paint;
    this.direction = direction;
    this.breakStrategy = breakStrategy;
    this.hyphenationFrequency = hyphenationFrequency;
  }

  /**
   * PrecomputedText.Params exists only from API 28, so callers of this constructor must run on API
   * 28 or later.
   */
  public TextLayoutParams(PrecomputedText.Params params) {
    paint = params.getTextPaint();
    direction = params.getTextDirection();
    breakStrategy = params.getBreakStrategy();
    hyphenationFrequency = params.getHyphenationFrequency();
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (!(o instanceof TextLayoutParams)) {
      return false;
    }

    TextLayoutParams other = (TextLayoutParams) o;
    // Float attributes are compared with ==, so they must match exactly. Typefaces are equal when
    // both are null or Typeface.equals agrees, and the direction is compared by reference.
    return this.breakStrategy == other.breakStrategy
        && this.hyphenationFrequency == other.hyphenationFrequency
        && this.paint.getTextSize() == other.paint.getTextSize()
        && this.paint.getTextScaleX() == other.paint.getTextScaleX()
        && this.paint.getTextSkewX() == other.paint.getTextSkewX()
        && this.paint.getLetterSpacing() == other.paint.getLetterSpacing()
        && TextUtils.equals(this.paint.getFontFeatureSettings(), other.paint.getFontFeatureSettings())
        && this.paint.getFlags() == other.paint.getFlags()
        && this.paint.getTextLocales().equals(other.paint.getTextLocales())
        && (this.paint.getTypeface() == null
            ? other.paint.getTypeface() == null
            : this.paint.getTypeface().equals(other.paint.getTypeface()))
        && this.direction == other.direction;
  }

  @Override
  public int hashCode() {
    // ObjectsCompat.hash boxes each value and combines them the way Arrays.hashCode does, so
    // argument order matters and a null typeface adds 0.
    return ObjectsCompat.hash(
        paint.getTextSize(),
        paint.getTextScaleX(),
        paint.getTextSkewX(),
        paint.getLetterSpacing(),
        paint.getFlags(),
        paint.getTextLocales(),
        paint.getTypeface(),
        paint.isElegantTextHeight(),
        direction,
        breakStrategy,
        hyphenationFrequency);
  }

  @Override
  public String toString() {
    // The output includes the font variation settings, which equals ignores. It leaves out the
    // font feature settings and flags, which equals does compare.
    return "{"
        + "textSize="
        + paint.getTextSize()
        + ", textScaleX="
          + paint.getTextScaleX()
          + ", textSkewX="
          + paint.getTextSkewX()
        + ", letterSpacing="
          + paint.getLetterSpacing()
          + ", elegantTextHeight="
          + paint.isElegantTextHeight()
        + ", textLocale="
          + paint.getTextLocales()
          + ", typeface="
          + paint.getTypeface()
        + ", variationSettings="
          + paint.getFontVariationSettings()
        + ", textDir="
          + direction
        + ", breakStrategy="
          + breakStrategy
        + ", hyphenationFrequency="
          + hyphenationFrequency
          + "}";
  }
}
