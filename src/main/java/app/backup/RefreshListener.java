package app.backup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh of the downloaded-files page (kind 1): lists the folder again; the list update
 * ends the spinner.
 */
public final class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final int kind;
    public final DownloadFragment fragment;

    public RefreshListener(int kind, DownloadFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.loadDownloadedFiles();
    }
}
