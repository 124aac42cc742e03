/*
 * Empty abstract base type with no members or behavior of its own.
 */
package app.backup;

public abstract class BaseMarker {}
