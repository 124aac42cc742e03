/*
 * Immutable 2D point with Euclidean distance computed by zxing MathUtils, equality on exact float
 * coordinates, and matching hash and "(x,y)" text forms.
 */
package app.backup;

import com.google.zxing.common.detector.MathUtils;

public class Event {
    public final float x;
    public final float y;

    public Event(float x2, float y2) {
        this.x = x2;
        this.y = y2;
    }

    public static float distance(Event a, Event b) {
        return MathUtils.distance(a.x, a.y, b.x, b.y);
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Event)) {
            return false;
        }
        Event otherEvent = (Event) o;
        // Compares with ==, so coordinates must match exactly, with no tolerance.
        return this.x == otherEvent.x && this.y == otherEvent.y;
    }

    @Override
    public final int hashCode() {
        // Hash is 31 × bits(x) + bits(y); for the point (1, 0) that is floatToIntBits(1f) × 31 +
        // 0.
        return Float.floatToIntBits(this.y) + (Float.floatToIntBits(this.x) * 31);
    }

    @Override
    public final String toString() {
        return "(" + this.x + "," + this.y + ")";
    }
}
