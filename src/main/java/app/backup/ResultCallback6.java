/*
 * Callback contract for page selection, restored state, a chosen file Uri and the menu presenter.
 */
package app.backup;

import androidx.appcompat.view.menu.MenuBuilder;
import android.net.Uri;
import android.os.Bundle;

public interface ResultCallback6 {
    void onPageSelected(int page);

    MenuBuilder getPresenter();

    void onRestoreState(Bundle savedSplitState);

    void onUriSelected(Uri fileUri);
}
