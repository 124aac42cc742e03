/*
 * Packs five unrelated roles into one class; the constructor chooses the role, records it in kind,
 * and reuses the five nullable fields for different data in each role. As a photoassets data
 * access object it runs COUNT, SUM, SELECT, insert and delete work against the database kept in
 * url. As a request builder it collects method, url, headers, body and tags, and freezes them into
 * an HttpRequest in build(). As a Lazy it creates a ViewModel on first access and caches it in
 * tags. Each method casts fields to the types its own constructor stored, and the companion keeps
 * one instance built from the application Context.
 */
package app.backup

import android.content.Context
import android.os.CancellationSignal
import android.util.Base64
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras

import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.Callable

import kotlin.reflect.KClass
import okhttp3.HttpUrl
import okhttp3.RequestBody

/**
 * 多种用途共用同一组字段，由 kind 区分：
 * 0 photoassets 表的数据访问对象，1 本地广播管理，2 字体请求，3 HTTP 请求构建，4 延迟创建的 ViewModel。
 */
@Suppress("UNCHECKED_CAST")
class PhotoDao : DaoHolder, Lazy<Any?> {

    @JvmField
    val kind: Int

    // 请求标签 / 已创建的 ViewModel / 字体请求标识 / SQL 语句 / 主线程 Handler
    @JvmField
    var tags: Any? = null

    // 请求方法 / ViewModelStore 提供者 / 字体提供方包名 / 插入适配器 / 广播接收者表
    @JvmField
    var method: Any? = null

    // 请求头 / Factory 提供者 / 字体查询 / SQL 语句 / 广播动作表
    @JvmField
    var headers: Any? = null

    // 请求地址 / ViewModel 类 / 字体提供方 authority / 数据库 / Context
    @JvmField
    var url: Any? = null

    // 请求体 / Extras 提供者 / 证书列表 / SQL 语句 / 待分发广播
    @JvmField
    var body: Any? = null

    /**
     * Only kind is set here; every other field stays null.
     */
    constructor(flag: Boolean) {
        kind = 3
    }

    constructor(
        modelClass: KClass<*>,
        storeProducer: () -> Any?,
        factoryProducer: () -> Any?,
        extrasProducer: () -> Any?
    ) {
        kind = 4
        url = modelClass
        method = storeProducer
        headers = factoryProducer
        body = extrasProducer
    }

    /**
     * The tags key joins the three strings with dashes: authority a, package b and a null query
     * give a-b-null.
     */
    constructor(authority: String, certificates: List<*>, providerPackage: String, query: String?) {
        kind = 2
        url = authority
        method = providerPackage
        headers = query
        body = certificates
        tags = "$authority-$providerPackage-$query"
    }

    /**
     * The fields used below are url as the database, method as the insert adapter for
     * insertPhotoItem, and tags as the statement run by clearAll.
     */
    constructor(database: AppDatabase) {
        kind = 0
        url = database
        this.database = database
        method = InsertAdapter(database, 1)
        ModifyAdapter(database, 1)
        SqlStatement(database, 21)
        SqlStatement(database, 22)
        SqlStatement(database, 23)
        SqlStatement(database, 24)
        SqlStatement(database, 25)
        headers = SqlStatement(database, 26)
        SqlStatement(database, 27)
        SqlStatement(database, 13)
        SqlStatement(database, 14)
        body = SqlStatement(database, 15)
        SqlStatement(database, 16)
        SqlStatement(database, 17)
        tags = SqlStatement(database, 18)
        SqlStatement(database, 19)
        SqlStatement(database, 20)
    }

    /**
     * The handler receives this instance and the main looper of the given Context, so the work it
     * handles runs on the main thread.
     */
    constructor(context: Context) {
        kind = 1
        method = HashMap<Any?, Any?>()
        headers = HashMap<Any?, Any?>()
        body = ArrayList<Any?>()
        url = context
        tags = MainThreadHandler(this, context.mainLooper)
    }

    /**
     * A fresh builder defaults to GET with no url, no body and no tags; build() throws until
     * url(...) has been called.
     */
    constructor() {
        kind = 3
        tags = LinkedHashMap<Any?, Any?>()
        method = "GET"
        headers = HeaderListBuilder(1)
    }

    // 生成 HTTP 请求
    fun build(): HttpRequest {
        val url = this.url as HttpUrl?
        if (url == null) {
            throw IllegalStateException("url == null")
        }
        val method = this.method as String
        val headers = (this.headers as HeaderListBuilder).build()
        val body = this.body as RequestBody?
        val tags = this.tags as LinkedHashMap<Any?, Any?>
        // Tags are copied before they are wrapped, so changes made to this builder after build()
        // do not reach the request; with no tags, the empty map is used instead.
        val immutableTags: Map<Any?, Any?> = if (tags.isEmpty()) {
            emptyMap()
        } else {
            Collections.unmodifiableMap(LinkedHashMap(tags))
        }
        return HttpRequest(url, method, headers, body, immutableTags)
    }

    // 统计指定扫描目录下已备份或未备份的文件数量
    suspend fun countBackedUpPhotos(directory: String?, backedUp: Boolean): Any? {
        // A null directory is bound as SQL NULL, and backedUp is bound as 1 or 0 at position 2.
        val query = RoomQuery.acquire(2, "SELECT COUNT(*) FROM photoassets WHERE scanDirectory = ? AND isBackedUp = ?")
        if (directory == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, directory)
        }
        query.bindLong(if (backedUp) 1L else 0L, 2)
        val signal = CancellationSignal()
        val callable = PhotoQueryCallable(this, query, 3)
        return Toolkit.executeQuery(url as AppDatabase, signal, callable)
    }

    // 统计指定扫描目录下已备份或未备份的图片数量
    suspend fun countBackedUpImages(directory: String?, backedUp: Boolean): Any? {
        // This uses the same filter as countBackedUpPhotos plus a mimeType prefix test, so only
        // rows whose type starts with image/ are counted.
        val query = RoomQuery.acquire(
            2,
            "SELECT COUNT(*) FROM photoassets WHERE scanDirectory = ? AND mimeType LIKE 'image/%' AND isBackedUp = ?"
        )
        if (directory == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, directory)
        }
        query.bindLong(if (backedUp) 1L else 0L, 2)
        val signal = CancellationSignal()
        val callable = PhotoQueryCallable(this, query, 6)
        return Toolkit.executeQuery(url as AppDatabase, signal, callable)
    }

    // 查询指定产品ID的照片数量
    suspend fun countPhotosByProductId(productId: String): Any? {
        val query = RoomQuery.acquire(1, "SELECT COUNT(*) FROM photoassets WHERE productid = ?")
        query.bindString(1, productId)
        val signal = CancellationSignal()
        val callable = PhotoQueryCallable(this, query, 1)
        return Toolkit.executeQuery(url as AppDatabase, signal, callable)
    }

    // 统计指定扫描目录下已备份或未备份文件的总大小
    suspend fun sumBackedUpFileSize(directory: String?, backedUp: Boolean): Any? {
        // SUM yields NULL when no rows match, which is why queryStats treats the result as Long?
        // and falls back to 0.
        val query = RoomQuery.acquire(2, "SELECT SUM(fileSize) FROM photoassets WHERE scanDirectory = ? AND isBackedUp = ?")
        if (directory == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, directory)
        }
        query.bindLong(if (backedUp) 1L else 0L, 2)
        val signal = CancellationSignal()
        val callable = PhotoQueryCallable(this, query, 5)
        return Toolkit.executeQuery(url as AppDatabase, signal, callable)
    }

    // 统计指定扫描目录下已备份或未备份的视频数量
    suspend fun countBackedUpVideos(directory: String?, backedUp: Boolean): Any? {
        // This uses the same bindings as the image count, but with the video/ prefix and its own
        // callable variant.
        val query = RoomQuery.acquire(
            2,
            "SELECT COUNT(*) FROM photoassets WHERE scanDirectory = ? AND mimeType LIKE 'video/%' AND isBackedUp = ?"
        )
        if (directory == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, directory)
        }
        query.bindLong(if (backedUp) 1L else 0L, 2)
        val signal = CancellationSignal()
        val callable = PhotoQueryCallable(this, query, 7)
        return Toolkit.executeQuery(url as AppDatabase, signal, callable)
    }

    // 首次取值时创建 ViewModel 并缓存
    override val value: Any? get() {
        // The getter checks tags first, so the producers run only on an access that finds it null;
        // later reads return the cached model.
        var model = tags as ViewModel?
        if (model == null) {
            // The factory, store and extras producers are invoked in that order, and the provider
            // then returns the model for the class stored in url.
            val factory = (headers as () -> Any?)() as ViewModelProvider.Factory
            val store = (method as () -> Any?)() as ViewModelStore
            val provider = ModelProvider(store, factory, (body as () -> Any?)() as CreationExtras)
            val modelClass = (url as KClass<*>).java
            model = provider.get(modelClass)
            tags = model
        }
        return model
    }

    // The ViewModel has been created (kind 4 keeps it in tags)
    override fun isInitialized(): Boolean = tags != null

    // 查询指定产品ID的照片数量
    suspend fun countByProductId(productId: String): Int = countPhotosByProductId(productId) as Int

    /**
     * This returns the same count as countByProductId.
     */
    suspend fun findByProductId(productId: String): Int = countByProductId(productId)

    // 统计指定目录下已备份的照片数量
    suspend fun count(directory: String?): Int = countBackedUpPhotos(directory, true) as Int

    // 添加一条照片记录，返回新的 id
    suspend fun insertPhotoItem(item: BackupItem): Long {
        val database = url as AppDatabase
        return executeOnDatabase(database, Callable {
            database.beginTransaction()
            try {
                // method holds the insert adapter only in the database role; if the insert throws,
                // the transaction is never marked successful before endTransaction.
                val id = (method as InsertAdapter).insertAndReturnId(item)
                database.setTransactionSuccessful()
                id
            } finally {
                database.endTransaction()
            }
        }) as Long
    }

    // 按原始 URI 查找照片记录
    suspend fun getAllItemsByOriginalUri(originalUri: String): BackupItem? {
        // The result is cast to BackupItem?, so a lookup with no match yields null rather than a
        // list.
        val query = RoomQuery.acquire(1, "SELECT * FROM photoassets WHERE originalUri = ?")
        query.bindString(1, originalUri)
        return Toolkit.executeQuery(url as AppDatabase, CancellationSignal(), QueryCallable(this, query, 8)) as BackupItem?
    }

    // 查询指定扫描目录下的全部照片记录
    suspend fun getPhotosByScanDirectory(scanDirectory: String?): List<BackupItem> {
        val query = RoomQuery.acquire(1, "SELECT * FROM photoassets WHERE scanDirectory = ?")
        if (scanDirectory == null) {
            query.bindNull(1)
        } else {
            query.bindString(1, scanDirectory)
        }
        return Toolkit.executeQuery(url as AppDatabase, CancellationSignal(), QueryCallable(this, query, 0)) as List<BackupItem>
    }

    // 按原始 URI 删除照片记录
    suspend fun deleteItemByOriginalUri(originalUri: String) {
        executeOnDatabase(url as AppDatabase, PhotoIdQuery(this, originalUri, 0))
    }

    // 删除指定产品ID的全部照片记录
    suspend fun clearByProductId(productId: String) {
        executeOnDatabase(url as AppDatabase, PhotoIdQuery(this, productId, 1))
    }

    // 标记照片已备份并记录备份时间
    suspend fun updateBackupTime(ids: List<Long>, time: Long) {
        executeOnDatabase(url as AppDatabase, PhotoBackupUpdater2(this, ids, time))
    }

    // 指定扫描目录的统计：总数、图片、视频、已备份与待备份的数量和大小
    suspend fun queryStats(directory: String?): DeviceStatus {
        // Eight separate queries feed the result: the total is backed-up plus pending, and images
        // and videos each add both states. Example: 3 backed up and 2 pending give a total of 5,
        // and sizes of NULL and 100 become 0 and 100, for a total size of 100.
        val backedUp = countBackedUpPhotos(directory, true) as Int
        val pending = countBackedUpPhotos(directory, false) as Int
        val images = (countBackedUpImages(directory, true) as Int) + (countBackedUpImages(directory, false) as Int)
        val videos = (countBackedUpVideos(directory, true) as Int) + (countBackedUpVideos(directory, false) as Int)
        val backedUpSize = sumBackedUpFileSize(directory, true) as Long? ?: 0L
        val pendingSize = sumBackedUpFileSize(directory, false) as Long? ?: 0L
        return DeviceStatus(backedUp + pending, images, videos, backedUp, pending, backedUpSize + pendingSize, backedUpSize, pendingSize)
    }

    // 清空全部照片记录
    suspend fun clearAll() {
        val database = url as AppDatabase
        // tags holds this statement only in the database role; it runs inside a transaction and is
        // released in the outer finally even if execute throws.
        val sqlStatement = tags as SqlStatement
        executeOnDatabase(database, Callable {
            val statement = sqlStatement.acquire()
            try {
                database.beginTransaction()
                try {
                    statement.execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
            } finally {
                sqlStatement.release(statement)
            }
        })
    }

    // 设置请求头，替换同名的旧值
    fun header(name: String, value: String) {
        val headers = this.headers as HeaderListBuilder
        // Name and value are validated before anything is removed, so an invalid header leaves
        // earlier headers intact. Otherwise every earlier value for the name is dropped: setting
        // Accept to a and then to b keeps only b.
        Toolkit.checkHeaderName(name)
        Toolkit.checkHeaderValue(value, name)
        headers.removeAll(name)
        headers.add(name, value)
    }

    // 设置请求方法和请求体，并检查两者是否相符
    fun method(method: String, body: RequestBody?) {
        // Fields are assigned only after every check passes, so a rejected call keeps the previous
        // method and body. For example, method("POST", null) throws, while method("GET", null) is
        // accepted.
        if (method.length <= 0) {
            throw IllegalArgumentException("method.isEmpty() == true")
        }
        if (body == null) {
            if (method == "POST" || method == "PUT" || method == "PATCH" || method == "PROPPATCH" || method == "REPORT") {
                throw IllegalArgumentException("method $method must have a request body.")
            }
        } else if (!HttpMethods.permitsBody(method)) {
            throw IllegalArgumentException("method $method must not have a request body.")
        }
        this.method = method
        this.body = body
    }

    // 设置请求地址，WebSocket 地址换成对应的 HTTP 地址
    fun url(url: String) {
        // The prefix match ignores case: a value starting with WSS: gets https: in place of its
        // first four characters, and any other value is parsed unchanged.
        val httpUrl = if (url.startsWith("ws:", ignoreCase = true)) {
            "http:" + url.substring(3)
        } else if (url.startsWith("wss:", ignoreCase = true)) {
            "https:" + url.substring(4)
        } else {
            url
        }
        val builder = WebUrlBuilder()
        // The string is parsed with a null base, and the built result replaces url.
        builder.parse(null, httpUrl)
        this.url = builder.build()
    }

    override fun toString(): String {
        // Only the font-request role has custom text. It lists each certificate group in brackets,
        // with every byte array Base64-encoded using flag 0 and quoted, and always ends with the
        // fixed array suffix.
        when (kind) {
            2 -> {
                val builder = StringBuilder()
                builder.append(
                    "FontRequest {mProviderAuthority: " + url as String? + ", mProviderPackage: " +
                        method as String? + ", mQuery: " + headers as String? + ", mCertificates:"
                )
                val certificates = body as List<*>
                for (i in 0 until certificates.size) {
                    builder.append(" [")
                    val list = certificates[i] as List<*>
                    for (j in 0 until list.size) {
                        builder.append(" \"")
                        builder.append(Base64.encodeToString(list[j] as ByteArray, 0))
                        builder.append("\"")
                    }
                    builder.append(" ]")
                }
                return builder.append("}mCertificatesArray: 0").toString()
            }
            else -> return super.toString()
        }
    }

    companion object {
        @JvmField
        var instance: PhotoDao? = null

        @JvmField
        val lock = Any()

        // 取得以应用 Context 创建的单例
        @JvmStatic
        fun getInstance(context: Context): PhotoDao {
            // The lock ensures that concurrent first calls create a single instance; later calls
            // return that instance whatever Context they pass, and the stored context is the
            // application context rather than the one passed in.
            return synchronized(lock) {
                if (instance == null) {
                    instance = PhotoDao(context.applicationContext)
                }
                instance!!
            }
        }
    }
}
