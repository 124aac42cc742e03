/*
 * Static helpers that create a PrecomputedText.Params.Builder from a TextPaint, and call build on
 * a builder, discarding the Params it returns.
 */
package app.backup;

import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class TextParamsHelper {
    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }

    public static void buildParams(PrecomputedText.Params.Builder builder) {
        builder.build();
    }
}
