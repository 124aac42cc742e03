package app.backup;

/**
 * Outcome of a schema check; message describes the difference when the schema is not valid.
 */
public final class ValidationResult {
    /**
     * The message only matters when isValid is false.
     */
    public final String message;
    public final boolean isValid;

    public ValidationResult(String message, boolean isValid) {
        this.message = message;
        this.isValid = isValid;
    }
}
