/*
 * Copies a list into its own ArrayList and pairs it with a position. Equality, hashing and the
 * string form use only the copied items, so two lists with equal items but different positions are
 * equal.
 */
package app.backup;

import java.util.ArrayList;
import java.util.List;

public final class ItemList {
    public final ArrayList items;
    public final int position;

    public ItemList(List centers, int position) {
        this.items = new ArrayList<>(centers);
        this.position = position;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof ItemList)) {
            return false;
        }
        ItemList itemList = (ItemList) obj;
        return this.items.equals(itemList.items);
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public final String toString() {
        return "{ " + this.items + " }";
    }
}
