/*
 * Lets a host receive a window callback and set its window title.
 */
package app.backup;

import android.view.Window;

public interface WindowHost {
    void setWindowCallback(final Window.Callback p0);

    void setWindowTitle(final CharSequence p0);
}
