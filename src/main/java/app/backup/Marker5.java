/*
 * Empty marker interface; implementing it tags a type without requiring any methods.
 */
package app.backup;

public interface Marker5 {}
