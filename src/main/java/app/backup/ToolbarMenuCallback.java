/*
 * Bridges toolbar menu events to the window callback: toggling the panel closes it when the
 * overflow is showing, and otherwise opens it if the callback prepares it.
 */
package app.backup;

import android.view.MenuItem;
import android.view.Window;

public final class ToolbarMenuCallback implements MenuItemSelectionCallback, MenuModeCallback {
    public final ToolbarActionBarImpl host;

    public ToolbarMenuCallback(ToolbarActionBarImpl toolbarActionBar) {
        this.host = toolbarActionBar;
    }

    // 108 is the feature id of the support action bar panel
    @Override
    public void togglePanel(SelectableItem menu) {
        boolean overflowShowing;
        ToolbarActionBarImpl actionBar = this.host;
        overflowShowing = actionBar.decorToolbar.toolbar.isOverflowMenuShowing();
        Window.Callback callback = actionBar.windowCallback;
        if (overflowShowing) {
            callback.onPanelClosed(108, menu);
        } else {
            // The menu is opened only when onPreparePanel, queried with feature 0, returns true.
            if (callback.onPreparePanel(0, null, menu)) {
                callback.onMenuOpened(108, menu);
            }
        }
    }

    @Override
    public boolean onMenuItemSelected(SelectableItem menu, MenuItem item) {
        // Item selections are always reported as not handled.
        return false;
    }
}
