/*
 * Declares no members, so it can serve only as a common supertype.
 */
package app.backup;

public abstract class AbstractSource {
}
