package app.backup;

import android.text.InputType;
import android.widget.EditText;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null checks under the name these callers use (NullChecks, plus the two forms only they
 * call), and the two helpers the copied coroutine and text-field code reads from here.
 */
public class Checks extends NullChecks {
    /** Marks a DispatchedContinuation that holds no result yet; compared by identity only. */
    public static final Object NO_VALUE = new Object();

    /**
     * The constructor is protected and every member is static, so callers never need an instance.
     */
    protected Checks() {
    }

    public static void checkNotNull(Object value, String message) {
        // Throws when value is null, with message as the error text.
        Intrinsics.checkNotNull(value, message);
    }

    public static void checkValueNotNull(Object value, String expression) {
        // expression names the call whose result was null, for the error text.
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** A field is editable unless its input type is TYPE_NULL, as material's dropdown decides. */
    public static boolean isEditable(EditText editText) {
        return editText.getInputType() != InputType.TYPE_NULL;
    }
}
