/*
 * Immutable pair of two nullable values, compared and hashed by value.
 */
package app.backup;

import java.util.Objects;

public final class Pair {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof Pair) {
            Pair other = (Pair) o;
            // Objects.equals lets two null components count as equal.
            if (Objects.equals(other.first, this.first) && Objects.equals(other.second, this.second)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        Object value = this.first;
        int secondHash = 0;
        int firstHash;
        if (value == null) {
            firstHash = 0;
        } else {
            firstHash = value.hashCode();
        }

        value = this.second;
        if (value != null) {
            secondHash = value.hashCode();
        }

        // With XOR, (a, b) and (b, a) hash alike, and (x, x) hashes to 0; equals still tells such
        // pairs apart.
        return firstHash ^ secondHash;
    }

    @Override
    public final String toString() {
        return "Pair{" + this.first + " " + this.second + "}";
    }
}
