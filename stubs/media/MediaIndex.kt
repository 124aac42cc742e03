package media

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import java.io.FileNotFoundException

/**
 * Stand-in for Android's media provider (MediaStore), which Robolectric leaves empty: it indexes the
 * image and video files under external storage as they are when asked, with ids kept by path.
 * A collection query (images or video) answers the files of that kind, filtered by the selection
 * (`column LIKE ?` and `column = ?`, joined by AND, with their arguments) and sorted by the sort order
 * (`column [ASC|DESC]`, comma-separated); an item uri answers its one row; openFile opens the file.
 * The type comes from the file's extension. Tests register it: Robolectric.setupContentProvider(
 * MediaIndex::class.java, MediaStore.AUTHORITY).
 */
class MediaIndex : ContentProvider() {
    companion object {
        private val types = mapOf(
            "jpg" to "image/jpeg", "jpeg" to "image/jpeg", "png" to "image/png", "gif" to "image/gif",
            "webp" to "image/webp", "heic" to "image/heic", "bmp" to "image/bmp",
            "mp4" to "video/mp4", "mov" to "video/quicktime", "3gp" to "video/3gpp", "mkv" to "video/x-matroska",
            "webm" to "video/webm", "avi" to "video/x-msvideo")
        private val ids = mutableMapOf<String, Long>()

        fun typeOf(file: File): String? = types[file.extension.lowercase()]

        /** The content uri of a media file, in its collection, as the provider answers it. */
        fun uriOf(file: File): Uri = ContentUris.withAppendedId(
            if (typeOf(file)!!.startsWith("video/")) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            synchronized(ids) { ids.getOrPut(file.path) { ids.size + 1L } })

        private fun fileOf(uri: Uri): File = synchronized(ids) { ids.entries.firstOrNull { it.value == ContentUris.parseId(uri) }?.key }
            ?.let(::File)?.takeIf { it.isFile } ?: throw FileNotFoundException(uri.toString())
    }

    override fun onCreate() = true

    private fun kindOf(uri: Uri) = if ("video" in uri.pathSegments) "video/" else "image/"

    /**
     * An unknown column gives 0 in this stub, unlike MediaStore, which fails the query.
     */
    private fun value(file: File, column: String): Any? = when (column) {
        "_id" -> ContentUris.parseId(uriOf(file)); "_display_name" -> file.name; "_size" -> file.length(); "_data" -> file.path
        "mime_type" -> typeOf(file); "date_modified" -> file.lastModified() / 1000; "datetaken" -> file.lastModified()
        "title" -> file.nameWithoutExtension; "bucket_display_name" -> file.parentFile?.name
        else -> 0
    }

    // SQLite's LIKE: % any run, _ one character, ASCII case folded
    private fun like(pattern: String, value: String) = Regex(pattern.split("%").joinToString(".*") { part ->
        part.split("_").joinToString(".") { Regex.escape(it) } }, RegexOption.IGNORE_CASE).matches(value)

    private fun selects(file: File, selection: String?, args: Array<String>?): Boolean {
        if (selection.isNullOrBlank()) return true
        var next = 0
        return selection.split(Regex("\\s+AND\\s+", RegexOption.IGNORE_CASE)).all { term ->
            val (column, op) = Regex("\\s*(\\w+)\\s*(LIKE|=)\\s*\\?\\s*", RegexOption.IGNORE_CASE).matchEntire(term)?.destructured
                ?: throw IllegalArgumentException("unsupported selection: $selection")
            val arg = args!![next++]
            val value = value(file, column).toString()
            if (op.equals("LIKE", true)) like(arg, value) else value == arg
        }
    }

    private fun sorted(files: List<File>, sortOrder: String?): List<File> {
        if (sortOrder.isNullOrBlank()) return files
        val order = sortOrder.split(",").map { it.trim().split(Regex("\\s+")) }.map { terms ->
            val key = Comparator<File> { a, b -> compareValues(value(a, terms[0]) as Comparable<Any>?, value(b, terms[0]) as Comparable<Any>?) }
            if (terms.getOrNull(1).equals("DESC", true)) key.reversed() else key
        }
        return files.sortedWith(order.reduce { a, b -> a.thenComparing(b) })
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor {
        val files = if (uri.lastPathSegment!!.all(Char::isDigit)) listOf(fileOf(uri))
        else Environment.getExternalStorageDirectory().walk().filter { it.isFile && typeOf(it)?.startsWith(kindOf(uri)) == true }.toList()
        val columns = projection ?: arrayOf("_id", "_display_name", "_size", "mime_type", "date_modified", "_data")
        val cursor = MatrixCursor(columns)
        sorted(files.filter { selects(it, selection, args) }, sortOrder).forEach { f -> cursor.addRow(columns.map { value(f, it) }) }
        return cursor
    }

    /**
     * The mode is ignored and the file is always opened read-only in this stub, while MediaStore
     * honours a write mode.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(fileOf(uri), ParcelFileDescriptor.MODE_READ_ONLY)

    override fun getType(uri: Uri): String? = runCatching { typeOf(fileOf(uri)) }.getOrNull()
    /**
     * Nothing is stored: insert gives null and delete and update give 0, where MediaStore adds,
     * removes or changes rows.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
