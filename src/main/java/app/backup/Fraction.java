/*
 * An immutable pair of longs printed as numerator/denominator. A zero denominator is replaced by
 * 0/1, so 5/0 prints as 0/1.
 */
package app.backup;

public final class Fraction {
    public final long numerator;
    public final long denominator;

    public Fraction(long n, long d) {
        if (d == 0) { n = 0; d = 1; }
        numerator = n; denominator = d;
    }

    @Override
    public final String toString() {
        return numerator + "/" + denominator;
    }
}
