/*
 * Supplies a ScopeContext to callers through a single getter.
 */
package app.backup;

public interface ScopeProvider {
    ScopeContext getScope();
}
