/*
 * Contract for a request: start, pause, clear, status checks and equivalence.
 */
package app.backup;

public interface Request {
    boolean isEquivalentTo(Request other);

    void clear();

    void begin();

    void pause();

    boolean isComplete();

    boolean isFailed();

    boolean isRunning();

    boolean isResourceSet();
}
