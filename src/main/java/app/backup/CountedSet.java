/*
 * Set base that answers size by calling count, leaving count and iteration to subclasses.
 */
package app.backup;

import java.util.AbstractSet;
import java.util.Set;

public abstract class CountedSet<T> extends AbstractSet<T> implements Set<T> {

    public abstract int count();

    @Override
    public final int size() {
        return count();
    }
}
