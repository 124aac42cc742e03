/*
 * Single-method test that answers true or false for a given view.
 */
package app.backup;

import android.view.View;

public interface ViewPredicate {
    boolean test(View view);
}
