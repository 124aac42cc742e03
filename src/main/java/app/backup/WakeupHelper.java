package app.backup;

/**
 * The styled info dialog (DialogUtils.showInfoDialog) under the name My Menu's wake/sleep notice uses.
 */
public class WakeupHelper extends DialogUtils {
    protected WakeupHelper() {
    }

    /**
     * Every argument is passed through unchanged and in the same order, so this parameter list
     * must match showInfoDialog's.
     */
    public static void show(int iconColor, int dividerColor, int defaults, kotlin.jvm.functions.Function0 positiveAction,
                            kotlin.jvm.functions.Function0 negativeAction, android.content.Context context, String message,
                            String title, String hint, String positiveText, String negativeText, boolean cancelable) {
        showInfoDialog(iconColor, dividerColor, defaults, positiveAction, negativeAction, context, message, title, hint,
                positiveText, negativeText, cancelable);
    }
}
