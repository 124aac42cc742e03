/*
 * Item-click handler shared by three kinds of list popup, chosen by kind: 0 selects a row in a
 * spinner popup, 1 applies a suggestion in an autocomplete field, and any other value passes the
 * position to a SearchView.
 */
package app.backup;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.widget.SearchView;

public final class ItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    /**
     * Cast on each click to the type that matches kind, so a mismatched pair throws
     * ClassCastException.
     */
    public final Object target;

    public ItemClickListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        Object selectedItem;
        switch (this.kind) {
            case 0: {
                SpinnerPopup popup = (SpinnerPopup) this.target;
                popup.spinner.setSelection(i);
                // performItemClick runs only when the spinner has a click listener, passing the
                // adapter's id for that row; the popup closes either way.
                if (popup.spinner.getOnItemClickListener() != null) {
                    popup.spinner.performItemClick(view, i, popup.adapter.getItemId(i));
                }
                popup.dismiss();
                return;
            }
            case 1: {
                AutoCompleteField field = (AutoCompleteField) this.target;
                // A negative position means the click carried no row, so the popup list's current
                // selection is used while it is showing, and null otherwise.
                if (i < 0) {
                    PopupList popupList = field.popup;
                    selectedItem = popupList.popupWindow.isShowing() ? popupList.listView.getSelectedItem() : null;
                } else {
                    selectedItem = field.getAdapter().getItem(i);
                }
                AutoCompleteField.applySelection(field, selectedItem);
                AdapterView.OnItemClickListener onItemClickListener = field.getOnItemClickListener();
                PopupList popupList = field.popup;
                long selectedItemId = j;
                if (onItemClickListener != null) {
                    View selectedView = null;
                    // Before the listener is called, a missing view or a negative position is
                    // replaced by the popup list's selected view, position and id; when the popup
                    // is hidden these become null, -1 and Long.MIN_VALUE.
                    if (view == null || i < 0) {
                        boolean isShowing = popupList.popupWindow.isShowing();
                        view = isShowing ? popupList.listView.getSelectedView() : selectedView;
                        if (!isShowing) {
                            i = -1;
                        } else {
                            i = popupList.listView.getSelectedItemPosition();
                        }
                        selectedItemId = popupList.popupWindow.isShowing() ? popupList.listView.getSelectedItemId() : Long.MIN_VALUE;
                    }
                    onItemClickListener.onItemClick(popupList.listView, view, i, selectedItemId);
                }
                // The popup is dismissed whether or not a listener exists.
                popupList.dismiss();
                return;
            }
            default:
                ((SearchView) this.target).onItemClicked(i);
                return;
        }
    }
}
