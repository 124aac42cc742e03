/*
 * Runs a prepared query against the device DAO's database and turns the rows into DeviceInfo
 * objects, with the kind given at construction deciding the shape of the result. Kinds 0, 1 and 3
 * read only the first row and return null for an empty result; kind 2 and every other value build
 * a list of all rows through getDeviceList. Each branch looks up its fourteen columns by name and
 * maps them in the same order. In a finally block each branch then closes the cursor and releases
 * the query holder, whether reading succeeded or threw.
 */
package app.backup;

import android.database.Cursor;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class DeviceQueryCallable implements Callable {
    /**
     * Chooses the branch in call() and is fixed at construction, so one instance always gives the
     * same shape: a DeviceInfo or null for 0, 1 and 3, and a list otherwise.
     */
    public final int kind;
    /**
     * Prepared query that each branch runs once and then releases in its finally block, after
     * closing the cursor.
     */
    public final QueryHolder query;
    /**
     * Supplies, through its database field, the database the query runs on.
     */
    public final DeviceDao dao;

    public DeviceQueryCallable(DeviceDao deviceDao, QueryHolder queryHolder, int kind) {
        this.kind = kind;
        this.dao = deviceDao;
        this.query = queryHolder;
    }

    /**
     * Collects every row into a list presized to the cursor's row count. A freshly opened cursor
     * sits before its first row, so the first moveToNext lands on row 0. An empty result gives an
     * empty list, not null. The index arguments arrive in the same column order the callers
     * resolved them.
     */
    private List<DeviceInfo> getDeviceList(Cursor cursor, int cidx, int cidx2, int cidx3, int cidx4, int cidx5, int cidx6, int cidx7, int cidx8, int cidx9, int cidx10, int cidx11, int cidx12, int cidx13, int cidx14) {
        List<DeviceInfo> arrayList = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            // Column mapping shared by all branches: deviceid is read as an int; localurl, status,
            // username, pwdhashvalue, filelocation and cameralocation become null when the column
            // is SQL NULL; linkisready, autologin and photobackup become booleans, where any
            // nonzero value such as 1 or 2 means true and 0 means false.
            arrayList.add(new DeviceInfo(cursor.getInt(cidx), cursor.getString(cidx2), cursor.getString(cidx3), cursor.getString(cidx4), cursor.isNull(cidx5) ? null : cursor.getString(cidx5), cursor.getInt(cidx6) != 0, cursor.isNull(cidx7) ? null : cursor.getString(cidx7), cursor.getInt(cidx8) != 0, cursor.isNull(cidx9) ? null : cursor.getString(cidx9), cursor.isNull(cidx10) ? null : cursor.getString(cidx10), cursor.getInt(cidx11) != 0, cursor.getString(cidx12), cursor.isNull(cidx13) ? null : cursor.getString(cidx13), cursor.isNull(cidx14) ? null : cursor.getString(cidx14)));
        }
        return arrayList;
    }

    /**
     * Unknown kinds are not rejected, so 4, 7 or -1 all run call4 and return a list.
     */
    @Override
    public final Object call() {
        switch (this.kind) {
            case 0:
                return call0();
            case 1:
                return call1();
            case 2:
                return call2();
            case 3:
                return call3();
            default:
                return call4();
        }
    }

    /**
     * Single-row read: moveToFirst positions on the first row, any further rows are ignored, and
     * an empty cursor yields null.
     */
    private DeviceInfo call0() {
        DeviceInfo device;
        QueryHolder query = this.query;
        // The cursor is opened before the try, so if the query itself throws there is nothing to
        // close and the holder is not released here.
        Cursor query2 = QueryRunner.query(this.dao.database, query);
        try {
            // Indices are resolved by column name, so the mapping below does not depend on the
            // order of columns in the query's result.
            int cidx = CursorUtil.getColumnIndex(query2, "deviceid");
            int cidx2 = CursorUtil.getColumnIndex(query2, "productid");
            int cidx3 = CursorUtil.getColumnIndex(query2, "devicename");
            int cidx4 = CursorUtil.getColumnIndex(query2, "dynamicurl");
            int cidx5 = CursorUtil.getColumnIndex(query2, "localurl");
            int cidx6 = CursorUtil.getColumnIndex(query2, "linkisready");
            int cidx7 = CursorUtil.getColumnIndex(query2, "status");
            int cidx8 = CursorUtil.getColumnIndex(query2, "autologin");
            int cidx9 = CursorUtil.getColumnIndex(query2, "username");
            int cidx10 = CursorUtil.getColumnIndex(query2, "pwdhashvalue");
            int cidx11 = CursorUtil.getColumnIndex(query2, "photobackup");
            int cidx12 = CursorUtil.getColumnIndex(query2, "backuplocation");
            int cidx13 = CursorUtil.getColumnIndex(query2, "filelocation");
            int cidx14 = CursorUtil.getColumnIndex(query2, "cameralocation");
            // moveToFirst is false when the result has no rows, which is the null case.
            if (query2.moveToFirst()) {
                device = new DeviceInfo(query2.getInt(cidx), query2.getString(cidx2), query2.getString(cidx3), query2.getString(cidx4), query2.isNull(cidx5) ? null : query2.getString(cidx5), query2.getInt(cidx6) != 0, query2.isNull(cidx7) ? null : query2.getString(cidx7), query2.getInt(cidx8) != 0, query2.isNull(cidx9) ? null : query2.getString(cidx9), query2.isNull(cidx10) ? null : query2.getString(cidx10), query2.getInt(cidx11) != 0, query2.getString(cidx12), query2.isNull(cidx13) ? null : query2.getString(cidx13), query2.isNull(cidx14) ? null : query2.getString(cidx14));
            } else {
                device = null;
            }
            return device;
        } finally {
            query2.close();
            query.release();
        }
    }

    /**
     * Same single-row mapping as call0; the output differs only through the query the caller built
     * for this kind.
     */
    private DeviceInfo call1() {
        DeviceInfo device;
        QueryHolder query = this.query;
        Cursor query2 = QueryRunner.query(this.dao.database, query);
        try {
            int cidx = CursorUtil.getColumnIndex(query2, "deviceid");
            int cidx2 = CursorUtil.getColumnIndex(query2, "productid");
            int cidx3 = CursorUtil.getColumnIndex(query2, "devicename");
            int cidx4 = CursorUtil.getColumnIndex(query2, "dynamicurl");
            int cidx5 = CursorUtil.getColumnIndex(query2, "localurl");
            int cidx6 = CursorUtil.getColumnIndex(query2, "linkisready");
            int cidx7 = CursorUtil.getColumnIndex(query2, "status");
            int cidx8 = CursorUtil.getColumnIndex(query2, "autologin");
            int cidx9 = CursorUtil.getColumnIndex(query2, "username");
            int cidx10 = CursorUtil.getColumnIndex(query2, "pwdhashvalue");
            int cidx11 = CursorUtil.getColumnIndex(query2, "photobackup");
            int cidx12 = CursorUtil.getColumnIndex(query2, "backuplocation");
            int cidx13 = CursorUtil.getColumnIndex(query2, "filelocation");
            int cidx14 = CursorUtil.getColumnIndex(query2, "cameralocation");
            if (query2.moveToFirst()) {
                device = new DeviceInfo(query2.getInt(cidx), query2.getString(cidx2), query2.getString(cidx3), query2.getString(cidx4), query2.isNull(cidx5) ? null : query2.getString(cidx5), query2.getInt(cidx6) != 0, query2.isNull(cidx7) ? null : query2.getString(cidx7), query2.getInt(cidx8) != 0, query2.isNull(cidx9) ? null : query2.getString(cidx9), query2.isNull(cidx10) ? null : query2.getString(cidx10), query2.getInt(cidx11) != 0, query2.getString(cidx12), query2.isNull(cidx13) ? null : query2.getString(cidx13), query2.isNull(cidx14) ? null : query2.getString(cidx14));
            } else {
                device = null;
            }
            return device;
        } finally {
            query2.close();
            query.release();
        }
    }

    /**
     * List branch: resolves the same column indices and hands the cursor to getDeviceList, which
     * walks every row.
     */
    private List<DeviceInfo> call2() {
        QueryHolder query = this.query;
        Cursor query2 = QueryRunner.query(this.dao.database, query);
        try {
            int cidx = CursorUtil.getColumnIndex(query2, "deviceid");
            int cidx2 = CursorUtil.getColumnIndex(query2, "productid");
            int cidx3 = CursorUtil.getColumnIndex(query2, "devicename");
            int cidx4 = CursorUtil.getColumnIndex(query2, "dynamicurl");
            int cidx5 = CursorUtil.getColumnIndex(query2, "localurl");
            int cidx6 = CursorUtil.getColumnIndex(query2, "linkisready");
            int cidx7 = CursorUtil.getColumnIndex(query2, "status");
            int cidx8 = CursorUtil.getColumnIndex(query2, "autologin");
            int cidx9 = CursorUtil.getColumnIndex(query2, "username");
            int cidx10 = CursorUtil.getColumnIndex(query2, "pwdhashvalue");
            int cidx11 = CursorUtil.getColumnIndex(query2, "photobackup");
            int cidx12 = CursorUtil.getColumnIndex(query2, "backuplocation");
            int cidx13 = CursorUtil.getColumnIndex(query2, "filelocation");
            int cidx14 = CursorUtil.getColumnIndex(query2, "cameralocation");
            // The cursor is still open here; the finally block closes it only after getDeviceList
            // has finished reading.
            return getDeviceList(query2, cidx, cidx2, cidx3, cidx4, cidx5, cidx6, cidx7, cidx8, cidx9, cidx10, cidx11, cidx12, cidx13, cidx14);
        } finally {
            query2.close();
            query.release();
        }
    }

    /**
     * Same in effect as call0 and call1: the first row or null, decided only by the query.
     */
    private DeviceInfo call3() {
        DeviceInfo device;
        QueryHolder query = this.query;
        Cursor query2 = QueryRunner.query(this.dao.database, query);
        try {
            int cidx = CursorUtil.getColumnIndex(query2, "deviceid");
            int cidx2 = CursorUtil.getColumnIndex(query2, "productid");
            int cidx3 = CursorUtil.getColumnIndex(query2, "devicename");
            int cidx4 = CursorUtil.getColumnIndex(query2, "dynamicurl");
            int cidx5 = CursorUtil.getColumnIndex(query2, "localurl");
            int cidx6 = CursorUtil.getColumnIndex(query2, "linkisready");
            int cidx7 = CursorUtil.getColumnIndex(query2, "status");
            int cidx8 = CursorUtil.getColumnIndex(query2, "autologin");
            int cidx9 = CursorUtil.getColumnIndex(query2, "username");
            int cidx10 = CursorUtil.getColumnIndex(query2, "pwdhashvalue");
            int cidx11 = CursorUtil.getColumnIndex(query2, "photobackup");
            int cidx12 = CursorUtil.getColumnIndex(query2, "backuplocation");
            int cidx13 = CursorUtil.getColumnIndex(query2, "filelocation");
            int cidx14 = CursorUtil.getColumnIndex(query2, "cameralocation");
            if (query2.moveToFirst()) {
                device = new DeviceInfo(query2.getInt(cidx), query2.getString(cidx2), query2.getString(cidx3), query2.getString(cidx4), query2.isNull(cidx5) ? null : query2.getString(cidx5), query2.getInt(cidx6) != 0, query2.isNull(cidx7) ? null : query2.getString(cidx7), query2.getInt(cidx8) != 0, query2.isNull(cidx9) ? null : query2.getString(cidx9), query2.isNull(cidx10) ? null : query2.getString(cidx10), query2.getInt(cidx11) != 0, query2.getString(cidx12), query2.isNull(cidx13) ? null : query2.getString(cidx13), query2.isNull(cidx14) ? null : query2.getString(cidx14));
            } else {
                device = null;
            }
            return device;
        } finally {
            query2.close();
            query.release();
        }
    }

    /**
     * List branch reached for kind 4 and for any value outside 0 to 3; its reading matches call2.
     */
    private List<DeviceInfo> call4() {
        QueryHolder query = this.query;
        Cursor query2 = QueryRunner.query(this.dao.database, query);
        try {
            int cidx = CursorUtil.getColumnIndex(query2, "deviceid");
            int cidx2 = CursorUtil.getColumnIndex(query2, "productid");
            int cidx3 = CursorUtil.getColumnIndex(query2, "devicename");
            int cidx4 = CursorUtil.getColumnIndex(query2, "dynamicurl");
            int cidx5 = CursorUtil.getColumnIndex(query2, "localurl");
            int cidx6 = CursorUtil.getColumnIndex(query2, "linkisready");
            int cidx7 = CursorUtil.getColumnIndex(query2, "status");
            int cidx8 = CursorUtil.getColumnIndex(query2, "autologin");
            int cidx9 = CursorUtil.getColumnIndex(query2, "username");
            int cidx10 = CursorUtil.getColumnIndex(query2, "pwdhashvalue");
            int cidx11 = CursorUtil.getColumnIndex(query2, "photobackup");
            int cidx12 = CursorUtil.getColumnIndex(query2, "backuplocation");
            int cidx13 = CursorUtil.getColumnIndex(query2, "filelocation");
            int cidx14 = CursorUtil.getColumnIndex(query2, "cameralocation");
            return getDeviceList(query2, cidx, cidx2, cidx3, cidx4, cidx5, cidx6, cidx7, cidx8, cidx9, cidx10, cidx11, cidx12, cidx13, cidx14);
        } finally {
            // Same cleanup order as the other branches: the cursor first, then the query holder.
            query2.close();
            query.release();
        }
    }
}
