package app.backup;

import java.util.List;

/**
 * One expected index of a table (Room's TableInfo.Index).
 */
public final class IndexInfo {
    public final androidx.room.util.TableInfo.Index index;

    public IndexInfo(String name, boolean unique, List<String> columns, List<String> orders) {
        // orders holds one sort order (ASC or DESC) per column, in column order.
        this.index = new androidx.room.util.TableInfo.Index(name, unique, columns, orders);
    }
}
