package app.backup;

import android.net.Uri;
import android.os.Bundle;

/**
 * Receives page selection, saved split state, and chosen file Uri events.
 */
public interface ResultCallback6 {
    void onPageSelected(int page);

    MenuCallback getPresenter();

    void onRestoreState(Bundle savedSplitState);

    void onUriSelected(Uri fileUri);
}
