/*
 * Downloads a URL into a CacheManager's cache directory and reports the outcome as a FileInfo
 * value instead of throwing. DownloadTask is the coroutine body that Java callers launch, and it
 * simply runs FileDownloadCoroutine. The download is keyed by the URL's hash and is refused while
 * an active Job sits under that key in the downloader's task map. Otherwise it makes a blocking
 * OkHttp GET and streams a 2xx body into a unique cache file, reporting progress on the main
 * thread. Every other outcome becomes an ErrorResult, and the task key is cleared once the request
 * stage is reached.
 */
package app.backup

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import okhttp3.Request

/** The download as a coroutine body for Java callers (CacheManager.download). */
class DownloadTask(
    private val url: String,
    private val downloader: CacheManager,
    private val fileName: String?,
    private val progressScope: ((Any?) -> Any?)?
) : suspend (CoroutineScope) -> FileInfo {
    /**
     * The scope argument is ignored; all the work happens in the suspend function.
     */
    override suspend fun invoke(scope: CoroutineScope): FileInfo = FileDownloadCoroutine(url, downloader, fileName, progressScope)
}

internal suspend fun FileDownloadCoroutine(
    url: String,
    downloader: CacheManager,
    fileName: String?,
    progressScope: ((Any?) -> Any?)?
): FileInfo {
    // The same URL always gives the same key, so a repeated download of one URL is checked against
    // the earlier entry.
    val taskId = url.hashCode().toString()
    val existingJob = downloader.tasks[taskId] as Job?
    
    if (existingJob?.isActive == true) {
        // This returns before the try, so the finally block does not remove the other, still
        // running task's entry.
        return ErrorResult("下载任务已存在")
    }
    
    val request = Request.Builder()
        .url(url)
        .get()
        .build()
    
    return try {
        // execute() is synchronous, so the coroutine's thread waits here for the response.
        val response = downloader.client.newCall(request).execute()
        val responseCode = response.code
        // Only status 200 to 299 reaches the copy; for example, a 404 gives an error message
        // ending in HTTP 404.
        if (responseCode in 200..299) {
            val body = response.body
            if (body == null) {
                return ErrorResult("响应体为空")
            }
            
            // OkHttp reports -1 when the length is unknown, and then no progress is sent.
            val contentLength = body.contentLength()
            // A caller-given name wins; otherwise the name comes from the response and the URL.
            val finalFileName = fileName ?: CacheManager.resolveFileName(response, url)
            val localFile = CacheManager.uniqueFile(downloader, File(downloader.cacheDir, finalFileName))
            response.use {
                val inputStream = body.source().inputStream()
                // The streams and the response are closed on every exit from the copy loop,
                // including an exception.
                val outputStream = FileOutputStream(localFile)
                outputStream.use {
                    val buffer = ByteArray(8192)
                    var totalBytesRead = 0L
                    var bytesRead: Int

                    // The also block stores the read count before the comparison; read returns -1
                    // only at end of stream.
                    while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                        outputStream.write(buffer, 0, bytesRead)
                        totalBytesRead += bytesRead

                        // Example: after 4096 of 16384 bytes the fraction is 0.25.
                        if (contentLength > 0) {
                            val progress = DownloadProgress(
                                totalBytesRead,
                                contentLength,
                                totalBytesRead.toFloat() / contentLength
                            )

                            // Each chunk waits here while the callback runs on the main thread, so
                            // a slow callback slows the copy.
                            withContext(Dispatchers.Main) {
                                progressScope?.invoke(progress)
                            }
                        }
                    }

                    outputStream.close()
                    inputStream.close()
                }
            }
            
            // The key is removed on the main thread before success, and the finally block removes
            // it again.
            withContext(Dispatchers.Main) {
                downloader.tasks.remove(taskId)
            }
            
            FileSuccess(localFile)
        } else {
            ErrorResult("下载失败: HTTP $responseCode")
        }
    } catch (e: IOException) {
        // IOException is caught first, so network and disk errors get their own message prefix and
        // all other exceptions get the general one.
        ErrorResult("网络错误: ${e.message}")
    } catch (e: Exception) {
        ErrorResult("下载失败: ${e.message}")
    } finally {
        // This runs on every path past the duplicate check, so a failed download never leaves its
        // key behind.
        downloader.tasks.remove(taskId)
    }
}
