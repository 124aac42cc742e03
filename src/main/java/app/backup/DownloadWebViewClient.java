package app.backup;

import kotlin.collections.CollectionsKt;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.Environment;
import android.os.Handler;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import kotlin.text.StringsKt;

import com.tellalor.digitStorageAndroid.MainContainerActivity;

import java.util.List;

public final class DownloadWebViewClient extends WebViewClient {

    public final MainContainerActivity activity;

    public DownloadWebViewClient(MainContainerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        MainContainerActivity activity = this.activity;
        String string = error.getUrl();
        string = string == null ? "" : string;
        String domain = "";
        try {
            Uri uri = Uri.parse(string);
            domain = uri.getHost();
            if (domain != null) {
                domain = StringsKt.removePrefix(domain, "www.");
            }
        } catch (Exception ignored) {
        }
        // Errors on the app's own host are left to the platform's default handling
        if (domain != null && (domain.equals("portal.example") || domain.endsWith(".portal.example"))) {
            super.onReceivedSslError(view, handler, error);
        } else {
            AlertDialogBuilder builder = new AlertDialogBuilder(activity);
            DialogParams params = builder.params;
            params.title = "安全连接警告";
            StringBuilder message = new StringBuilder("SSL证书验证失败\n\n");
            if (error.hasError(SslError.SSL_UNTRUSTED)) {
                message.append("• 证书不受信任\n");
            } else if (error.hasError(SslError.SSL_EXPIRED)) {
                message.append("• 证书已过期\n");
            } else if (error.hasError(SslError.SSL_IDMISMATCH)) {
                message.append("• 证书域名不匹配\n");
            } else if (error.hasError(SslError.SSL_DATE_INVALID)) {
                message.append("• 证书日期无效\n");
            } else if (error.hasError(SslError.SSL_NOTYETVALID)) {
                message.append("• 证书尚未生效\n");
            }
            SslCertificate certificate = error.getCertificate();
            if (certificate != null) {
                SslCertificate.DName issuedBy = certificate.getIssuedBy();
                if (issuedBy != null) {
                    String dName = issuedBy.getDName();
                    if (dName != null && StringsKt.contains(dName, "Let's Encrypt", false)) {
                        message.append("\n⚠️ 这是 Let's Encrypt 证书\n某些旧设备可能不信任此证书\n");
                    }
                }
            }
            params.message = "SSL证书错误：\n".concat(message.toString());
            // The warning only explains the error: its one answer cancels the load
            params.negativeText = "取消";
            params.negativeListener = new SslDecisionListener(handler, 1);
            builder.show();
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        List allowedExtensions = CollectionsKt.listOf(new String[]{".pdf", ".doc", ".docx", ".xls", ".xlsx", ".ppt", ".pptx", ".txt", ".zip", ".rar", ".7z", ".tar", ".gz", ".mp3", ".mp4", ".avi", ".mov", ".wmv", ".flac", ".wav", ".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp", ".apk"});
        if ((allowedExtensions.isEmpty() ? 0 : 1) != 0) {
            for (Object element : allowedExtensions) {
                if (StringsKt.endsWith(url, (String) element, true)) {
                    DownloadManagerHelper downloadHandler = this.activity.getDownloadHandler();
                    String mimeType = null;
                    Context context = downloadHandler.context;
                    Handler handler = downloadHandler.handler;
                    try {
                        String fileName = DownloadManagerHelper.resolveFileName(url, null);
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
                        DownloadManager.Request downloadRequest = new DownloadManager.Request(Uri.parse(url));
                        downloadRequest.setTitle(fileName);
                        downloadRequest.setDescription("正在下载: " + fileName);
                        downloadRequest.setNotificationVisibility(0);
                        downloadRequest.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
                        downloadRequest.setAllowedOverMetered(true);
                        downloadRequest.setAllowedOverRoaming(false);
                        try {
                            String fileExtension = MimeTypeMap.getFileExtensionFromUrl(url);
                            if (fileExtension != null) {
                                mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
                            }
                        } catch (Exception ignored) {
                        }
                        if (mimeType != null) {
                            downloadRequest.setMimeType(mimeType);
                        }
                        downloadRequest.addRequestHeader("Accept", "*/*");
                        downloadHandler.downloadId = ((DownloadManager) downloadHandler.downloadManagerLazy.getValue()).enqueue(downloadRequest);
                        downloadHandler.cancelToast();
                        Toast toast = Toast.makeText(context, "文件将保存到:系统默认浏览器的下载文件夹。可通过“文件管理”查看。", Toast.LENGTH_LONG);
                        toast.show();
                        downloadHandler.toast = toast;
                        downloadHandler.cancelScheduledTask();
                        DownloadStatusTask task = new DownloadStatusTask(downloadHandler, fileName);
                        handler.post(task);
                        downloadHandler.scheduledTask = task;
                    } catch (Exception e) {
                        downloadHandler.cancelToast();
                        Toast.makeText(context, "下载失败: " + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    }
                    handler.postDelayed(downloadHandler::cancelToast, 5000L);
                    return true;
                }
            }
        }
        return super.shouldOverrideUrlLoading(view, request);
    }
}
