package app.backup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps the closest child to the centre once a scroll that actually moved comes to rest.
 */
public final class SnapScrollListener extends RecyclerView.OnScrollListener {
    public final CenterSnapHelper helper;
    public boolean scrolled;

    public SnapScrollListener(CenterSnapHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Snaps once per moved scroll; the flag is cleared first.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolled) {
            scrolled = false;
            helper.snapToCenterView();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // onScrolled also fires with 0,0 after a layout pass, and that does not count as a scroll.
        if (dx != 0 || dy != 0) {
            scrolled = true;
        }
    }
}
