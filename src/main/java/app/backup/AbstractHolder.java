/*
 * Empty abstract base type that declares no state or behavior.
 */
package app.backup;

public abstract class AbstractHolder {
}
