package app.backup;

import android.content.Context;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * The configuration of a database file: its name and the callback that opens it.
 */
public final class FileCallback {
    public final SupportSQLiteOpenHelper.Configuration configuration;

    public FileCallback(Context context, String name, SupportSQLiteOpenHelper.Callback callback) {
        // A null name gives an in-memory database.
        this.configuration = SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback).build();
    }
}
