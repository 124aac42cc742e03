package app.backup

import com.tellalor.digitStorageAndroid.databinding.DialogMoveFolderBinding
import java.io.File
import java.util.Stack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Lists the sub-folders of the move dialog's current folder (by name, case-insensitive), then shows
 * them in the dialog on the main thread.
 */
class MoveFolderListLoad(
    private val folderNode: FolderNode,
    private val fragment: DownloadFragment,
    private val binding: DialogMoveFolderBinding,
    private val rootDir: File,
    private val stack: Stack<File>
) {
    suspend operator fun invoke() {
        val current = folderNode.value as File
        val names = ArrayList<String>()
        // listFiles gives null for a missing or unreadable folder. The list then stays empty and
        // the dialog shows no sub-folders.
        current.listFiles()?.filter { it.isDirectory }?.sortedBy { it.name.lowercase() }?.forEach { names.add(it.name) }
        // Only the dialog update switches to the main thread; the listing above runs on the
        // caller's dispatcher.
        withContext(Dispatchers.Main) {
            MoveFolderDialogLoader(fragment, names, binding, folderNode, rootDir, stack, null).invokeSuspend(Unit)
        }
    }
}
