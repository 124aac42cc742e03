/*
 * Corner size that ignores the bounds it is given and always returns one fixed value. Equality
 * compares that value with ==, so two distinct instances holding NaN are not equal.
 */
package app.backup;

import android.graphics.RectF;

import java.util.Arrays;

public final class FixedCornerSize implements CornerSize {
    public final float size;

    public FixedCornerSize(float size) {
        this.size = size;
    }

    @Override
    public final float getCornerSize(RectF rectF) {
        return this.size;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof FixedCornerSize) && this.size == ((FixedCornerSize) obj).size);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.size)});
    }
}
