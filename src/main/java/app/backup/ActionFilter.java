/*
 * A FilterBase subclass whose constructor only forwards both of its arguments to FilterBase.
 */
package app.backup;

public final class ActionFilter extends FilterBase {
    public ActionFilter(Object sources, Object resolverHostComponent) {
        super(sources, resolverHostComponent);
    }
}
