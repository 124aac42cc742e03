package app.backup

import com.tellalor.digitStorageAndroid.DownloadItem
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Compresses the items (files and whole folders) into one zip beside the first of them, then
 * reports on the main thread. One item gives "<name>.zip", several "压缩文件_<time>.zip"; a taken
 * name gets " (2)", " (3)" ... Started from Java on the IO dispatcher.
 */
class DownloadCoroutine(
    private val fragment: DownloadFragment,
    private val items: List<DownloadItem>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var zipFile: File? = null
        try {
            // An empty list makes first() throw. The catch reports that as a failure with nothing
            // to delete.
            val first = File(items.first().path)
            val baseName = if (items.size == 1) {
                // A folder keeps its whole name, while a file loses only its last extension:
                // "a.tar.gz" gives "a.tar.zip".
                if (first.isDirectory) first.name else first.nameWithoutExtension
            } else {
                "压缩文件_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            }
            // Falls back to the item itself when it has no parent directory.
            val target = freeName(first.parentFile ?: first, baseName)
            // Set before the stream opens, so the catch can delete a partly written file.
            zipFile = target
            // use closes the zip, which finishes the archive, before success is reported.
            ZipOutputStream(FileOutputStream(target)).use { zip ->
                for (item in items) {
                    val file = File(item.path)
                    // Entries are named from the item names alone. Two items with the same name
                    // give a duplicate entry, which ZipOutputStream rejects, and the whole
                    // compress fails.
                    addToZip(zip, file, file.name)
                }
            }
            withContext(Dispatchers.Main) {
                CompressResultLambda(null, fragment, items).invokeSuspend(Unit)
            }
        } catch (e: Exception) {
            // A half-written archive is removed so it is not listed as a result.
            zipFile?.delete()
            withContext(Dispatchers.Main) {
                CompressFailureNotifier(fragment, e, null).invokeSuspend(Unit)
            }
        }
    }

    /**
     * If "photos.zip" and "photos (2).zip" both exist, the result is "photos (3).zip".
     */
    private fun freeName(dir: File, baseName: String): File {
        var candidate = File(dir, "$baseName.zip")
        var n = 2
        while (candidate.exists()) {
            candidate = File(dir, "$baseName ($n).zip")
            n++
        }
        return candidate
    }

    /** Folders are added with their contents under "<folder>/"; an empty folder keeps its entry. */
    private fun addToZip(zip: ZipOutputStream, file: File, entryName: String) {
        if (file.isDirectory) {
            // A listing that returns null is treated as an empty folder and gets only the folder's
            // own entry.
            val children = file.listFiles() ?: emptyArray()
            if (children.isEmpty()) {
                zip.putNextEntry(ZipEntry("$entryName/"))
                zip.closeEntry()
            }
            // Zip entry names always use "/", whatever the platform's separator.
            for (child in children) addToZip(zip, child, entryName + "/" + child.name)
        } else {
            zip.putNextEntry(ZipEntry(entryName))
            file.inputStream().use { it.copyTo(zip) }
            zip.closeEntry()
        }
    }
}
