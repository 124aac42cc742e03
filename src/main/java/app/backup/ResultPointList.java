package app.backup;

import java.util.RandomAccess;
import com.google.zxing.ResultPoint;

/**
 * Read-only list view over a ResultPoint array; the table array is kept but size and get never
 * read it.
 */
public final class ResultPointList extends AbstractReadOnlyList<ResultPoint> implements RandomAccess {
    public final ResultPoint[] points;
    public final int[] table;

    public ResultPointList(ResultPoint[] array, int[] table) {
        points = array;
        this.table = table;
    }

    @Override
    public final int size() {
        return points.length;
    }

    @Override
    public final ResultPoint get(int index) {
        return points[index];
    }

    @Override
    public final int indexOf(Object obj) {
        // Any object that is not a ResultPoint cannot be in the list, so the lookup is skipped and
        // -1 is returned.
        if (!(obj instanceof ResultPoint)) {
            return -1;
        }
        return super.indexOf((ResultPoint) obj);
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (!(obj instanceof ResultPoint)) {
            return -1;
        }
        return super.lastIndexOf((ResultPoint) obj);
    }

    @Override
    public final boolean contains(Object obj) {
        // A non-ResultPoint argument is answered false without searching.
        if (!(obj instanceof ResultPoint)) {
            return false;
        }
        return super.contains((ResultPoint) obj);
    }
}
