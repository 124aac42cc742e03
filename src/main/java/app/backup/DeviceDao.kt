/*
 * Serves two unrelated roles behind one class. The Context constructor builds update-check state
 * flows restored from SharedPreferences, and the database constructor stores an insert adapter and
 * prepared UPDATE statements in the same Any fields. checkForUpdate and openStorePage need an
 * instance built with a Context. The query, insert and update methods need one built with a
 * database, because each casts owner or a field to the type its constructor stored, and a mismatch
 * throws ClassCastException. Reads go through RoomQuery and Toolkit.executeQuery, and writes go
 * through executeOnDatabase, with the UPDATEs sharing the private update helper.
 */
package app.backup

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.CancellationSignal

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.Callable

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/**
 * 两种用途共用同一组字段：
 * - 以 Context 创建时负责检查 APP 更新；
 * - 以数据库创建时作为 deviceinfo 表的访问对象，字段依次保存插入适配器和 SQL 语句。
 */
@Suppress("UNCHECKED_CAST")
class DeviceDao : DaoHolder {

    // Context 或数据库
    @JvmField
    val owner: Any

    // 检查更新结果
    @JvmField
    val checking: Any
    @JvmField
    val updateAvailable: Any
    @JvmField
    val cachedVersion: Any
    @JvmField
    val releaseNotes: Any
    @JvmField
    val storeUrl: Any
    @JvmField
    val lastCheckResult: Any

    // 上次检查时间（System.currentTimeMillis），null 表示从未检查过
    @JvmField
    val lastCheckDate: Any

    @JvmField
    val preferences: Any

    constructor(context: Context) {
        owner = context
        checking = MutableStateFlow(false)
        updateAvailable = MutableStateFlow(false)
        cachedVersion = MutableStateFlow("")
        releaseNotes = MutableStateFlow("")
        storeUrl = MutableStateFlow("https://a.app.qq.com/o/simple.jsp?pkgname=com.example.backupapp")
        lastCheckResult = MutableStateFlow(false)
        lastCheckDate = MutableStateFlow<Long?>(null)
        // preferences is a Lazy, but the constructor reads its value right away, so AppPreferences
        // is created during construction.
        preferences = lazy { AppPreferences(context) }

        // 初始化：从 SharedPreferences 恢复上次检查时间、版本信息和检查结果
        val prefs = (preferences as Lazy<AppPreferences>).value.prefs
        // A stored time of 0 or less is shown as never checked (null); this includes the default 0
        // returned when the key is absent.
        val savedLastCheck = prefs.getLong("app_update_last_check_date", 0L)
        (lastCheckDate as MutableStateFlow<Long?>).value = if (savedLastCheck <= 0L) null else savedLastCheck
        (cachedVersion as MutableStateFlow<String>).value = prefs.getString("app_update_cached_version", "") ?: ""

        // A missing key gives null, which the next line turns into false, the same result as a
        // stored false.
        val savedHasUpdate: Boolean? = if (prefs.contains("app_update_last_check_result")) {
            prefs.getBoolean("app_update_last_check_result", false)
        } else {
            null
        }
        (updateAvailable as MutableStateFlow<Boolean>).value = savedHasUpdate ?: false
    }

    /**
     * These fields are used by the methods below: checking is the insert adapter for insert(), and
     * updateAvailable, releaseNotes, lastCheckResult and lastCheckDate are the statements run by
     * updateDevice, updateStatusByIndex, updateAutoLoginSettings and updatePhotoBackupAndLocation.
     */
    constructor(database: AppDatabase) {
        owner = database
        this.database = database
        checking = InsertAdapter(database, 0)
        ModifyAdapter(database, 0)
        updateAvailable = SqlStatement(database, 6)
        cachedVersion = SqlStatement(database, 7)
        SqlStatement(database, 8)
        releaseNotes = SqlStatement(database, 9)
        SqlStatement(database, 10)
        SqlStatement(database, 11)
        storeUrl = SqlStatement(database, 12)
        SqlStatement(database, 0)
        lastCheckResult = SqlStatement(database, 1)
        lastCheckDate = SqlStatement(database, 2)
        SqlStatement(database, 3)
        preferences = SqlStatement(database, 4)
        SqlStatement(database, 5)
    }

    /**
     * 检测 APP 更新，把结果写入各状态并保存到 SharedPreferences。
     * 正在检查时直接抛出异常；网络不可达或超时与其他错误分别转换成不同的异常。
     */
    suspend fun checkForUpdate(): UpdateInfo {
        // checking acts as a re-entry guard: a second call while one is running throws
        // UpdateInProgressError before the try, so that call neither resets the flag nor gets
        // mapped to another error.
        val checkingFlow = checking as MutableStateFlow<Boolean>
        if (checkingFlow.value) {
            throw UpdateInProgressError
        }
        checkingFlow.value = true
        try {
            // The state flows are set only after this call returns; if it throws, every flow keeps
            // its previous value and only checking is reset by the finally.
            val result = (owner as Context).checkForUpdate()
            (updateAvailable as MutableStateFlow<Boolean>).value = result.hasUpdate
            (cachedVersion as MutableStateFlow<String>).value = result.version
            (releaseNotes as MutableStateFlow<String>).value = result.content
            (storeUrl as MutableStateFlow<String>).value = result.storeUrl
            (lastCheckResult as MutableStateFlow<Boolean>).value = result.isSuccess
            // 更新上次检查时间
            (lastCheckDate as MutableStateFlow<Long?>).value = System.currentTimeMillis()
            val prefs = (preferences as Lazy<AppPreferences>).value.prefs
            prefs.edit().putLong("app_update_last_check_date", System.currentTimeMillis()).apply()
            prefs.edit().putString("app_update_cached_version", result.version).apply()
            // The stored result is hasUpdate, not isSuccess, and it is the key the Context
            // constructor reads back into updateAvailable; each value is written with its own
            // apply().
            prefs.edit().putBoolean("app_update_last_check_result", result.hasUpdate).apply()
            return result
        } catch (e: Exception) {
            e.message
            // UnknownHostException, SocketTimeoutException and the NetworkUnavailable status
            // object become UpdateNetworkError; every other Exception becomes UpdateCheckError, so
            // callers see only these two types.
            throw if (e is UnknownHostException || e is SocketTimeoutException || e === UpdateCheckStatus.NetworkUnavailable) {
                UpdateNetworkError
            } else {
                UpdateCheckError
            }
        } finally {
            checkingFlow.value = false
        }
    }

    // The startup update check MainContainerActivity launches (created with it as the Context)
    suspend fun startDeviceUpdate() = AppUpdateCheck(owner as Context, this).run()

    /**
     * 通过 Intent 打开应用商店下载页
     */
    fun openStorePage() {
        // The cast sits outside the try, so an instance not built with a Context throws here; only
        // failures inside the try are caught.
        val context = owner as Context
        try {
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=com.example.backupapp")
            )
            context.startActivity(intent)
        } catch (e: Exception) {
            // 打开失败时再尝试一次
            e.message
            // The retry repeats the same intent, and a second failure is swallowed, so
            // startActivity errors do not reach the caller.
            try {
                val fallbackIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://a.app.qq.com/o/simple.jsp?pkgname=com.example.backupapp")
                )
                context.startActivity(fallbackIntent)
            } catch (e2: Exception) {
                e2.message
            }
        }
    }

    // 查询所有设备信息
    suspend fun getAllDeviceInfo(): Any? {
        // In every acquire call in this class, the first argument equals the number of ?
        // placeholders in the SQL.
        val query = RoomQuery.acquire(0, "SELECT * FROM deviceinfo")
        val signal = CancellationSignal()
        val callable = DeviceQueryCallable(this, query, 2)
        return Toolkit.executeQuery(owner as AppDatabase, signal, callable)
    }

    // 查询指定ID的设备信息
    suspend fun getDeviceInfoById(id: Int): Any? {
        val query = RoomQuery.acquire(1, "SELECT * FROM deviceinfo WHERE deviceid = ?")
        // As called here, bindLong takes the value and then the 1-based position, while bindString
        // takes the position first.
        query.bindLong(id.toLong(), 1)
        val signal = CancellationSignal()
        val callable = DeviceQueryCallable(this, query, 0)
        return Toolkit.executeQuery(owner as AppDatabase, signal, callable)
    }

    // 查询指定产品ID的设备信息
    suspend fun getDeviceInfoByProductId(productId: String): Any? {
        val query = RoomQuery.acquire(1, "SELECT * FROM deviceinfo WHERE productid = ?")
        query.bindString(1, productId)
        val signal = CancellationSignal()
        val callable = DeviceQueryCallable(this, query, 1)
        return Toolkit.executeQuery(owner as AppDatabase, signal, callable)
    }

    // The names callers use for the queries above
    suspend fun getAll(): List<DeviceInfo> = getAllDeviceInfo() as List<DeviceInfo>

    /**
     * These wrappers only cast or forward: getAll and getAllDevices return List<DeviceInfo>,
     * getById and find return DeviceInfo?, and getDeviceById returns the uncast result.
     */
    suspend fun getAllDevices(): List<DeviceInfo> = getAll()

    suspend fun getById(id: Int): DeviceInfo? = getDeviceInfoById(id) as DeviceInfo?

    suspend fun find(id: Int): DeviceInfo? = getById(id)

    suspend fun getDeviceById(id: Int): Any? = getDeviceInfoById(id)

    // The product id is the device's key
    suspend fun findById(productId: String): DeviceInfo? = getDeviceInfoByProductId(productId) as DeviceInfo?

    // 按照片备份开关查询设备
    suspend fun getDevicesByPhotoBackup(photoBackup: Boolean): List<DeviceInfo> {
        val query = RoomQuery.acquire(1, "SELECT * FROM deviceinfo WHERE photobackup = ?")
        // Booleans are bound as 1 or 0, so photoBackup = true matches rows storing 1.
        query.bindLong(if (photoBackup) 1L else 0L, 1)
        return Toolkit.executeQuery(owner as AppDatabase, CancellationSignal(), DeviceQueryCallable(this, query, 2)) as List<DeviceInfo>
    }

    // 设备数量
    suspend fun count(): Int {
        val query = RoomQuery.acquire(0, "SELECT COUNT(*) FROM deviceinfo")
        // count uses QueryCallable rather than DeviceQueryCallable and casts its result to Int.
        return Toolkit.executeQuery(owner as AppDatabase, CancellationSignal(), QueryCallable(this, query, 1)) as Int
    }

    // 添加设备，返回新的 deviceid
    suspend fun insert(device: DeviceInfo): Long {
        val database = owner as AppDatabase
        // If insertAndReturnId throws, setTransactionSuccessful is skipped, and endTransaction in
        // the finally closes the transaction without marking it successful.
        return executeOnDatabase(database, Callable {
            database.beginTransaction()
            try {
                val id = (checking as InsertAdapter).insertAndReturnId(device)
                database.setTransactionSuccessful()
                id
            } finally {
                database.endTransaction()
            }
        }) as Long
    }

    // 保存自动登录设置
    suspend fun updateAutoLoginSettings(deviceId: Int, autoLogin: Boolean, username: String?, pwdHash: String?) {
        // Positions 1 to 3 carry autoLogin as 1 or 0, then username and pwdHash, with null strings
        // bound as SQL NULL; deviceId takes position 4.
        update(lastCheckResult) { statement ->
            statement.bindLong(if (autoLogin) 1L else 0L, 1)
            bindOptional(statement, 2, username)
            bindOptional(statement, 3, pwdHash)
            statement.bindLong(deviceId.toLong(), 4)
        }
    }

    // 保存照片备份开关、设备上的备份位置和手机上的相册目录
    suspend fun updatePhotoBackupAndLocation(deviceId: Int, photoBackup: Boolean, backupLocation: String, cameraLocation: String?) {
        // backupLocation is always bound as a string, while cameraLocation may be bound as NULL;
        // deviceId is bound last, at position 4.
        update(lastCheckDate) { statement ->
            statement.bindLong(if (photoBackup) 1L else 0L, 1)
            statement.bindString(2, backupLocation)
            bindOptional(statement, 3, cameraLocation)
            statement.bindLong(deviceId.toLong(), 4)
        }
    }

    // 按产品ID更新备份文件夹
    suspend fun updatePhotoBackupFolder(folderPath: String, folderName: String, accountId: String) {
        executeOnDatabase(owner as AppDatabase, TransactionCallable3(this, folderPath, folderName, accountId))
    }

    // 保存设备的动态地址和局域网地址（局域网地址可为空）
    suspend fun updateDevice(deviceId: Int, dynamicUrl: String, localUrl: String?) {
        // Only localUrl may be null; deviceId fills position 3.
        update(updateAvailable) { statement ->
            statement.bindString(1, dynamicUrl)
            bindOptional(statement, 2, localUrl)
            statement.bindLong(deviceId.toLong(), 3)
        }
    }

    // 保存中继报告的设备状态（OK / DORMANT / OFFLINE），index 为 deviceid
    suspend fun updateStatusByIndex(status: String, index: Int) {
        // The deviceid value goes to position 2, after the status text.
        update(releaseNotes) { statement ->
            statement.bindString(1, status)
            statement.bindLong(index.toLong(), 2)
        }
    }

    private fun bindOptional(statement: DatabaseStatement, index: Int, value: String?) {
        if (value == null) statement.bindNull(index) else statement.bindString(index, value)
    }

    // Runs one shared UPDATE statement in a transaction off the main thread
    private suspend fun update(sqlStatement: Any, bind: (DatabaseStatement) -> Unit) {
        val database = owner as AppDatabase
        val query = sqlStatement as SqlStatement
        // The statement is acquired from the shared SqlStatement and released in the outer
        // finally, so it is returned even when bind or the UPDATE throws; binding happens before
        // the transaction begins.
        executeOnDatabase(database, Callable {
            val statement = query.acquire()
            try {
                bind(statement)
                database.beginTransaction()
                try {
                    statement.executeUpdateDelete()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                query.release(statement)
            }
        })
    }
}
