package app.backup

import java.util.concurrent.Callable

/**
 * 扫描会话表 scan_sessions 的数据访问对象。
 */
class ScanSessionDao(database: RoomDatabase) : DaoHolder() {

    // id 为 0 时由 nullif 变成 NULL，由 SQLite 分配新 id
    @JvmField
    val insertStatement: SqlQuery = object : SqlQuery(database) {
        override fun createQuery(): String =
            "INSERT OR ABORT INTO `scan_sessions` (`id`,`productid`,`scanDirectory`,`startTime`,`endTime`,`totalFiles`,`successCount`,`failedCount`,`scanStatus`,`errorMessage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"
    }

    init {
        this.database = database
    }

    // 保存一次扫描，返回新的会话 id
    suspend fun insert(session: ScanSession): Long {
        val database = this.database
        return executeOnDatabase(database, Callable {
            val statement = insertStatement.acquire()
            try {
                statement.bindLong(session.sessionId, 1)
                statement.bindString(2, session.productId)
                statement.bindString(3, session.scanDirectory)
                statement.bindLong(session.startTime, 4)
                statement.bindLong(session.endTime, 5)
                // ScanSession keeps no counters: totalFiles, successCount and failedCount are 0
                statement.bindLong(0L, 6)
                statement.bindLong(0L, 7)
                statement.bindLong(0L, 8)
                statement.bindString(9, session.status.name)
                val errorMessage = session.errorMessage
                if (errorMessage == null) statement.bindNull(10) else statement.bindString(10, errorMessage)
                database.beginTransaction()
                try {
                    val id = statement.executeInsert()
                    database.setTransactionSuccessful()
                    id
                } finally {
                    database.endTransaction()
                }
            } finally {
                insertStatement.release(statement)
            }
        }) as Long
    }
}
