/*
 * Read-only iterator over one of three sources, chosen by the constructor. It walks a ReadOnlyList
 * by position, an object array by position, or another iterator after skipping a leading number of
 * its elements. The kind field fixes which branch hasNext and next take. The index field is shared
 * between those branches, either as the read position or as the count still to skip. Removal is
 * never supported.
 */
package app.backup;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ArrayOrListIterator implements Iterator {
    /**
     * 0 for a ReadOnlyList, 1 for an array, 2 for the skipping iterator; set once per constructor.
     */
    public final int kind;
    public final Object source;
    /**
     * Next position to read for kinds 0 and 1; for kind 2, the number of source elements still to
     * skip, counting down to 0.
     */
    public int index;

    public ArrayOrListIterator(ReadOnlyList readOnlyList) {
        this.kind = 0;
        this.source = readOnlyList;
    }

    public ArrayOrListIterator(TakeIterable takeIterable) {
        this.kind = 2;
        // Takes a fresh iterator from the wrapped iterable and stores count for lazy skipping, so
        // nothing is consumed at construction.
        this.source = takeIterable.source.iterator();
        this.index = takeIterable.count;
    }

    public ArrayOrListIterator(Object[] objArr) {
        this.kind = 1;
        Intrinsics.checkNotNullParameter(objArr, "array");
        this.source = objArr;
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                return this.index < ((ReadOnlyList) this.source).getSize();
            case 1:
                return this.index < ((Object[]) this.source).length;
            default:
                // The skip step runs here or in next, whichever is called first, and does nothing
                // once index reaches 0. For a source a, b, c, d and count 2, the first call
                // consumes a and b and then reports c. A source shorter than count simply ends
                // early and reports false.
                while (this.index > 0) {
                    Iterator it = (Iterator) this.source;
                    if (!it.hasNext()) {
                        break;
                    }
                    it.next();
                    this.index--;
                }
                return ((Iterator) this.source).hasNext();
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                // Goes through hasNext so that an index at or past getSize throws
                // NoSuchElementException instead of reading out of range.
                if (hasNext()) {
                    int i = this.index;
                    this.index = i + 1;
                    return ((ReadOnlyList) this.source).get(i);
                }
                throw new NoSuchElementException();
            case 1:
                // There is no bounds check up front: an access past the end fails inside the array
                // read and is turned into NoSuchElementException.
                try {
                    Object[] objArr = (Object[]) this.source;
                    int i2 = this.index;
                    this.index = i2 + 1;
                    return objArr[i2];
                } catch (ArrayIndexOutOfBoundsException e) {
                    // Undoes the increment made before the failed access, so repeated calls past
                    // the end leave index at the array length.
                    this.index--;
                    throw new NoSuchElementException(e.getMessage());
                }
            default:
                while (this.index > 0) {
                    Iterator it = (Iterator) this.source;
                    if (!it.hasNext()) {
                        break;
                    }
                    it.next();
                    this.index--;
                }
                return ((Iterator) this.source).next();
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            case 1:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
