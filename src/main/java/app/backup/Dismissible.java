package app.backup;

/**
 * Something on screen that can be taken away.
 */
public interface Dismissible {
    /**
     * Returns nothing; each implementation decides what is removed.
     */
    void dismiss();
}
