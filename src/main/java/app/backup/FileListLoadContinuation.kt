/*
 * Lists the current directory, splits directories from files, sorts each group with the same
 * sortMode comparator, and hands the combined list to DownloadListUpdater on the main thread. A
 * missing directory or a failed listing yields an empty list.
 */
package app.backup

import com.tellalor.digitStorageAndroid.DownloadItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 加载文件列表（目录在前），然后在主线程更新 UI。 */
internal suspend fun DownloadFragment.loadFileList() {
    val files: List<DownloadItem> = if (currentDir.exists()) {
        currentDir.listFiles()?.map { file ->
            DownloadItem(
                file.name,
                file.absolutePath,
                file.isDirectory,
                if (file.isFile) file.length() else 0,
                file.lastModified(),
                if (file.isDirectory) file.listFiles()?.size ?: 0 else null,
                if (file.isFile) "file://${file.absolutePath}" else ""
            )
        }?.toList() ?: emptyList()
    } else emptyList()

    // Directories are sorted separately and placed first, so they always precede files. For
    // example, under SIZE_DESC a 0-size directory still comes before a 5 MB file.
    val directories = files.filter { it.isDirectory }.sortedWith(
        when (sortMode) {
            SortMode.NAME_ASC -> Comparator.comparing<DownloadItem, String> { it.name }
            SortMode.NAME_DESC -> Comparator.comparing<DownloadItem, String> { it.name }.reversed()
            SortMode.TIME_ASC -> Comparator.comparingLong<DownloadItem> { it.lastModified }
            SortMode.TIME_DESC -> Comparator.comparingLong<DownloadItem> { it.lastModified }.reversed()
            SortMode.SIZE_ASC -> Comparator.comparingLong<DownloadItem> { it.size }
            SortMode.SIZE_DESC -> Comparator.comparingLong<DownloadItem> { it.size }.reversed()
        }
    )
    val regularFiles = files.filter { !it.isDirectory }.sortedWith(
        when (sortMode) {
            SortMode.NAME_ASC -> Comparator.comparing<DownloadItem, String> { it.name }
            SortMode.NAME_DESC -> Comparator.comparing<DownloadItem, String> { it.name }.reversed()
            SortMode.TIME_ASC -> Comparator.comparingLong<DownloadItem> { it.lastModified }
            SortMode.TIME_DESC -> Comparator.comparingLong<DownloadItem> { it.lastModified }.reversed()
            SortMode.SIZE_ASC -> Comparator.comparingLong<DownloadItem> { it.size }
            SortMode.SIZE_DESC -> Comparator.comparingLong<DownloadItem> { it.size }.reversed()
        }
    )
    val sortedFiles = directories + regularFiles

    withContext(Dispatchers.Main) {
        // The sorted list is copied into a new ArrayList before it is passed to the updater.
        DownloadListUpdater(null, this@loadFileList, ArrayList(sortedFiles)).invokeSuspend(Unit)
    }
}
