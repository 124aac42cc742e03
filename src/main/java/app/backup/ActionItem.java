package app.backup;

/**
 * One row of an action sheet: its label, its icon and the action run when the row is tapped.
 */
public final class ActionItem {
    public final String label;
    public final int iconRes;
    public final BackInvokedAction action;

    /**
     * All three are fixed at construction, so a row cannot change its label later.
     */
    public ActionItem(String label, int iconRes, BackInvokedAction action) {
        this.label = label;
        this.iconRes = iconRes;
        this.action = action;
    }
}
