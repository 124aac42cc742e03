package app.backup;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Kotlin's string functions under the name these callers use; each hands on to kotlin.text.
 */
public class StringUtils2 {
    protected StringUtils2() {
    }

    public static boolean contains(CharSequence text, char c) {
        // Same as containsChar; case-sensitive.
        return StringsKt.contains(text, c, false);
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static boolean containsChar(CharSequence text, char c) {
        return StringsKt.contains(text, c, false);
    }

    public static boolean containsText(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }

    public static String removePrefix(String text, CharSequence prefix) {
        // Removes the prefix only when text starts with it; otherwise text comes back unchanged.
        return StringsKt.removePrefix(text, prefix);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text);
    }

    public static String trimStart(String text, char... chars) {
        // Strips any run of the given chars from the start, not a fixed string; with no chars
        // given, nothing is removed.
        return StringsKt.trimStart(text, chars);
    }

    public static String trimEnd(String text, char... chars) {
        return StringsKt.trimEnd(text, chars);
    }

    public static String substringAfter(String text, String delimiter, String missingDelimiterValue) {
        return StringsKt.substringAfter(text, delimiter, missingDelimiterValue);
    }

    public static String substringAfterLast(String text, char delimiter, String missingDelimiterValue) {
        // Splits at the last occurrence: "a/b/c" with '/' gives "c".
        return StringsKt.substringAfterLast(text, delimiter, missingDelimiterValue);
    }

    /** The name without its last ".extension"; a name with no dot comes back as missingDotValue. */
    public static String stripExtension(String name, String missingDotValue) {
        return StringsKt.substringBeforeLast(name, '.', missingDotValue);
    }

    /** The text after the first prefix ("file://" off a file URL), or missingValue without it. */
    public static String replace(String text, String prefix, String missingValue) {
        // The prefix is matched anywhere, not only at the start; the text after its first match is
        // returned.
        return StringsKt.substringAfter(text, prefix, missingValue);
    }

    public static List<String> split(CharSequence text, String[] delimiters) {
        // A limit of 0 means no limit; empty pieces between adjacent delimiters are kept.
        return StringsKt.split(text, delimiters, false, 0);
    }
}
