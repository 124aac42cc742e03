/*
 * Mutable holder of a page number, a grid size and the top-left and bottom-right points; toString
 * prints all four fields.
 */
package app.backup;

import android.graphics.Point;

public final class RenderRange {
    public int page;

    public Point gridSize;

    public Point leftTop;

    public Point rightBottom;

    @Override
    public final String toString() {
        return "RenderRange{page=" + this.page + ", gridSize=" + this.gridSize + ", leftTop=" + this.leftTop + ", rightBottom=" + this.rightBottom + "}";
    }
}
