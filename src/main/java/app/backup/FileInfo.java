/*
 * Abstract class with no members, fields or constructors declared.
 */
package app.backup;

public abstract class FileInfo {
}
