package app.backup

import android.net.Uri
import android.os.Message
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.tellalor.digitStorageAndroid.MainContainerActivity

/**
 * The shared WebView's chrome client: file inputs open the activity's picker, and links opening a
 * new window (the WebView supports multiple windows) load in the same WebView.
 */
class MainChromeClient(private val activity: MainContainerActivity) : WebChromeClient() {

    /**
     * Returns the handler's answer, false when no picker could start.
     */
    override fun onShowFileChooser(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: FileChooserParams
    ): Boolean = activity.uploadHandler.showFileChooser(filePathCallback, fileChooserParams)

    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message): Boolean {
        // A throwaway WebView receives the new window's first URL, which the main one then loads.
        val target = WebView(view.context)
        target.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(v: WebView, request: WebResourceRequest): Boolean {
                view.loadUrl(request.url.toString())
                // The throwaway view is destroyed once it has handed over its first URL.
                v.destroy()
                return true
            }
        }
        (resultMsg.obj as WebView.WebViewTransport).webView = target
        // Sent only after the transport holds target, since the WebView takes the new window from
        // it at this point.
        resultMsg.sendToTarget()
        // true tells the WebView that a window was created.
        return true
    }
}
