package app.backup

import com.tellalor.digitStorageAndroid.DownloadItem
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Renames the item to the name typed in the rename dialog. A file keeps its extension (the dialog
 * offered only the base name); a folder takes the name as typed. An existing target is not
 * overwritten. The outcome is reported on the main thread.
 */
class UpdateItemCoroutine(
    private val item: DownloadItem,
    private val newName: String,
    private val fragment: DownloadFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val source = File(item.path)
        val extension = item.extension
        // For example, newName "photo" with extension "jpg" gives "photo.jpg". A file with no
        // extension, or a folder, takes the name as typed.
        val fullName = if (!item.isDirectory && extension.isNotEmpty()) "$newName.$extension" else newName
        val target = File(source.parentFile, fullName)
        // A target that already exists is left alone and reported as a failure, the same as a
        // failed renameTo.
        val renamed = !target.exists() && source.renameTo(target)
        withContext(Dispatchers.Main) {
            RenameResultSuspend(renamed, fragment, target, null).invokeSuspend(Unit)
        }
    }
}
