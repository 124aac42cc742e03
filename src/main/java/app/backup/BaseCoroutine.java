/*
 * Abstract subclass of ActivityScope that declares no members of its own.
 */
package app.backup;

public abstract class BaseCoroutine extends ActivityScope {

}
