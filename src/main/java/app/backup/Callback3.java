package app.backup;

/**
 * Two operations on a MenuCallback: query selectability and set checked.
 */
public interface Callback3 {

    boolean isSelectable(final MenuCallback obj);

    void setChecked(final MenuCallback obj, final boolean b);
}
