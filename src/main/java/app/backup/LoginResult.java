package app.backup;

/**
 * Outcome of a device login: the token (a JWT) on success, else an error message.
 */
public final class LoginResult {
    public final String token;
    public final String error;
    public final boolean success;

    /** defaults is Kotlin's default-argument mask: bit 2 leaves token null, bit 4 leaves error null. */
    public LoginResult(int defaults, String token, String error, boolean success) {
        this.token = (defaults & 2) != 0 ? null : token;
        this.error = (defaults & 4) != 0 ? null : error;
        // A mask of 6 leaves both strings null; success is always taken as given.
        this.success = success;
    }
}
