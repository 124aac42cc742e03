/*
 * Reads two drawable resource IDs for a text input, the end icon and the password toggle, from the
 * styled attributes carried by the given callback. Each is 0 when its attribute is unset, and the
 * sparse cache starts empty.
 */
package app.backup;

import android.content.res.TypedArray;
import android.util.SparseArray;

public final class TextInputEndIconHelper {
    public final TextInputHost host;
    public final int passwordToggleResId;
    public final int endIconResId;
    public final SparseArray endIconCache = new SparseArray<>();

    public TextInputEndIconHelper(TextInputHost host, FileCallback fileCallback) {
        this.host = host;
        TypedArray typedArray = (TypedArray) fileCallback.typedArray;
        this.endIconResId = typedArray.getResourceId(Styleables.TextInputLayout_endIconDrawable, 0);
        this.passwordToggleResId = typedArray.getResourceId(Styleables.TextInputLayout_passwordToggleDrawable, 0);
    }
}
