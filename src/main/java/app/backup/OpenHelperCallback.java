package app.backup;

import androidx.room.RoomOpenHelper;

/**
 * Room's open-helper callback: creates, migrates and validates the schema through the delegate and
 * checks the identity hash in room_master_table.
 */
public class OpenHelperCallback extends RoomOpenHelper {

    public OpenHelperCallback(DatabaseConfiguration config, SchemaDelegateBase delegate, String identityHash, String legacyHash) {
        super(config.configuration, delegate, identityHash, legacyHash);
    }

    /**
     * Without legacyHash, only identityHash passes the room_master_table check; the other
     * constructor also accepts legacyHash.
     */
    public OpenHelperCallback(DatabaseConfiguration config, SchemaDelegateBase delegate, String identityHash) {
        super(config.configuration, delegate, identityHash);
    }
}
