package app.backup

import java.io.File
import java.io.IOException
import okhttp3.Request

/** A document ready to open: the local copy in the preview cache. */
open class PreviewFile(val file: File)

/** A copy found in the preview cache, opened without downloading again. */
class CachedFile(file: File) : PreviewFile(file)

/**
 * Downloads url into the preview cache under the URL's cache name (so the next open finds it); a
 * failed download leaves no file behind. fileName names the document in errors only.
 */
fun CacheManager.getOrDownload(url: String, fileName: String): PreviewFile {
    val target = File(cacheDir, CacheManager.cacheFileName(this, url))
    val part = File(cacheDir, target.name + ".part")
    client.newCall(Request.Builder().url(url).build()).execute().use { response ->
        if (!response.isSuccessful) throw IOException("下载 $fileName 失败: HTTP ${response.code}")
        val body = response.body ?: throw IOException("下载 $fileName 失败: 响应体为空")
        part.outputStream().use { out -> body.byteStream().copyTo(out) }
    }
    if (!part.renameTo(target)) {
        part.delete()
        throw IOException("无法保存 $fileName")
    }
    return PreviewFile(target)
}
