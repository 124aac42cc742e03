/*
 * Presents either a List, for kind 0, or a Kotlin Sequence, for any other kind, as one Iterable.
 * The source must match the kind, or iterator() throws ClassCastException.
 */
package app.backup;

import java.util.Iterator;
import java.util.List;
import kotlin.sequences.Sequence;

public final class CompositeIterable implements Iterable {
    public final int kind;
    public final Object source;

    public CompositeIterable(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }


    @Override
    public final Iterator iterator() {
        switch (this.kind) {
            case 0:
                return ((List) this.source).iterator();
            default:
                return ((Sequence) this.source).iterator();
        }
    }
}
