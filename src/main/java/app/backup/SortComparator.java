package app.backup;

import java.io.File;
import java.util.Comparator;

/**
 * The orderings of the app's lists, chosen by kind: 4 folders by name; 19 and 20 backup items,
 * and 22 scanned photo records, newest modified first.
 */
public final class SortComparator implements Comparator<Object> {
    public final int kind;

    public SortComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object a, Object b) {
        switch (kind) {
            case 4:
                // Case-sensitive String order, so uppercase names sort before lowercase ones.
                return ((File) a).getName().compareTo(((File) b).getName());
            case 19:
            case 20:
                // b is compared with a to give descending order: the newer dateModified comes
                // first.
                return Long.compare(((BackupItem) b).dateModified, ((BackupItem) a).dateModified);
            case 22:
                return Long.compare(((PhotoRecord) b).dateModified, ((PhotoRecord) a).dateModified);
            default:
                // A kind with no ordering throws on its first comparison, not when it is built.
                throw new IllegalStateException("no ordering for kind " + kind);
        }
    }
}
