/*
 * Key for one bitmap tile. Its identity is the index plus the four bounds edges. The bitmap, the
 * marked flag and the mutable order travel with the key but are ignored by equals and hashCode, so
 * changing order never moves a tile within a hash map.
 */
package app.backup;

import android.graphics.Bitmap;
import android.graphics.RectF;

public final class TileKey {
    public final int index;
    public final Bitmap bitmap;
    public final RectF bounds;
    public final boolean marked;
    public int order;

    public TileKey(int index, Bitmap bitmap, RectF bounds, boolean marked, int order) {
        this.index = index;
        this.bitmap = bitmap;
        this.bounds = bounds;
        this.marked = marked;
        this.order = order;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof TileKey)) {
            return false;
        }
        TileKey tileKey = (TileKey) obj;
        // Float == treats 0.0f and -0.0f as equal and NaN as unequal to itself. Because there is
        // no this == obj shortcut, a tile with any NaN edge is not even equal to itself.
        return tileKey.index == this.index && tileKey.bounds.left == this.bounds.left && tileKey.bounds.right == this.bounds.right && tileKey.bounds.top == this.bounds.top && tileKey.bounds.bottom == this.bounds.bottom;
    }

    @Override
    public final int hashCode() {
        // Adding 0.0f folds -0.0f into 0.0f so the hash agrees with the == comparison above.
        int result = index;
        result = 31 * result + Float.floatToIntBits(bounds.left + 0.0f);
        result = 31 * result + Float.floatToIntBits(bounds.right + 0.0f);
        result = 31 * result + Float.floatToIntBits(bounds.top + 0.0f);
        result = 31 * result + Float.floatToIntBits(bounds.bottom + 0.0f);
        return result;
    }
}
