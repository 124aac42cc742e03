/*
 * Scrolls a RecyclerView so that the child whose center lies nearest the container center ends up
 * exactly centered. snapToCenterView picks the axis the layout manager scrolls along and asks
 * findCenterView for the nearest child. It turns that child into per-axis pixel offsets with
 * calculateDistanceToFinalSnap and distanceToCenter, then smooth-scrolls by them. The recyclerView
 * field must be set beforehand; while it or its layout manager is null, snapping does nothing.
 * Helper objects are cached in fields and rebuilt when the layout manager changes.
 */
package app.backup;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 将最接近 RecyclerView 中心的子视图滚动到中心位置
 */
public final class CenterSnapHelper extends EmptyBase2 {
    // Orientation helpers are lazily created per LayoutManager.
    @Nullable
    public OrientationHelper verticalHelper;
    @Nullable
    public OrientationHelper horizontalHelper;
    public final SnapScrollListener scrollListener = new SnapScrollListener(this);

    @Nullable
    public RecyclerView recyclerView;

    /**
     * 计算“目标子视图距离 RecyclerView 中心的距离”
     */
    public static int distanceToCenter(@NonNull View targetView, OrientationHelper helper) {
        final int childCenter = helper.getDecoratedStart(targetView) + (helper.getDecoratedMeasurement(targetView) / 2);
        final int containerCenter = helper.getStartAfterPadding() + (helper.getTotalSpace() / 2);

        // The result is signed: it is positive when the child center lies past the container
        // center. Example: a start padding of 0 and a total space of 1000 give a center of 500; a
        // child starting at 600 and 200 wide has its center at 700, so 200 is returned and
        // scrolling forward by 200 centers it.
        return childCenter - containerCenter;
    }

    //用于查找LayoutManager内跟中心点最接近的全部中心的View
    // 目的：找到最接近中心位置的View
    // 例如 找到RecyclerView的中心视图
    public static View findCenterView(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull OrientationHelper helper) {
        // 获得当前展示的子视图数量
        final int childCount = layoutManager.getChildCount();
        // With no attached children there is no snap target, so callers get null.
        if (childCount == 0) {
            return null;
        }

        View closestChild = null;
        // 内容可绘制像素宽度的中点坐标
        final int center = helper.getStartAfterPadding() + (helper.getTotalSpace() / 2); // content可绘制面宽度的一半位置！！！
        int absClosest = Integer.MAX_VALUE; // 统计childView中心精度的极值变量

        // 遍历所有子视图
        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            /**
             * 	获取itemView左边缘坐标 left
             * 	获取itemView的或高度 height
             * 	计算：childCenter = left(左边缘坐标) + height/2(高度一半) => itemView中心坐标
             */
            int childCenter = helper.getDecoratedStart(child) + (helper.getDecoratedMeasurement(child) / 2);
            // distance：itemView中心距离容器中心的距离，通过绝对值距离判断哪个childView更接近容器中心
            int absDistance = Math.abs(childCenter - center);

            /* if child center is closer than previous closest, set it as closest  */
            if (absDistance < absClosest) {
                // The strict comparison keeps the earlier child on a tie, so of two equally
                // distant children the one at the lower index wins.
                absClosest = absDistance;
                closestChild = child;
            }
        }
        return closestChild;
    }

    // 将最接近中心的子视图滚动到中心
    public final void snapToCenterView() {
        if (recyclerView == null) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }

        // 通过判断滚动方向是否-容器LayoutManager指向，计算滚动方向
        final View snapView;
        // Horizontal is checked first, so a layout manager that scrolls both ways is searched
        // along the horizontal axis only; one that scrolls neither way gives no target.
        if (layoutManager.canScrollHorizontally()) {
            snapView = findCenterView(layoutManager, getHorizontalHelper(layoutManager));
        } else if (layoutManager.canScrollVertically()) {
            snapView = findCenterView(layoutManager, getVerticalHelper(layoutManager));
        } else {
            snapView = null;
        }
        // 兜底逻辑
        if (snapView == null) {
            return;
        }

        // 最终吸附的偏移
        int[] distanceToFinalSnap = calculateDistanceToFinalSnap(layoutManager, snapView);
        // Slot 0 holds the vertical offset and slot 1 the horizontal one, hence the swapped order
        // for smoothScrollBy(dx, dy); zero on both axes means the child is already centered, so no
        // scroll starts.
        if (distanceToFinalSnap[0] != 0 || distanceToFinalSnap[1] != 0) {
            recyclerView.smoothScrollBy(distanceToFinalSnap[1], distanceToFinalSnap[0]);
        }
    }

    public final int[] calculateDistanceToFinalSnap(@NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
        int[] out = new int[2];
        if (layoutManager.canScrollVertically()) {
            out[0] = distanceToCenter(targetView, getVerticalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollHorizontally()) {
            out[1] = distanceToCenter(targetView, getHorizontalHelper(layoutManager));
        } else {
            out[1] = 0;
        }

        return out;
    }

    @NonNull
    public final OrientationHelper getVerticalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        // A helper belongs to one layout manager, so it is rebuilt when a different one is passed
        // in and reused otherwise; vertical helpers are built with 1 and horizontal ones with 0.
        if (verticalHelper == null || verticalHelper.layoutManager != layoutManager) {
            verticalHelper = new OrientationHelper(layoutManager, 1);
        }
        return verticalHelper;
    }

    @NonNull
    public final OrientationHelper getHorizontalHelper(@NonNull RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null || horizontalHelper.layoutManager != layoutManager) {
            horizontalHelper = new OrientationHelper(layoutManager, 0);
        }
        return horizontalHelper;
    }

    public CenterSnapHelper ()
    {
    }

}
