/*
 * Uploads one backup item. The content URI is copied into a cache file, which is uploaded to a
 * remote path built from the remote name and file name, and the asset's backup time is recorded on
 * success. A missing stream or any exception gives false, and the temporary file is removed in
 * every case.
 */
package app.backup

import android.net.Uri
import com.tellalor.digitStorageAndroid.PhotoBackupManagerActivity
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 单项上传任务（文件流式上传）
 */
class PhotoUploadTask(
    private val item: BackupItem,
    private val activity: PhotoBackupManagerActivity,
    private val batchStart: Int,
    private val batchEnd: Int
) {
    suspend fun run(): Boolean {
        var tempFile: File? = null
        try {
            val sourceUri = Uri.parse(item.originalUri)
            // Batch preparation runs on the main dispatcher before any I/O, so it happens even if
            // this item later fails.
            withContext(Dispatchers.Main) { activity.prepareBatch(batchStart, batchEnd) }
            // 1. 构建远程路径
            val targetPath = PhotoBackupManagerActivity.buildRemotePath(
                activity,
                activity.remoteName,
                item.fileName
            )
            // 2. 获取输入流
            val inputStream: InputStream? = activity.contentResolver.openInputStream(sourceUri)
            if (inputStream == null) {
                return false
            }
            // 3. 流式保存到临时文件（不占用堆内存）
            tempFile = File(activity.cacheDir, "upload_temp_${item.assetId}_${System.currentTimeMillis()}.tmp")
            // The copy runs on the caller's dispatcher; the asset id and timestamp in the name
            // make clashes with other temp files unlikely.
            tempFile.outputStream().use { output ->
                inputStream.use { input ->
                    input.copyTo(output)
                }
            }
            // 4. 文件流式上传
            val success = withContext(Dispatchers.IO) { ResourceUploadCheck(tempFile, activity, targetPath, null).invoke(this, null) as Boolean }
            // 5. 更新备份状态
            if (success) {
                activity.photoDao.updateBackupTime(
                    ids = listOf(item.assetId),
                    time = System.currentTimeMillis()
                )
            }
            return success
        } catch (e: Exception) {
            // This includes a failure in the DAO update after a successful upload.
            return false
        } finally {
            // 清理临时文件
            if (tempFile?.exists() == true) {
                tempFile.delete()
            }
        }
    }
}
