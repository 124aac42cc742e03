package app.backup;

import kotlin.jvm.internal.Intrinsics;
import androidx.room.RoomDatabase;

/**
 * Only the one-argument constructor checks database for null.
 */
public abstract class RoomAdapter extends SqlQuery {

    public RoomAdapter(RoomDatabase database) {
        super(database);
        Intrinsics.checkNotNullParameter(database, "database");
    }

    // The second argument is not used.
    public RoomAdapter(RoomDatabase database, int i) {
        super(database);
    }
}
