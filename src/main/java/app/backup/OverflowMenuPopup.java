/*
 * A popup for an OverflowPresenter that works in one of two modes. Mode 1, built from a
 * MenuCallback, is the overflow menu and is aligned to the end edge. Mode 0, built from a
 * SubMenuModel, is a submenu, re-anchored when its item is not an action button. Both modes route
 * menu events to the presenter's overflowCallback. On dismiss, each clears the presenter field
 * that matches its mode, so the presenter knows the popup has gone.
 */
package app.backup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.R;

public final class OverflowMenuPopup extends PopupHelper {
    public final int mode;
    public final OverflowPresenter menuPresenter;
    
    // Constructor for overflow menu
    public OverflowMenuPopup(
        OverflowPresenter presenter,
        Context context,
        MenuCallback callback,
        View anchorView
    ) {
        super(
            R.attr.actionOverflowMenuStyle,
            0,
            callback,
            context,
            anchorView,
            true
        );
        this.mode = 1;
        this.menuPresenter = presenter;
        this.gravity = Gravity.END;
        
        Callback presenterCallback = presenter.overflowCallback;
        // The presenter's callback replaces the one the base constructor stored, and it is also
        // pushed into popup when that already exists, so events reach the presenter either way.
        this.callback = presenterCallback;
        
        if (this.popup != null) {
            this.popup.setCallback(presenterCallback);
        }
    }
    
    // Constructor for submenu
    public OverflowMenuPopup(
        OverflowPresenter presenter,
        Context context,
        SubMenuModel menu,
        View anchorView
    ) {
        super(
            R.attr.actionOverflowMenuStyle,
            0,
            menu,
            context,
            anchorView,
            false
        );
        this.mode = 0;
        this.menuPresenter = presenter;
        
        // A submenu from an item not shown as an action button hangs off the overflow button, or
        // off the menu view when there is no overflow button.
        if (!menu.item.isActionButton()) {
            View overflowButton = presenter.overflowButton;
            View anchor = (overflowButton == null) ? 
                (View) presenter.menuView : overflowButton;
            this.anchorView = anchor;
        }
        
        Callback presenterCallback = presenter.overflowCallback;
        this.callback = presenterCallback;
        
        if (this.popup != null) {
            this.popup.setCallback(presenterCallback);
        }
    }
    
    @Override
    public final void dismiss() {
        switch (mode) {
            case 0:
                // Handle submenu dismiss
                menuPresenter.subPopup = null;
                super.dismiss();
                return;
            default:
                // Handle overflow menu dismiss
                OverflowPresenter presenter = menuPresenter;
                MenuCallback openMenu = presenter.openMenu;
                // An open menu is closed before overflowPopup is cleared; when none is open, only
                // the field and the base dismiss run.
                if (openMenu != null) {
                    openMenu.close(true);
                }
                presenter.overflowPopup = null;
                super.dismiss();
        }
    }
}
