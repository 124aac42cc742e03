/*
 * Empty interface with no members, usable only as a type tag.
 */
package app.backup;

public interface Tag {
}
