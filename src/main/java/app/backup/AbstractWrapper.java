/*
 * Abstract subclass of BaseWrapper that adds no members of its own.
 */
package app.backup;

public abstract class AbstractWrapper extends BaseWrapper {

}
