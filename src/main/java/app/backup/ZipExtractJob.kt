package app.backup

import com.tellalor.digitStorageAndroid.DownloadItem
import java.io.File
import java.util.zip.ZipFile
import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Extracts a zip download beside itself on the caller's dispatcher; started from Java. */
class ZipExtractJob(private val item: DownloadItem, private val fragment: DownloadFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = zipExtractJob(item, fragment)
}

internal suspend fun zipExtractJob(
    item: DownloadItem,
    listener: DownloadFragment
) {
    try {
        val file = File(item.path)
        val exists = file.exists()
        val ext = when {
            exists -> file.extension.lowercase()
            else -> ""
        }

        // A missing file and a non-zip file both take the "not an archive" path.
        if (exists && ext == "zip") {
            // Directory items keep their full name; files drop the extension, so "photos.zip"
            // extracts into "photos" beside the archive.
            val extractDirName = when {
                item.isDirectory -> item.name
                else -> item.name.substringBeforeLast(".")
            }
            val extractDir = File(file.parent, extractDirName)
            extractDir.mkdirs()

            val zipFile = ZipFile(file)
            // use closes the archive even when extraction throws.
            zipFile.use { zip ->
                extractEntries(zip, extractDir)
            }

            withContext(Dispatchers.Main) {
                UnzipAction(listener, null).invokeSuspend(Unit)
            }
        } else {
            withContext(Dispatchers.Main) {
                notifyNotArchive(listener)
            }
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            DecompressErrorToast(listener, e, null).invokeSuspend(Unit)
        }
    }
}

private fun extractEntries(zipFile: ZipFile, destDir: File) {
    val entries = zipFile.entries().toList()
    // The trailing separator stops a sibling such as "out2" from matching the root "out".
    val destRoot = destDir.canonicalPath + File.separator
    for (entry in entries) {
        val entryFile = File(destDir, entry.name)
        // Entries whose path leaves the target directory are skipped
        if (!entryFile.canonicalPath.startsWith(destRoot)) {
            continue
        }
        if (entry.isDirectory) {
            entryFile.mkdirs()
        } else {
            // Parent directories are created because entries may appear before their directory
            // entries, or with none at all.
            entryFile.parentFile?.mkdirs()
            // An existing file at the same path is overwritten.
            zipFile.getInputStream(entry).use { input ->
                entryFile.outputStream().use { output ->
                    input.copyTo(output)
                }
            }
        }
    }
}

/** Told when the item is missing or is not a zip archive. */
private fun notifyNotArchive(fragment: DownloadFragment) {
    Toast.makeText(fragment.requireContext(), "不是ZIP压缩文件，无法解压", Toast.LENGTH_SHORT).show()
}
