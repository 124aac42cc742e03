/*
 * Callback contract over a MenuBuilder: one query returning a boolean and one setter taking a
 * boolean.
 */
package app.backup;

import androidx.appcompat.view.menu.MenuBuilder;

public interface Callback3 {

    boolean isSelectable(final MenuBuilder obj);

    void setChecked(final MenuBuilder obj, final boolean b);
}
