package app.backup;

import android.text.InputType;
import android.widget.EditText;

/**
 * The two helpers the copied coroutine and text-field code reads from here.
 */
public class Checks {
    /** Marks a DispatchedContinuation that holds no result yet; compared by identity only. */
    public static final Object NO_VALUE = new Object();

    protected Checks() {
    }

    /** A field is editable unless its input type is TYPE_NULL, as material's dropdown decides. */
    public static boolean isEditable(EditText editText) {
        return editText.getInputType() != InputType.TYPE_NULL;
    }
}
