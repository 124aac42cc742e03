/*
 * Runs one Room query, chosen by queryType, against the DAO's database and converts the cursor
 * into a result. Type 0 returns every row as a BackupItem list, and the default type returns the
 * first row as a BackupItem or null. Types 1, 2, 3, 6 and 7 return the first column as an Integer,
 * and types 4 and 5 return it as a nullable Long. In every branch the cursor is closed and the
 * query released in a finally block, so after one call the query has been released.
 */
package app.backup;

import android.database.Cursor;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class QueryCallable implements Callable {
    /**
     * Selects the branch in call(); any value outside 0 to 7 falls to the single-row BackupItem
     * branch.
     */
    public final int queryType;
    /**
     * Only its database is used, cast to RoomDatabase in every branch.
     */
    public final DaoHolder dao;
    /**
     * Passed to QueryRunner.query and released in each branch's finally block, whether reading
     * succeeds or throws.
     */
    public final QueryHolder query;

    /**
     * The type comes last among the arguments but is stored first; it is never changed afterwards.
     */
    public QueryCallable(DaoHolder daoHolder, QueryHolder queryHolder, int i) {
        this.queryType = i;
        this.dao = daoHolder;
        this.query = queryHolder;
    }

    /**
     * Each branch runs the query, reads the cursor inside try, then closes the cursor and releases
     * the query in finally. The type of the returned object depends on the branch, so callers must
     * cast it.
     */
    @Override
    public final Object call() {
        switch (this.queryType) {
            case 0:
                {
                    // QueryRunner.query runs before the try, so if it throws there is no cursor to
                    // close and this branch does not release the query.
                    RoomDatabase database = (RoomDatabase) dao.database;
                    QueryHolder query = this.query;
                    Cursor cursor = QueryRunner.query(database, query);
                    ArrayList list;
                    try {
                        // All twenty column indexes are looked up once, before the loop.
                        // getColumnIndexOrThrow throws IllegalArgumentException if the result
                        // lacks a column, and the finally block still closes the cursor.
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int productIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productid");
                        int scanDirectoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scanDirectory");
                        int originalUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "originalUri");
                        int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
                        int fileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileSize");
                        int mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mimeType");
                        int fileExtensionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileExtension");
                        int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
                        int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
                        int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                        int dateTakenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateTaken");
                        int dateAddedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateAdded");
                        int dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateModified");
                        int isBackedUpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isBackedUp");
                        int backupTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "backupTime");
                        int backupAttemptsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "backupAttempts");
                        int lastBackupErrorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastBackupError");
                        int md5HashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "md5Hash");
                        int thumbnailPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailPath");
                        // Sized to the row count so the list does not grow while filling; an empty
                        // result gives an empty list, never null.
                        list = new ArrayList<>(cursor.getCount());
                        // moveToNext starts before the first row, so every row, including the
                        // first, is read.
                        while (cursor.moveToNext()) {
                            long id = cursor.getLong(idIndex);
                            // Columns that may hold SQL NULL are checked with isNull first and
                            // become Java null; the other columns are read directly.
                            String productId = cursor.isNull(productIdIndex) ? null : cursor.getString(productIdIndex);
                            // scanDirectory, originalUri, fileName, mimeType and fileExtension are
                            // read without an isNull check, so they are treated as always present.
                            String scanDirectory = cursor.getString(scanDirectoryIndex);
                            String originalUri = cursor.getString(originalUriIndex);
                            String fileName = cursor.getString(fileNameIndex);
                            // fileSize, dateAdded and dateModified are read as primitive longs,
                            // and width and height as ints.
                            long fileSize = cursor.getLong(fileSizeIndex);
                            String mimeType = cursor.getString(mimeTypeIndex);
                            String fileExtension = cursor.getString(fileExtensionIndex);
                            int width = cursor.getInt(widthIndex);
                            int height = cursor.getInt(heightIndex);
                            // Nullable numeric columns are boxed, so a NULL duration, dateTaken or
                            // backupTime stays null rather than reading as 0.
                            Long duration = cursor.isNull(durationIndex) ? null : Long.valueOf(cursor.getLong(durationIndex));
                            Long dateTaken = cursor.isNull(dateTakenIndex) ? null : Long.valueOf(cursor.getLong(dateTakenIndex));
                            long dateAdded = cursor.getLong(dateAddedIndex);
                            long dateModified = cursor.getLong(dateModifiedIndex);
                            // The flag is stored as an integer: 0 maps to false, and any other
                            // value, such as 1 or 2, maps to true.
                            boolean isBackedUp = cursor.getInt(isBackedUpIndex) != 0;
                            Long backupTime = cursor.isNull(backupTimeIndex) ? null : Long.valueOf(cursor.getLong(backupTimeIndex));
                            // backupAttempts is a plain int, so it is never null.
                            int backupAttempts = cursor.getInt(backupAttemptsIndex);
                            String lastBackupError = cursor.isNull(lastBackupErrorIndex) ? null : cursor.getString(lastBackupErrorIndex);
                            String md5Hash = cursor.isNull(md5HashIndex) ? null : cursor.getString(md5HashIndex);
                            String thumbnailPath = cursor.isNull(thumbnailPathIndex) ? null : cursor.getString(thumbnailPathIndex);
                            // The constructor arguments follow the column order used above; keep
                            // both in step when adding a field.
                            list.add(new BackupItem(id, productId, scanDirectory, originalUri, fileName, fileSize, mimeType,
                                    fileExtension, width, height, duration, dateTaken, dateAdded, dateModified, isBackedUp,
                                    backupTime, backupAttempts, lastBackupError, md5Hash, thumbnailPath));
                        }
                    } finally {
                        // Runs even when mapping throws, so a missing column or a bad value never
                        // leaves the cursor open.
                        cursor.close();
                        query.release();
                    }
                    // list is definitely assigned here, because any exception inside the try
                    // leaves the method before this return.
                    return list;
                }
            case 1:
                {
                    RoomDatabase database = (RoomDatabase) dao.database;
                    QueryHolder query = this.query;
                    Cursor cursor = QueryRunner.query(database, query);
                    try {
                        // Reads only column 0 of the first row; a first row whose column 0 holds 7
                        // returns Integer 7, and a query with no rows returns 0.
                        return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
                    } finally {
                        cursor.close();
                        // Released even when moveToFirst or getInt throws.
                        query.release();
                    }
                }
            case 2:
                {
                    RoomDatabase database = (RoomDatabase) dao.database;
                    QueryHolder query = this.query;
                    Cursor cursor = QueryRunner.query(database, query);
                    try {
                        // Same single-integer read as type 1: column 0 of the first row, or 0 when
                        // the cursor is empty.
                        return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
                    } finally {
                        cursor.close();
                        query.release();
                    }
                }
            case 3:
                {
                    RoomDatabase database = (RoomDatabase) dao.database;
                    QueryHolder query = this.query;
                    Cursor cursor = QueryRunner.query(database, query);
                    try {
                        // Reads the same way as types 1 and 2; only the queryType value differs.
                        return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
                    } finally {
                        cursor.close();
                        query.release();
                    }
                }
            case 4:
                {
                    RoomDatabase database = (RoomDatabase) dao.database;
                    QueryHolder query = this.query;
                    Cursor cursor = QueryRunner.query(database, query);
                    try {
                        // Returns null both for an empty cursor and for a first row whose column 0
                        // is NULL; a row holding 1500 gives Long 1500.
                        return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
                    } finally {
                        cursor.close();
                        query.release();
                    }
                }
            case 5:
                {
                    RoomDatabase database = (RoomDatabase) dao.database;
                    QueryHolder query = this.query;
                    Cursor cursor = QueryRunner.query(database, query);
                    try {
                        // Same nullable-Long read as type 4.
                        return cursor.moveToFirst() && !cursor.isNull(0) ? Long.valueOf(cursor.getLong(0)) : null;
                    } finally {
                        cursor.close();
                        query.release();
                    }
                }
            case 6:
                {
                    RoomDatabase database = (RoomDatabase) dao.database;
                    QueryHolder query = this.query;
                    Cursor cursor = QueryRunner.query(database, query);
                    try {
                        // Same single-integer read as type 1; an empty cursor gives 0.
                        return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
                    } finally {
                        cursor.close();
                        query.release();
                    }
                }
            case 7:
                {
                    RoomDatabase database = (RoomDatabase) dao.database;
                    QueryHolder query = this.query;
                    Cursor cursor = QueryRunner.query(database, query);
                    try {
                        // Same single-integer read as type 1.
                        return cursor.moveToFirst() ? Integer.valueOf(cursor.getInt(0)) : Integer.valueOf(0);
                    } finally {
                        cursor.close();
                        query.release();
                    }
                }
            default:
                {
                    RoomDatabase database = (RoomDatabase) dao.database;
                    QueryHolder query = this.query;
                    Cursor cursor = QueryRunner.query(database, query);
                    Object item;
                    try {
                        // The same twenty columns as type 0 are required, even though at most one
                        // row is read.
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int productIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productid");
                        int scanDirectoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scanDirectory");
                        int originalUriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "originalUri");
                        int fileNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileName");
                        int fileSizeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileSize");
                        int mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mimeType");
                        int fileExtensionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fileExtension");
                        int widthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "width");
                        int heightIndex = CursorUtil.getColumnIndexOrThrow(cursor, "height");
                        int durationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
                        int dateTakenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateTaken");
                        int dateAddedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateAdded");
                        int dateModifiedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateModified");
                        int isBackedUpIndex = CursorUtil.getColumnIndexOrThrow(cursor, "isBackedUp");
                        int backupTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "backupTime");
                        int backupAttemptsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "backupAttempts");
                        int lastBackupErrorIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lastBackupError");
                        int md5HashIndex = CursorUtil.getColumnIndexOrThrow(cursor, "md5Hash");
                        int thumbnailPathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnailPath");
                        // Only the first row is mapped; any further rows are ignored.
                        boolean moveToFirst = cursor.moveToFirst();
                        // Both start as null, so an empty result returns null, and thumbnailPath
                        // stays null when its column is NULL.
                        String thumbnailPath = null;
                        item = null;
                        if (moveToFirst) {
                            // Same mapping as each row in type 0, applied to the first row only.
                            long id = cursor.getLong(idIndex);
                            String productId = cursor.isNull(productIdIndex) ? null : cursor.getString(productIdIndex);
                            String scanDirectory = cursor.getString(scanDirectoryIndex);
                            String originalUri = cursor.getString(originalUriIndex);
                            String fileName = cursor.getString(fileNameIndex);
                            long fileSize = cursor.getLong(fileSizeIndex);
                            String mimeType = cursor.getString(mimeTypeIndex);
                            String fileExtension = cursor.getString(fileExtensionIndex);
                            int width = cursor.getInt(widthIndex);
                            int height = cursor.getInt(heightIndex);
                            Long duration = cursor.isNull(durationIndex) ? null : Long.valueOf(cursor.getLong(durationIndex));
                            Long dateTaken = cursor.isNull(dateTakenIndex) ? null : Long.valueOf(cursor.getLong(dateTakenIndex));
                            long dateAdded = cursor.getLong(dateAddedIndex);
                            long dateModified = cursor.getLong(dateModifiedIndex);
                            boolean isBackedUp = cursor.getInt(isBackedUpIndex) != 0;
                            Long backupTime = cursor.isNull(backupTimeIndex) ? null : Long.valueOf(cursor.getLong(backupTimeIndex));
                            int backupAttempts = cursor.getInt(backupAttemptsIndex);
                            String lastBackupError = cursor.isNull(lastBackupErrorIndex) ? null : cursor.getString(lastBackupErrorIndex);
                            String md5Hash = cursor.isNull(md5HashIndex) ? null : cursor.getString(md5HashIndex);
                            if (!cursor.isNull(thumbnailPathIndex)) {
                                thumbnailPath = cursor.getString(thumbnailPathIndex);
                            }
                            item = new BackupItem(id, productId, scanDirectory, originalUri, fileName, fileSize, mimeType,
                                    fileExtension, width, height, duration, dateTaken, dateAdded, dateModified, isBackedUp,
                                    backupTime, backupAttempts, lastBackupError, md5Hash, thumbnailPath);
                        }
                    } finally {
                        cursor.close();
                        query.release();
                    }
                    // null here means the query returned no row; callers must handle it.
                    return item;
                }
        }
    }
}
