/*
 * Recomputes fast-scroll thumb geometry on every RecyclerView scroll and writes it into the shared
 * FastScrollController. Offsets come from the scrolled view, but ranges come from the controller's
 * own recyclerView, and viewWidth, viewHeight and scrollThreshold must already be set on the
 * controller. After updating visibility and thumb sizes, it moves the controller's state through
 * setState.
 */
package app.backup;

import androidx.recyclerview.widget.RecyclerView;

public final class FastScrollListener extends RecyclerScrollListener {
    public final FastScrollController controller;
    
    public FastScrollListener(FastScrollController controller) {
        this.controller = controller;
    }
    
    @Override
    public final void onScrolled(RecyclerView rv, int dx, int dy) {
        int offsetX = rv.computeHorizontalScrollOffset();
        int offsetY = rv.computeVerticalScrollOffset();
        
        FastScrollController controller = this.controller;
        
        int scrollRangeY = controller.recyclerView.computeVerticalScrollRange();
        // A bar is shown only when the content is longer than the view and the view is at least
        // scrollThreshold tall (or wide for the horizontal bar).
        controller.verticalVisible = scrollRangeY - controller.viewHeight > 0 &&
                                   controller.viewHeight >= controller.scrollThreshold;
                                   
        int scrollRangeX = controller.recyclerView.computeHorizontalScrollRange();
        controller.horizontalVisible = scrollRangeX - controller.viewWidth > 0 &&
                                     controller.viewWidth >= controller.scrollThreshold;
        
        if (controller.verticalVisible || controller.horizontalVisible) {
            if (controller.verticalVisible) {
                float halfHeight = controller.viewHeight / 2.0f;
                // This gives the thumb's middle, not its top: with viewHeight 1000, range 4000 and
                // offset 0, the top is 500*1000/4000 = 125 and the height is min(1000, 250) = 250.
                controller.verticalThumbTop = (int) ((offsetY + halfHeight) * controller.viewHeight / scrollRangeY);
                controller.verticalThumbHeight = Math.min(
                    controller.viewHeight,
                    controller.viewHeight * controller.viewHeight / scrollRangeY
                );
            }
            
            if (controller.horizontalVisible) {
                float halfWidth = controller.viewWidth / 2.0f;
                controller.horizontalThumbLeft = (int) ((offsetX + halfWidth) * controller.viewWidth / scrollRangeX);
                controller.horizontalThumbWidth = Math.min(
                    controller.viewWidth,
                    controller.viewWidth * controller.viewWidth / scrollRangeX
                );
            }
            
            // Only states 0 and 1 are moved to 1; any other state is left as it is.
            if (controller.scrollbarState == 0 ||
                controller.scrollbarState == 1) {
                controller.setState(1);
            }
        } else if (controller.scrollbarState != 0) {
            // When neither bar is needed, a nonzero state is reset to 0.
            controller.setState(0);
        }
    }
}
