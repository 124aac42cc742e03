package app.backup;

/**
 * A view that shows a popup on tap and ignores a release that follows its last tap or the popup's
 * dismissal too closely (ViewTouchListener kind 0, DismissListener read and set these members).
 */
public abstract class TapGestureController {
    /**
     * These are public fields so that ViewTouchListener and DismissListener can read and set them
     * directly.
     */
    public long lastTapTime;
    public boolean active;
    public boolean dismissed;
    public long dismissedAt;

    public abstract void handleTap();

    public abstract void setPopupShowing(boolean showing);
}
