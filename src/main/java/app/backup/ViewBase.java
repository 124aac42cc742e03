/*
 * Abstract class with no members of its own that only extends ViewBaseSupport.
 */
package app.backup;

public abstract class ViewBase extends ViewBaseSupport {}
