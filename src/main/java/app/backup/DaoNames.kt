package app.backup

// The Room pieces under the names the DAO classes use for them
typealias AppDatabase = RoomDatabase
/**
 * These are aliases only, so each name is the very same type.
 */
typealias SqlStatement = DeviceSqlQuery
typealias InsertAdapter = EntityInsertAdapter
typealias ModifyAdapter = EntityDeletionOrUpdateAdapter
typealias PhotoQueryCallable = QueryCallable

// The photoassets entity
typealias PhotoAsset = BackupItem
