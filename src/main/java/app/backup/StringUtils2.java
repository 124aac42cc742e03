package app.backup;

import kotlin.text.StringsKt;

/** Kotlin's CharSequence helpers, for callers that name them StringUtils2. */
public final class StringUtils2 {
    private StringUtils2() {
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }
}
