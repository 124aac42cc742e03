/*
 * Opens the URI once to prove it can be read, then collects the display name, the size, the
 * extension and the MediaStore added date into a ContentFileInfo. When the name yields no
 * extension, UriNameResolver is asked on the IO dispatcher, and the name may be rewritten with a
 * timestamp suffix. Any exception in these steps gives null rather than a partial result.
 */
package app.backup

import android.net.Uri
import android.provider.MediaStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 查询 URI 的实际文件名、文件大小、扩展名与添加时间，
 * 并封装为 ContentFileInfo 对象；无法访问时返回 null。
 */
suspend fun FileImportViewModel.contentUriLoader(uri: Uri): ContentFileInfo? {
    try {
        // getContentResolver：访问 URI 内容
        val contentResolver = getApplication<android.app.Application>().contentResolver
        val inputStream = contentResolver.openInputStream(uri) ?: return null
        inputStream.close() // 成功打开则说明可访问

        var fileName = resolveDisplayName(uri)
        val fileSize = queryFileSize(uri)
        val dotIndex = fileName.lastIndexOf('.')
        // A dot at index 0 does not count, so ".nomedia" gives an empty extension, while
        // "photo.JPG" gives "jpg".
        val fileExtension = if (dotIndex > 0) fileName.substring(dotIndex + 1).lowercase() else ""
        val cursor = getApplication<android.app.Application>().contentResolver.query(uri, null, null, null, null)
        // The current time is used when the cursor is null, the DATE_ADDED column is missing or
        // there is no first row.
        var lastModified = cursor?.use {
            val dateIndex = it.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED)
            if (dateIndex >= 0 && it.moveToFirst()) {
                Date(it.getLong(dateIndex) * 1000) // 转换为毫秒
            } else {
                null
            }
        } ?: Date()

        var finalExtension = fileExtension

        if (finalExtension.isEmpty()) {
            // 扩展名为空：在IO线程中通过 URI 解析扩展名
            finalExtension = withContext(Dispatchers.IO) { UriNameResolver(this@contentUriLoader, uri, null).invokeSuspend(Unit) as String? } ?: "unknown"

            // A name with no dot gains the resolved extension, e.g. "scan" with "pdf" becomes
            // "scan_<yyyyMMdd_HHmmss>.pdf". A name that has a dot keeps its form.
            if (!finalExtension.equals("unknown") && !fileName.contains(".")) {
                val ts = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                fileName = "${fileName}_${ts}.$finalExtension"
            } else if (finalExtension.equals("unknown")) {
                val ts = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
                fileName = "${fileName}_${ts}"
            }
        }

        return ContentFileInfo(
            uri = uri,
            fileName = fileName,
            fileSize = fileSize,
            extension = finalExtension,
            lastModified = lastModified
        )
    } catch (e: Exception) {
        return null
    }
}
