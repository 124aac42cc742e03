package com.tellalor.digitStorageAndroid

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.appcompat.app.AlertDialog
import app.backup.DismissDialogAction
import app.backup.DocumentPreviewer
import app.backup.DownloadManager2
import app.backup.EvaluateScriptTask
import app.backup.ToastContinuation
import app.backup.documentOpenJob
import app.backup.launch
import com.journeyapps.barcodescanner.ScanIntentResult
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The device web UI's bridge, added to the shared WebView as window.AndroidBridge. The page calls
 * the @JavascriptInterface methods (on the WebView's bridge thread); results go back to the page as
 * script calls of window.onDownloadResult and window.onQrScanResult.
 */
class AndroidBridge(@JvmField val context: Context) {

    // UI work of the page's calls runs here, on the main thread, until release. A job that fails
    // has reported it already (the downloader's error dialog); the handler keeps the app running.
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main + CoroutineExceptionHandler { _, e -> Log.w("AndroidBridge", e) })

    /** The loading dialog the page opened (showLoading), closed by dismissDialog. */
    @JvmField
    var callback: AlertDialog? = null

    /** The downloader of the page's file links, made on the first download. */
    val downloadState: Lazy<DownloadManager2> = lazy { DownloadManager2(context, scope, this) }

    /** The previewer of office documents, made on the first openDocument. */
    val documentPreviewer: Lazy<DocumentPreviewer> = lazy { DocumentPreviewer(context.applicationContext) }

    /** Downloads url into the app's Download/下载 folder; the result reaches the page later. */
    @JavascriptInterface
    fun startDownload(url: String): String = downloadState.value.startDownload(url)

    @JavascriptInterface
    fun cancelDownload() {
        if (downloadState.isInitialized()) downloadState.value.cancelDownload()
    }

    @JavascriptInterface
    fun openDocument(url: String, fileName: String, mimeType: String) {
        scope.launch { documentOpenJob(this@AndroidBridge, url, fileName, mimeType) }
    }

    @JavascriptInterface
    fun showToast(message: String) {
        scope.launch(Dispatchers.Main, ToastContinuation(this, message, null))
    }

    @JavascriptInterface
    fun showLoading(message: String?) {
        scope.launch {
            callback?.dismiss()
            val view = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null)
            if (!message.isNullOrEmpty()) view.findViewById<TextView>(R.id.tv_loading_message).text = message
            callback = AlertDialog.Builder(context).setView(view).setCancelable(false).show()
        }
    }

    @JavascriptInterface
    fun dismissDialog() {
        scope.launch(Dispatchers.Main, DismissDialogAction(this, null))
    }

    /** Opens the QR scanner; the code read comes back through onQrScanResult. */
    @JavascriptInterface
    fun scanQrCode() {
        scope.launch { (findHostActivity() as? MainContainerActivity)?.startQrScan() }
    }

    /** The scanner's result: its text goes to the page, a cancelled scan as null. */
    fun onQrScanResult(result: ActivityResult) {
        val contents = ScanIntentResult.parseActivityResult(result.resultCode, result.data).contents
        val webView = (findHostActivity() as? MainContainerActivity)?.webView ?: return
        val value = if (contents == null) "null" else JSONObject.quote(contents)
        webView.evaluateJavascript("window.onQrScanResult && window.onQrScanResult($value);", null)
    }

    /** Tells the page how a download ended (the script is built and run on the main thread). */
    fun buildDownloadResultScript(success: Boolean, fileName: String?, error: String?) {
        scope.launch(Dispatchers.Main, EvaluateScriptTask(this, success, fileName, error, null))
    }

    /** The activity this bridge's context belongs to, or null once it is finishing. */
    fun findHostActivity(): Activity? {
        var ctx: Context? = context
        while (ctx is ContextWrapper) {
            if (ctx is Activity) return if (ctx.isFinishing || ctx.isDestroyed) null else ctx
            ctx = ctx.baseContext
        }
        return null
    }

    /** Stops the download, the document preview and the dialog, and ends the bridge's work. */
    fun release() {
        if (downloadState.isInitialized()) downloadState.value.cancelDownload()
        if (documentPreviewer.isInitialized()) documentPreviewer.value.cancelPending()
        callback?.dismiss()
        callback = null
        scope.cancel()
    }

    companion object {
        /** The script handing a download's result to the page's window.onDownloadResult. */
        @JvmStatic
        fun buildDownloadResultScript(bridge: AndroidBridge, success: Boolean, fileName: String?, error: String?): String {
            val result = JSONObject().put("success", success).put("fileName", fileName ?: "").put("error", error ?: "")
            return "window.onDownloadResult && window.onDownloadResult($result);"
        }

        /** The first WebView in the view tree under view (depth first), or null. */
        @JvmStatic
        fun findWebView(view: View): WebView? {
            if (view is WebView) return view
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) findWebView(view.getChildAt(i))?.let { return it }
            }
            return null
        }
    }
}
