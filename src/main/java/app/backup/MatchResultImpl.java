package app.backup;

/**
 * Polynomial over a GaloisField, coefficients from the highest degree down; leading zeros are
 * dropped so the first coefficient is non-zero (or the polynomial is the single 0).
 */
public final class MatchResultImpl {
    public final GaloisField field;
    public final int[] coefficients;

    public MatchResultImpl(GaloisField field, int[] coefficients) {
        // An empty coefficient array has no degree, so it is refused.
        if (coefficients.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = field;
        int length = coefficients.length;
        // Example: {0, 0, 3, 1} becomes {3, 1}, and an all-zero array such as {0, 0} becomes {0}.
        if (length > 1 && coefficients[0] == 0) {
            int firstNonZero = 1;
            while (firstNonZero < length && coefficients[firstNonZero] == 0) {
                firstNonZero++;
            }
            if (firstNonZero == length) {
                this.coefficients = new int[]{0};
            } else {
                this.coefficients = new int[length - firstNonZero];
                System.arraycopy(coefficients, firstNonZero, this.coefficients, 0, this.coefficients.length);
            }
        } else {
            // With no leading zero to strip, the array given is kept, not copied.
            this.coefficients = coefficients;
        }
    }
}
