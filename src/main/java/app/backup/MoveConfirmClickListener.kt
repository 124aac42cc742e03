package app.backup

import android.app.Dialog
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.tellalor.digitStorageAndroid.DownloadItem
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The move dialog's "move" button: closes the dialog and moves the items into the folder the
 * dialog shows, on the IO dispatcher.
 */
class MoveConfirmClickListener(
    private val fragment: DownloadFragment,
    private val items: List<DownloadItem>,
    private val folderNode: FolderNode,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // folderNode must hold a File. Any other value throws here, before the dialog is
        // dismissed.
        val target = folderNode.value as File
        dialog.dismiss()
        // File moves run off the main thread and are cancelled with the fragment's lifecycle
        // scope.
        fragment.lifecycleScope.launch(Dispatchers.IO) { DownloadItemMover(items, target, fragment).run() }
    }
}
