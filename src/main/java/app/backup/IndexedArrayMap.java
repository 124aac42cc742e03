/*
 * Map built on BaseArrayMap that adds lazily created, cached entry, key and value views. All three
 * views hang off one ArrayMapCollections object bound to this map. That object is created the
 * first time any view is requested, so repeated calls return the same view instances.
 */
package app.backup;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class IndexedArrayMap extends BaseArrayMap implements Map {

    public ArrayMapCollections collections;

    public IndexedArrayMap() {}

    public IndexedArrayMap(IndexedArrayMap source) {
        copyFrom(source);
    }

    @Override // java.util.Map
    public final Set entrySet() {
        if (this.collections == null) {
            this.collections = new ArrayMapCollections(0, this);
        }
        SqlQuery query = this.collections;
        // The view is built once and stored on the shared collections object; mode 0 selects
        // entries here, while keySet passes 1.
        if (((MapSetView) query.entrySetView) == null) {
            query.entrySetView = new MapSetView(query, 0);
        }
        return (MapSetView) query.entrySetView;
    }

    @Override // java.util.Map
    public final Set keySet() {
        if (this.collections == null) {
            this.collections = new ArrayMapCollections(0, this);
        }
        SqlQuery query = this.collections;
        if (((MapSetView) query.keySetView) == null) {
            query.keySetView = new MapSetView(query, 1);
        }
        return (MapSetView) query.keySetView;
    }

    @Override // java.util.Map
    public final void putAll(Map map) {
        int i = this.count;
        // Capacity is reserved as if every incoming key were new before any put runs, for example
        // count 3 plus 4 entries reserves 7. Duplicate keys just leave spare room.
        ensureCapacity(map.size() + i);
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override // java.util.Map
    public final Collection values() {
        if (this.collections == null) {
            this.collections = new ArrayMapCollections(0, this);
        }
        SqlQuery query = this.collections;
        if (((MapValuesView) query.valuesView) == null) {
            query.valuesView = new MapValuesView(query);
        }
        return (MapValuesView) query.valuesView;
    }
}
