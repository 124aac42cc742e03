package app.backup;

import kotlin.text.StringsKt;

/** Kotlin's CharSequence helpers, for callers that name them StringUtils. */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean startsWith(String text, String prefix, boolean ignoreCase) {
        return StringsKt.startsWith(text, prefix, ignoreCase);
    }

    public static boolean endsWith(String text, String suffix, boolean ignoreCase) {
        return StringsKt.endsWith(text, suffix, ignoreCase);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static boolean isEmpty(CharSequence text) {
        // Unlike the other helpers, this accepts null and treats it as empty.
        return text == null || text.length() == 0;
    }

    public static int lastIndex(CharSequence text) {
        // length minus one, so -1 for empty text.
        return StringsKt.getLastIndex(text);
    }

    public static String replace(String text, String oldValue, String newValue) {
        // Case-sensitive, and every occurrence is replaced.
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    /** The first count characters, e.g. truncate(3, "abcdef") is "abc". */
    public static String truncate(int count, String text) {
        // A count past the end returns the whole text; a negative count throws.
        return StringsKt.take(text, count);
    }

    /** The name before its last '.', or missing when it has none ("a.b.zip" gives "a.b"). */
    public static String removeExtension(String name, String missing) {
        // A name starting with its only dot, such as ".nomedia", gives "".
        return StringsKt.substringBeforeLast(name, ".", missing);
    }
}
