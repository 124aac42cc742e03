/*
 * Downloads one URL at a time over OkHttp into the app's downloads folder, showing a progress
 * dialog and keeping the screen on while it runs. startDownload launches runDownload on the IO
 * dispatcher. runDownload builds and caches a client pinned to a bundled certificate, sends the
 * request, picks a file name and hands the response to one of three copy loops chosen by URL and
 * size. The loops share the downloading flag, which cancelDownload clears to stop them, and the
 * speed fields read by publishProgress, which posts text and a percent to the dialog on the main
 * thread. On success reportFinished closes the dialog and reports to the bridge; on failure an
 * error dialog offers a retry with the stored url.
 */
package app.backup

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.WindowManager
import android.webkit.URLUtil
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog as AppDialog
import com.tellalor.digitStorageAndroid.AndroidBridge
import com.tellalor.digitStorageAndroid.R
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream
import java.net.URL
import java.net.URLDecoder
import java.security.SecureRandom
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.security.KeyStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlin.Pair
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import okio.Timeout

class DownloadManager2(
    @JvmField val context: Context,
    @JvmField val scope: CoroutineScope,
    private val bridge: AndroidBridge
) {
    /**
     * Weight of the newest speed sample in the moving average; the running average keeps the other
     * 0.7.
     */
    private val smoothingFactor = 0.3
    /**
     * Smoothed transfer rate in bytes per second; publishProgress resets it to 0 after a gap of
     * more than five seconds.
     */
    private var speed = 0.0
    private var lastBytes = 0L
    /**
     * Each copy loop resets this to the time of its last progress update, so the elapsed time
     * publishProgress measures is the gap between updates, not the whole download.
     */
    private var startTime = 0L
    @JvmField var progressDialog: AppDialog? = null
    /**
     * Built on the first runDownload and reused until cancelDownload shuts it down and sets it
     * back to null.
     */
    private var client: OkHttpClient? = null

    /**
     * Returns "success" as soon as the job is launched, not when the file is done. Only
     * synchronous failures from keepScreenOn or launch reach the catch; errors inside the
     * coroutine are handled by runDownload.
     */
    fun startDownload(url: String): String {
        return try {
            keepScreenOn()
            // Stored before launch because the client builder's HTTPS check and the retry button
            // read this field, not the parameter.
            this.url = url
            downloadJob = scope.launch(Dispatchers.IO) { runDownload(this@DownloadManager2.url) }
            "success"
        } catch (e: Exception) {
            clearKeepScreenOn()
            bridge.buildDownloadResultScript(false, null, e.message.toString())
            showErrorDialog(context.getString(R.string.download_failed) + ": " + e.message)
            "error: ${e.message}"
        }
    }

    /**
     * Runs on the IO dispatcher: opens the progress dialog, performs a blocking call, checks the
     * status and routes the body to a copy loop; any failure shows an error dialog unless the
     * download was cancelled, and is then rethrown.
     */
    suspend fun runDownload(url: String) {
        var httpClient = client
        if (httpClient == null) {
            val cert = try {
                context.resources.openRawResource(R.raw.server_cert).use {
                    CertificateFactory.getInstance("X.509").generateCertificate(it) as X509Certificate
                }
            } catch (e: Exception) {
                // Any failure to open or parse the raw resource surfaces as IllegalStateException
                // with the cause attached, before a request is made.
                throw IllegalStateException("加载证书失败", e)
            }
            val trustManager = pinnedTrustManager(cert)
            val sslContext = SSLContext.getInstance("TLS").apply {
                init(null, arrayOf<TrustManager>(trustManager), SecureRandom())
            }
            val builder = OkHttpClient.Builder().apply {
                // The scheme test reads the url field when the client is first built; later calls
                // reuse the cached client with those settings until cancelDownload clears it.
                if (URLUtil.isHttpsUrl(this@DownloadManager2.url)) {
                    sslSocketFactory(sslContext.socketFactory, trustManager)
                    // only hosts matching hostPattern pass verification
                    hostnameVerifier(HostnameVerifier { hostname, _ -> hostPattern.matches(hostname) })
                    connectionSpecs(listOf(TransportSpec.TLS))
                } else {
                    connectionSpecs(listOf(TransportSpec.PLAIN))
                }
                // OkHttp's read timeout applies to each socket read, so a long transfer keeps
                // going as long as data arrives within 30 seconds.
                connectTimeout(30, TimeUnit.SECONDS)
                readTimeout(30, TimeUnit.SECONDS)
                writeTimeout(30, TimeUnit.SECONDS)
            }
            httpClient = builder.build()
            client = httpClient
        }
        val request = Request.Builder().apply { url(url) }.build()
        // Dialogs must be created on the main thread; any previous dialog is dismissed first so
        // progressDialog tracks only the current one.
        withContext(Dispatchers.Main) {
            dismissDialog()
            // The message line carries sizes, speed and time left; the layout the bar and cancel.
            progressDialog = AppDialog.Builder(context).apply { setCancelable(false); setMessage(""); setView(R.layout.download_progress_layout) }.create().also { it.show() }
            progressDialog?.findViewById<Button>(R.id.btnCancel)?.setOnClickListener { cancelDownload() }
        }
        // Must be true before copying: each loop stops when it turns false, and reportFinished
        // reports success only while it is still true.
        downloading = true
        startTime = System.currentTimeMillis()
        // Restarts the speed baseline so the first sample is measured from zero bytes.
        lastBytes = 0L
        try {
            val response = httpClient.newCall(request).execute()
            val code = response.code
            // A 404, for example, becomes IOException("HTTP 404") and goes through the same catch
            // as network errors.
            if (code !in 200..299) throw IOException("HTTP $code")

            val fileName = resolveFileName(response, url)
            val isZip = url.contains("algo=zip")
            // -1 when the body is missing or its length is unknown.
            val totalBytes = response.body?.contentLength() ?: -1L
            // A URL containing "algo=zip" always streams; otherwise a 2 GiB body goes to
            // copyLargeBuffer, while 500 MB or an unknown length (-1) goes to copyDoubleBuffered.
            if (isZip) {
                copyThrottled(response, fileName, totalBytes)
            } else if (totalBytes > 1024L * 1024 * 1024) {
                copyLargeBuffer(response, fileName, totalBytes)
            } else {
                copyDoubleBuffered(response, fileName, totalBytes)
            }
        } catch (e: Exception) {
            // cancelDownload clears downloading first, so an exception caused by cancelling
            // (closed connection, stopped executor) ends without an error dialog.
            if (downloading) {
                withContext(Dispatchers.Main) {
                    dismissDialog()
                    clearKeepScreenOn()
                    showErrorDialog(context.getString(R.string.download_failed) + ": ${e.message}")
                }
            }
            throw e
        } finally {
            // Runs after the copy function returns, so downloading is still true while
            // reportFinished reports success.
            downloading = false
            cancelTimeout()
        }
    }

    /**
     * Copies bodies over 1 GiB by collecting reads in an okio buffer and writing it through
     * StreamSink in large blocks, then flushing, closing and reporting.
     */
    private suspend fun copyLargeBuffer(
        response: Response,
        fileName: String,
        totalBytes: Long
    ) {
        val (output, _) = openOutputFile(context, fileName)
        val sink = StreamSink(output, Timeout())
        val pending = Buffer()
        // This is the flush threshold, not the read size: over 10 GiB waits for 32 MiB, over 1 GiB
        // for 16 MiB.
        val bufferSize = when {
            totalBytes > 10L * 1024 * 1024 * 1024 -> 32 * 1024 * 1024
            totalBytes > 1L * 1024 * 1024 * 1024 -> 16 * 1024 * 1024
            else -> 8 * 1024 * 1024
        }
        var totalCopied = 0L
        // Read chunks use the shared config size, independent of the flush threshold above.
        val buffer = ByteArray(bufferConfig.bufferSize)

        try {
            val body = response.body
            if (body != null) {
                body.source().inputStream().use { inp ->
                    var lastUpdateTime = 0L
                    while (true) {
                        val bytesRead = inp.read(buffer)
                        // Checked after every read, so a cancel stops the loop within one read;
                        // the bytes of that last read are not written.
                        if (bytesRead == -1 || !downloading) break
                        pending.write(buffer, 0, bytesRead)
                        totalCopied += bytesRead
                        val buffered = pending.size
                        if (buffered >= bufferSize) {
                            sink.write(pending, buffered)
                            pending.clear()
                        }
                        val now = System.currentTimeMillis()
                        // Limits dialog updates to about five per second.
                        if (now - lastUpdateTime > 200) {
                            publishProgress(totalCopied, totalBytes, false, now)
                            startTime = now
                            lastUpdateTime = now
                        }
                    }
                    // The tail smaller than the threshold is written once the stream ends.
                    val remaining = pending.size
                    if (remaining > 0) {
                        sink.write(pending, remaining)
                    }
                    sink.flush()
                }
            }
        } finally {
            // The finally block closes the sink and stream on errors and cancels as well as on
            // success.
            pending.clear()
            sink.close()
            output.close()
        }
        // Called after the streams are closed, so the file is complete when success is reported.
        reportFinished(fileName)
    }

    /**
     * Copies bodies up to 1 GiB or of unknown length, reading into two alternating arrays and
     * writing to the file once enough bytes have collected.
     */
    private suspend fun copyDoubleBuffered(response: Response, fileName: String, totalBytes: Long) {
        val (output, _) = openOutputFile(context, fileName)
        val bufferSize = bufferConfig.bufferSize
        // Each read's bytes are copied into pending right away, so the array can be reused two
        // reads later.
        val buffers = Array(2) { ByteArray(bufferSize) }
        var bufIndex = 0
        var totalCopied = 0L
        val pending = Buffer()
        val flushSize = bufferConfig.doubleBufferFlushSize
        try {
            val body = response.body
            if (body != null) {
                body.source().inputStream().use { inp ->
                    var lastUpdateTime = 0L
                    while (true) {
                        val bytesRead = inp.read(buffers[bufIndex])
                        if (bytesRead == -1 || !downloading) break
                        pending.write(buffers[bufIndex], 0, bytesRead)
                        totalCopied += bytesRead
                        // With an unknown length, totalBytes is -1, so totalCopied >= -1 holds
                        // after every read and each chunk is written at once; with a known length
                        // the last chunk forces the write.
                        if (pending.size >= flushSize || totalCopied >= totalBytes) {
                            pending.writeTo(output)
                            pending.clear()
                        }
                        // Alternates 0, 1, 0, 1 between the two arrays.
                        bufIndex = (bufIndex + 1) % 2
                        val now = System.currentTimeMillis()
                        if (now - lastUpdateTime > 200) {
                            publishProgress(totalCopied, totalBytes, false, now)
                            startTime = now
                            lastUpdateTime = now
                        }
                    }
                    if (pending.size > 0) {
                        pending.writeTo(output)
                    }
                    output.flush()
                }
            }
        } finally {
            pending.clear()
            output.close()
        }
        reportFinished(fileName)
    }

    /**
     * Turns a byte count into the dialog's fraction, sizes, smoothed speed and time left, then
     * applies them on the main thread.
     */
    private suspend fun publishProgress(progress: Long, totalBytes: Long, streamingMode: Boolean, now: Long) {
        // 250 MB of 1000 MB gives 0.25, shown as 25%; minOf caps it at 1 if more arrives than
        // announced, and streaming or unknown length gives 0.
        val fraction = if (streamingMode || totalBytes <= 0) 0f else minOf(1f, progress.toFloat() / totalBytes)
        val elapsed = now - startTime
        // A gap of 0 ms is skipped so there is no division by zero; a gap over 5000 ms drops speed
        // to 0; exactly 5000 ms leaves it unchanged.
        if (elapsed in 1..4999) {
            val instantSpeed = ((progress - lastBytes) / elapsed.toDouble()) * 1000
            // Example: an average of 1000 B/s and a sample of 2000 B/s give 0.3·2000 + 0.7·1000 =
            // 1300 B/s.
            speed = if (speed == 0.0) instantSpeed else smoothingFactor * instantSpeed + (1 - smoothingFactor) * speed
            lastBytes = progress
        } else if (elapsed > 5000) speed = 0.0

        val sizeStr = formatSize(progress)
        val totalStr = if (streamingMode) context.getString(R.string.streaming_transfer)
        else if (totalBytes > 0) formatSize(totalBytes) else context.getString(R.string.unknown)
        val speedStr = when {
            // Thresholds are binary: 1536 B/s shows as "1.5 KB/s", 2097152 B/s as "2.0 MB/s".
            speed >= 1024 * 1024 -> String.format(Locale.getDefault(), "%.1f MB/s", speed / (1024 * 1024.0))
            speed >= 1024 -> String.format(Locale.getDefault(), "%.1f KB/s", speed / 1024.0)
            else -> String.format(Locale.getDefault(), "%.0f B/s", speed)
        }
        val eta: String? = if (!streamingMode && totalBytes > 0 && speed > 0) {
            // Seconds left at the current speed: 3725 shows "1:02:05", 125 shows "2:05", 42 shows
            // "0:42".
            val remaining = ((totalBytes - progress) / speed).toInt()
            val h = remaining / 3600; val m = (remaining % 3600) / 60; val s = remaining % 60
            when { h > 0 -> String.format(Locale.getDefault(), "%d:%02d:%02d", h, m, s)
                m > 0 -> String.format(Locale.getDefault(), "%d:%02d", m, s)
                else -> String.format(Locale.getDefault(), "0:%02d", s) }
        } else null

        val state = DownloadProgress(fraction, sizeStr, totalStr, speedStr, eta, streamingMode)
        withContext(Dispatchers.Main) {
            progressDialog?.apply {
                setMessage("${state.downloaded} / ${state.total}  ${state.speed}${if (state.eta != null) "  ${state.eta}" else ""}")
                setProgress((state.fraction * 100).toInt())
            }
        }
    }

    /**
     * Removes any posted timeout runnable from the main handler and forgets it; called on every
     * download end and on cancel.
     */
    private fun cancelTimeout() {
        timeoutTask?.let { handler.removeCallbacks(it) }
        timeoutTask = null
    }

    /**
     * Errors from dismissing are ignored, but the reference is always cleared so the next dialog
     * starts fresh.
     */
    internal fun dismissDialog() {
        try { if (progressDialog?.isShowing == true) progressDialog?.dismiss() }
        catch (_: Exception) {} finally { progressDialog = null }
    }

    /**
     * Prefers the activity reported by the bridge, then walks the ContextWrapper chain to an
     * Activity; returns null if neither yields one or the lookup throws.
     */
    private fun findActivity(): Activity? {
        return try {
            bridge.findHostActivity()?.let { return it }

            var ctx = context
            while (ctx is ContextWrapper) {
                if (ctx is Activity) return ctx
                ctx = ctx.baseContext
            }
            null
        } catch (_: Exception) { null }
    }

    /**
     * Window flags must change on the main thread, so calls from other threads repost themselves.
     * The keepScreenOn field makes repeats no-ops. If no activity is found it stays false, so a
     * later call tries again.
     */
    fun keepScreenOn() {
        if (keepScreenOn) return

        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post { keepScreenOn() }
            return
        }

        try {
            val activity = findActivity() ?: return
            if (activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON == 0) {
                activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                keepScreenOn = true
            } else {
                // A flag already set elsewhere is still recorded, so clearKeepScreenOn will remove
                // it later.
                keepScreenOn = true
            }
        } catch (_: Exception) { }
    }

    /**
     * Mirror of keepScreenOn: no-op unless this object set the flag, reposted to the main thread
     * when needed.
     */
    fun clearKeepScreenOn() {
        if (!keepScreenOn) return

        if (Looper.myLooper() != Looper.getMainLooper()) {
            handler.post { clearKeepScreenOn() }
            return
        }

        try {
            val activity = findActivity() ?: return
            if (activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0) {
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
            keepScreenOn = false
        } catch (_: Exception) { }
    }

    /**
     * downloading is cleared first so the copy loops break on their next read and the failure path
     * shows no error dialog.
     */
    fun cancelDownload() {
        downloading = false
        downloadJob?.cancel(null)
        cancelTimeout()
        dismissDialog()
        clearKeepScreenOn()
        try {
            // Stops the client's executor and drops pooled connections; with client null, the next
            // runDownload builds a new one.
            client?.dispatcher?.executorService?.shutdownNow()
            client?.connectionPool?.evictAll()
            client = null
        } catch (_: Exception) { }
        url = ""
    }

    private var url: String = ""
    private var downloading = false
    @JvmField var downloadJob: Job? = null
    private var timeoutTask: Runnable? = null
    private var keepScreenOn = false
    /**
     * "cdn-1.files.example" matches, but "a.b.files.example" does not, because the first label may
     * not contain dots.
     */
    @JvmField val hostPattern = Regex("^[\\w-]+\\.files\\.example$")
    private val handler = Handler(Looper.getMainLooper())
    private val bufferConfig = DownloadBufferConfig

    /**
     * Reports only if the download was not cancelled. The id is the requested name; a renamed
     * duplicate is found through the download_mapping entry written by openOutputFile.
     */
    private suspend fun reportFinished(id: String?) {
        if (downloading) withContext(Dispatchers.Main) {
            dismissDialog(); clearKeepScreenOn(); bridge.buildDownloadResultScript(true, id, "")
            DownloadFragment.refreshDownloadedFiles(context)
        }
    }

    /**
     * Opens a new file in a subfolder of the app's downloads directory, never overwriting, and
     * records the real path under the requested name.
     */
    private fun openOutputFile(context: Context, fileName: String): Pair<OutputStream, Any?> {
        // getExternalFilesDir returns null when shared storage is unavailable, and the app's
        // internal files directory is used instead.
        val savePath = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) ?: context.filesDir
        val downloadDir = File(savePath, "下载")
        if (!downloadDir.exists()) downloadDir.mkdirs()

        var file = File(downloadDir, fileName)
        // If "a.zip" exists, "a (1).zip" is tried, then "a (2).zip"; a name with no dot, such as
        // "notes", becomes "notes (1)".
        if (file.exists()) {
            val dotName = fileName.substringBeforeLast(".")
            val extension = fileName.substringAfterLast(".", "")
            var index = 1
            do {
                val newName = if (extension.isNotEmpty()) "$dotName ($index).$extension"
                else "$dotName ($index)"
                file = File(downloadDir, newName)
                index++
            } while (file.exists())
        }
        // The trailing separator keeps a sibling folder whose name merely starts with the same
        // text from passing; a name like "../x" resolves outside and is rejected.
        val downloadRoot = downloadDir.canonicalPath + File.separator
        if (!file.canonicalPath.startsWith(downloadRoot)) {
            throw IOException("Invalid file name: $fileName")
        }
        val fileRealPath: String = file.absolutePath
        // A later download with the same requested name overwrites this mapping.
        context.getSharedPreferences("download_mapping", Context.MODE_PRIVATE).edit().apply { putString(fileName, fileRealPath) }.apply()
        // The second element is always null here; callers discard it.
        return Pair(FileOutputStream(file), null)
    }

    /** The error dialog for a failed download: download_failed and e's message (main thread). */
    internal fun showErrorDialogOnMain(e: Exception) = showErrorDialog(context.getString(R.string.download_failed) + ": " + e.message)

    /**
     * Replaces any progress dialog with a non-cancelable error dialog offering close and retry,
     * animated in.
     */
    private fun showErrorDialog(msg: String) {
        dismissDialog()
        val view = LayoutInflater.from(context).inflate(R.layout.download_error_layout, null)
        view.findViewById<TextView>(R.id.tvErrorMessage)?.text = msg

        val dialog = AppDialog.Builder(context).apply {
            setView(view)
            setCancelable(false)
        }.create()
        dialog.window?.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
        dialog.show()

        view.findViewById<Button>(R.id.btnErrorClose)?.setOnClickListener { dialog.dismiss() }
        // Retry restarts with the url field, which cancelDownload sets to an empty string.
        view.findViewById<Button>(R.id.btnRetry)?.setOnClickListener {
            dialog.dismiss()
            startDownload(url)
        }

        // Fades in from transparent and grows from 80% to full size over 400 ms.
        view.alpha = 0f; view.scaleX = 0.8f; view.scaleY = 0.8f
        view.animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(400).start()
    }

    /**
     * Copies "algo=zip" responses as a stream: progress shows no fraction or time left, and
     * buffered bytes are written at a size threshold or after a second.
     */
    private suspend fun copyThrottled(response: Response, fileName: String, totalBytes: Long) {
        val (output, _) = openOutputFile(context, fileName)
        val buffer = ByteArray(bufferConfig.bufferSize)
        val pending = Buffer()
        val flushSize = bufferConfig.streamFlushSize
        var totalCopied = 0L
        var lastFlushTime = System.currentTimeMillis()

        try {
            val body = response.body
            if (body != null) {
                body.source().inputStream().use { inp ->
                    var lastUpdateTime = 0L
                    while (true) {
                        val bytesRead = inp.read(buffer)
                        if (bytesRead == -1 || !downloading) break
                        pending.write(buffer, 0, bytesRead)
                        totalCopied += bytesRead

                        val now = System.currentTimeMillis()
                        val buffered = pending.size
                        // write out when the buffer is full or data has waited longer than a second
                        if (buffered >= flushSize || (buffered > 0 && now - lastFlushTime > 1000)) {
                            pending.writeTo(output)
                            pending.clear()
                            lastFlushTime = now
                        }
                        // Streaming updates come at most every 500 ms, half the rate of the other
                        // loops.
                        if (now - lastUpdateTime > 500) {
                            publishProgress(totalCopied, totalBytes, true, now)
                            startTime = now
                            lastUpdateTime = now
                        }
                    }
                    // Whatever is left after the last read is written before the flush.
                    if (pending.size > 0) {
                        pending.writeTo(output)
                    }
                    output.flush()
                }
            }
        } finally {
            pending.clear()
            output.close()
        }
        reportFinished(fileName)
    }

    /** What the progress dialog shows: fraction done (0 to 1) and the texts of one update. */
    class DownloadProgress(
        val fraction: Float,
        val downloaded: String,
        val total: String,
        val speed: String,
        val eta: String?,
        val streaming: Boolean
    )

    /** The progress bar of download_progress_layout (out of 1000) and its percent label. */
    private fun AppDialog.setProgress(percent: Int) {
        findViewById<ProgressBar>(R.id.progressBar)?.progress = percent * 10
        findViewById<TextView>(R.id.tvProgressPercent)?.text = "$percent%"
    }

    private companion object {
        /** A trust manager accepting only the bundled server certificate (and chains it signed). */
        fun pinnedTrustManager(cert: X509Certificate): X509TrustManager {
            // load(null, null) creates an empty keystore, which must be done before an entry can
            // be added.
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply {
                load(null, null)
                setCertificateEntry("server", cert)
            }
            val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            factory.init(keyStore)
            // Takes the first X509TrustManager the default factory produces for that keystore.
            return factory.trustManagers.filterIsInstance<X509TrustManager>().first()
        }

        /**
         * Binary units with one decimal: 1572864 gives "1.5 MB", 1023 gives "1023 B".
         */
        fun formatSize(bytes: Long): String = when {
            bytes >= 1024 * 1024 * 1024 -> String.format(Locale.getDefault(), "%.1f GB", bytes / (1024.0 * 1024 * 1024))
            bytes >= 1024 * 1024 -> String.format(Locale.getDefault(), "%.1f MB", bytes / (1024.0 * 1024))
            bytes >= 1024 -> String.format(Locale.getDefault(), "%.1f KB", bytes / 1024.0)
            else -> String.format(Locale.getDefault(), "%d B", bytes)
        }

        /**
         * Order: any "files=" URL gets a timestamped zip name; otherwise the URL-decoded last path
         * segment; then Content-Disposition; then the host and Unix seconds with ".tmp".
         */
        fun resolveFileName(response: Response, url: String): String {
            // Parsed first, so a malformed URL throws before any other rule applies.
            val parsedUrl = URL(url)
            if (url.contains("files=")) {
                return "多文件打包下载_${SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())}.zip"
            }

            val urlPath = parsedUrl.path
            if (urlPath.isNotEmpty() && urlPath != "/") {
                // "/dl/My%20File.pdf" gives "My File.pdf"; a path ending in "/" yields an empty
                // name and falls through to the header.
                val urlName = urlPath.substringAfterLast("/", urlPath)
                if (urlName.isNotEmpty()) try { return URLDecoder.decode(urlName, "UTF-8") } catch (_: Exception) { return urlName }
            }

            var fileName: String? = null
            val disposition = response.header("Content-Disposition")
            if (!disposition.isNullOrEmpty()) {
                try {
                    // The encoded form is tried first, then a quoted filename, then a bare one up
                    // to ";"; the matches are case-sensitive.
                    fileName = disposition.substringAfter("filename*=utf-8''", "")
                        .takeIf { it.isNotEmpty() }?.let { URLDecoder.decode(it, "UTF-8") }
                    if (fileName == null) {
                        fileName = disposition.substringAfter("filename=\"", "")
                            .substringBefore("\"", "").takeIf { it.isNotEmpty() }
                        if (fileName == null) {
                            fileName = disposition.substringAfter("filename=", "")
                                .substringBefore(";").takeIf { it.isNotEmpty() }?.trim()
                        }
                    }
                } catch (_: Exception) { }
            }
            if (fileName != null) return fileName
            // With no usable name, for example "a.files.example_" plus the current epoch seconds
            // and ".tmp".
            return (parsedUrl.host ?: "download") + "_${System.currentTimeMillis() / 1000}.tmp"
        }
    }
}
