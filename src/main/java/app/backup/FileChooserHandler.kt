package app.backup

import android.content.Intent
import android.net.Uri
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher

/**
 * The web page's file chooser (an <input type="file"> upload): holds the page's callback while the
 * picker is open and hands it the chosen files, or null when the picker is cancelled.
 */
class FileChooserHandler(private val launcher: () -> ActivityResultLauncher<Intent>) {

    /**
     * At most one page callback waits at a time; null while no picker is open.
     */
    private var pending: ValueCallback<Array<Uri>>? = null

    /** Opens the picker the page asked for; false when no picker could be started. */
    fun showFileChooser(callback: ValueCallback<Array<Uri>>, params: WebChromeClient.FileChooserParams): Boolean {
        // A chooser still open is answered with nothing, as the WebView expects one answer each.
        pending?.onReceiveValue(null)
        // Stored before launching, so the result is matched to this callback.
        pending = callback
        return try {
            launcher().launch(params.createIntent())
            true
        } catch (e: Exception) {
            // On false the WebView treats the chooser as not shown, so callback is not answered
            // here.
            pending = null
            false
        }
    }

    fun onFileChooserResult(result: ActivityResult) {
        // A result with no waiting callback, e.g. after release, is dropped.
        val callback = pending ?: return
        // Cleared before answering, so each callback hears once.
        pending = null
        callback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(result.resultCode, result.data))
    }

    /** Answers a chooser still open with nothing. */
    fun release() {
        pending?.onReceiveValue(null)
        pending = null
    }
}
