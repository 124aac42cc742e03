package app.backup;

import android.content.Context;

/**
 * The same builder as AlertDialogBuilder under the name these callers use.
 */
public class DialogBuilder extends AlertDialogBuilder {
    public DialogBuilder(Context context) {
        super(context);
    }

    /**
     * Both constructors only pass their arguments on.
     */
    public DialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }
}
