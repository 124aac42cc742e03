/*
 * Forwards data-set change and invalidation events to a single target, chosen by mode: mode 0
 * treats the target as a ListAdapter2, and any other mode treats it as a PopupMenu.
 */
package app.backup;

import android.database.DataSetObserver;

public final class DelegatingDataObserver extends DataSetObserver {
    public final Object target;
    /**
     * Must match the target's type, or the casts below throw ClassCastException.
     */
    public final int mode;

    public DelegatingDataObserver(int mode, Object o) {
        this.mode = mode;
        this.target = o;
    }

    @Override
    public final void onChanged() {
        switch (mode) {
            case 0 -> {
                ListAdapter2 adapter = (ListAdapter2)target;
                adapter.mDataValid = true;
                adapter.notifyDataSetChanged();
            }
            default -> {
                PopupMenu popup = (PopupMenu)target;
                // A hidden popup is left alone on change; only a showing one is refreshed.
                if (popup.popupWindow.isShowing()) {
                    popup.update();
                }
            }
        }
    }

    @Override
    public final void onInvalidated() {
        switch (mode) {
            case 0 -> {
                ListAdapter2 adapter = (ListAdapter2)target;
                adapter.mDataValid = false;
                adapter.notifyDataSetInvalidated();
            }
            default -> {
                PopupMenu popup = (PopupMenu)target;
                popup.dismiss();
            }
        }
    }
}
