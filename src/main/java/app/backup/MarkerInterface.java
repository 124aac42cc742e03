/*
 * Empty interface with no methods; implementing it only tags a type.
 */
package app.backup;

public interface MarkerInterface {}
