/*
 * Immutable pair of float width and height with field-by-field equality, a combined hash and a
 * "widthxheight" text form.
 */
package app.backup;

public final class FloatSize {
    public final float width;
    public final float height;

    public FloatSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;

        if (obj instanceof FloatSize) {
            FloatSize other = (FloatSize) obj;
            return width == other.width && height == other.height;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XOR of the two bit patterns makes swapped sizes collide, for example 1x2 and 2x1 share a
        // hash while not being equal.
        return Float.floatToIntBits(width) ^ Float.floatToIntBits(height);
    }

    @Override
    public final String toString() {
        // For example width 1.5 and height 2 prints "1.5x2.0".
        return width + "x" + height;
    }
}
