package app.backup;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/**
 * Cursor column lookups of Room (CursorUtil). Only the members the DAO callables call; the class
 * belongs to the cross-cutting helpers (core1).
 */
public final class ActivityScope {

    // -1 when the cursor has no such column
    public static int getColumnIndex(Cursor cursor, String name) {
        return CursorUtil.getColumnIndex(cursor, name);
    }

    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
