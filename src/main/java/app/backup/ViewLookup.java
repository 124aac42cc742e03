package app.backup;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The bindings' view lookup: hands on to androidx ViewBindings, which searches the root's
 * descendants for the id.
 */
public final class ViewLookup {
    private ViewLookup() {
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
