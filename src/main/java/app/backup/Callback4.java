/*
 * Declares a single no-argument callback; implementers put their action in execute.
 */
package app.backup;

// ========== Callback4.java ==========
public interface Callback4 {
    void execute();
}
