package app.backup;

public interface KeyHolder extends ExecutionContext {
    /**
     * Each context of this kind exposes the ContextKey it is stored under.
     */
    ContextKey getKey();
}
