/*
 * Precomputes power and logarithm tables in the constructor so multiply and inverse become
 * lookups; one shared instance is exposed.
 */
package app.backup;

// Arithmetic modulo 929, with 3 as the generator of the exponent table
public final class GaloisField {
    public static final GaloisField instance = new GaloisField();
    public final int[] expTable = new int[929];
    public final int[] logTable = new int[929];
    public final MatchResultImpl zero;
    public final MatchResultImpl one;

    public GaloisField() {
        int i = 1;
        for (int i2 = 0; i2 < 929; i2++) {
            this.expTable[i2] = i;
            i = (i * 3) % 929;
        }
        for (int i3 = 0; i3 < 928; i3++) {
            // Only exponents 0 to 927 are logged, and logTable[0] is never assigned, so the log of
            // zero is meaningless; multiply and inverse guard against it.
            this.logTable[this.expTable[i3]] = i3;
        }
        this.zero = new MatchResultImpl(this, new int[]{0});
        this.one = new MatchResultImpl(this, new int[]{1});
    }

    public final int add(int left, int right) {
        return (left + right) % 929;
    }

    public final int inverse(int value) {
        if (value == 0) {
            throw new ArithmeticException();
        }
        // The exponents of value and result sum to 928.
        return this.expTable[928 - this.logTable[value]];
    }

    public final int multiply(int left, int right) {
        if (left == 0 || right == 0) {
            return 0;
        }
        // Example: multiply(3, 9) adds logs 1 and 2 and returns expTable[3] = 27; exponent sums
        // wrap modulo 928.
        return this.expTable[(this.logTable[left] + this.logTable[right]) % 928];
    }
}
