/*
 * Click handler shared by the controls of FilePreviewActivity, where the action code given at
 * construction picks what a click does. The codes cover playback start and pause, image zoom, PDF
 * page and zoom steps, toggling control panels, reload, re-render, closing, and opening or sharing
 * the previewed file. Open and share first resolve a File from the activity's local copy or its
 * preview URL, turn it into a FileProvider content URI and hand it to a system chooser, reporting
 * failures in a Snackbar. All state read or changed lives on the activity.
 */
package app.backup;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;

import androidx.core.content.FileProvider;

import com.google.android.material.snackbar.Snackbar;

import com.github.barteksc.pdfviewer.PDFView;
import com.tellalor.digitStorageAndroid.FilePreviewActivity;
import com.tellalor.digitStorageAndroid.FilePreviewData;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

/**
 * One instance per control; action and activity are set at construction and never change.
 */
public final class FilePreviewClickListener implements View.OnClickListener {
    public final int action;
    public final FilePreviewActivity activity;

    public FilePreviewClickListener(int n, FilePreviewActivity filePreviewActivity) {
        this.action = n;
        this.activity = filePreviewActivity;
    }

    /**
     * Throws a NullPointerException through the this$0 check when the activity is null; otherwise
     * exactly one branch runs and returns.
     */
    @Override
    public final void onClick(View view) {
        FilePreviewActivity filePreviewActivity = this.activity;
        // View.GONE; the 0 used below is View.VISIBLE, so each toggle hides a visible panel and
        // shows a hidden or invisible one.
        int gone = 8;
        File file = null;
        switch (this.action) {
            // Any code not listed, such as 10 or 13, reloads the preview.
            default: {
                int flags = FilePreviewActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(filePreviewActivity, "this$0");
                filePreviewActivity.reloadPreview();
                return;
            }
            case 15: {
                int flags = FilePreviewActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(filePreviewActivity, "this$0");
                // Zooms in by 0.2, clamped to 0.5 through 5.0; for example 4.9 becomes 5.1 and is
                // clamped to 5.0, so further clicks change nothing.
                filePreviewActivity.zoomScale = RangesKt.coerceIn(filePreviewActivity.zoomScale + 0.2f, 0.5f, 5.0f);
                filePreviewActivity.applyImageZoom();
                return;
            }
            case 14: {
                int flags = FilePreviewActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(filePreviewActivity, "this$0");
                // Zooms out by 0.2 with the same clamp, so 0.6 drops to 0.4 and is clamped to 0.5.
                filePreviewActivity.zoomScale = RangesKt.coerceIn(filePreviewActivity.zoomScale - 0.2f, 0.5f, 5.0f);
                filePreviewActivity.applyImageZoom();
                return;
            }
            case 13: {
                int flags = FilePreviewActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(filePreviewActivity, "this$0");
                filePreviewActivity.reloadPreview();
                return;
            }
            case 12: {
                int flags = FilePreviewActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(filePreviewActivity, "this$0");
                View videoControls = filePreviewActivity.videoControls;
                if (videoControls != null) {
                    // Toggles the video control panel; when the panel is missing the click does
                    // nothing.
                    videoControls.setVisibility(videoControls.getVisibility() != 0 ? 0 : gone);
                }
                return;
            }
            case 11: {
                int flags = FilePreviewActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(filePreviewActivity, "this$0");
                filePreviewActivity.finish();
                return;
            }
            case 10: {
                int flags = FilePreviewActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(filePreviewActivity, "this$0");
                filePreviewActivity.reloadPreview();
                return;
            }
            case 9: {
                int flags = FilePreviewActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(filePreviewActivity, "this$0");
                // The playing flag picks the branch. When it is true but the player is missing or
                // not actually playing, nothing changes and the flag stays true.
                if (filePreviewActivity.playing) {
                    MediaPlayer mediaPlayer = filePreviewActivity.mediaPlayer;
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        filePreviewActivity.playing = false;
                        // Stops the scheduled progress updates so they do not keep running while
                        // paused.
                        filePreviewActivity.mainHandler.removeCallbacks(filePreviewActivity.progressUpdater);
                    }
                } else {
                    // Playback starts through the activity, the same call code 0 makes.
                    filePreviewActivity.startPlayback();
                }
                return;
            }
            case 8: {
                int flags = FilePreviewActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(filePreviewActivity, "this$0");
                ProgressBar zoomBar = filePreviewActivity.pdfZoomSeekBar;
                if (zoomBar != null) {
                    // Steps PDF zoom down by 10 on the seek bar, clamped to 0 through the bar's
                    // max, so progress 5 becomes 0. The same value then goes to setPdfZoom,
                    // keeping bar and view in step.
                    int progress = RangesKt.coerceIn(zoomBar.getProgress() - 10, 0, zoomBar.getMax());
                    zoomBar.setProgress(progress);
                    filePreviewActivity.setPdfZoom(progress);
                }
                return;
            }
            case 7: {
                int flags = FilePreviewActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(filePreviewActivity, "this$0");
                ProgressBar zoomBar = filePreviewActivity.pdfZoomSeekBar;
                if (zoomBar != null) {
                    // Steps up by 10 with the same clamp, so with a max of 100 a progress of 95
                    // becomes 100.
                    int progress = RangesKt.coerceIn(zoomBar.getProgress() + 10, 0, zoomBar.getMax());
                    zoomBar.setProgress(progress);
                    filePreviewActivity.setPdfZoom(progress);
                }
                return;
            }
            case 6: {
                int flags = FilePreviewActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(filePreviewActivity, "this$0");
                PDFView pdfView = filePreviewActivity.pdfView;
                if (pdfView != null) {
                    // Moves one page forward from the current page; the minus-one branch below
                    // moves one page back.
                    pdfView.jumpTo(pdfView.getCurrentPage() + 1);
                }
                return;
            }
            case 5: {
                int flags = FilePreviewActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(filePreviewActivity, "this$0");
                PDFView pdfView = filePreviewActivity.pdfView;
                if (pdfView != null) {
                    pdfView.jumpTo(pdfView.getCurrentPage() - 1);
                }
                return;
            }
            case 4: {
                int flags = FilePreviewActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(filePreviewActivity, "this$0");
                View imageControls = filePreviewActivity.imageControls;
                if (imageControls != null) {
                    // Toggles the image control panel the same way as the video panel.
                    imageControls.setVisibility(imageControls.getVisibility() != 0 ? 0 : gone);
                }
                return;
            }
            case 3: {
                int flags = FilePreviewActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(filePreviewActivity, "this$0");
                // Calls renderPreview rather than the reloadPreview used by the default branch.
                filePreviewActivity.renderPreview();
                return;
            }
            case 2: {
                int flags = FilePreviewActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(filePreviewActivity, "this$0");
                File localFile = filePreviewActivity.localFile;
                if (localFile != null && localFile.exists()) {
                    file = filePreviewActivity.localFile;
                } else {
                    FilePreviewData previewData = filePreviewActivity.previewData;
                    String fileUrl;
                    if (previewData != null && (fileUrl = previewData.fileUrl) != null && StringsKt.startsWith(fileUrl, "file", false)) {
                        FilePreviewData data = filePreviewActivity.previewData;
                        Intrinsics.checkNotNull(data);
                        String url = data.fileUrl;
                        Intrinsics.checkNotNull(url);
                        file = new File(StringsKt.substringAfter(url, "file://", url));
                    } else {
                        FilePreviewData data = filePreviewActivity.previewData;
                        String url = data != null ? data.fileUrl : null;
                        // The path is not checked for existence here; the check after the lookup
                        // rejects a missing file.
                        if (url != null && url.length() != 0) {
                            FilePreviewData current = filePreviewActivity.previewData;
                            Intrinsics.checkNotNull(current);
                            String path = current.fileUrl;
                            Intrinsics.checkNotNull(path);
                            file = new File(path);
                        }
                    }
                }
                // A null or missing file shows a short Snackbar saying the file does not exist and
                // stops before any intent is built.
                if (file == null || !file.exists()) {
                    Snackbar.make(filePreviewActivity.findViewById(android.R.id.content), "文件不存在", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                try {
                    // The authority is the package name plus ".fileprovider"; getUriForFile throws
                    // IllegalArgumentException for a file outside the provider's configured paths,
                    // which lands in the catch below.
                    Uri uri = FileProvider.getUriForFile(filePreviewActivity, filePreviewActivity.getPackageName() + ".fileprovider", file);
                    Intent intent = new Intent("android.intent.action.VIEW");
                    FilePreviewData data = filePreviewActivity.previewData;
                    String mimeType = data != null ? data.mimeType : null;
                    // Uses the MIME type from the preview data when present, otherwise one derived
                    // from the file.
                    if (mimeType == null) {
                        mimeType = FilePreviewActivity.getMimeType(file);
                    }
                    intent.setDataAndType(uri, mimeType);
                    // The read grant lets the chosen app read the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    filePreviewActivity.startActivity(Intent.createChooser(intent, "选择应用打开"));
                } catch (Exception exception) {
                    // Any failure, including no app able to handle the intent, shows a Snackbar
                    // saying no app can open this file.
                    Snackbar.make(filePreviewActivity.findViewById(android.R.id.content), "没有应用可以打开此文件", Snackbar.LENGTH_SHORT).show();
                }
                return;
            }
            case 1: {
                int flags = FilePreviewActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(filePreviewActivity, "this$0");
                // Same lookup as the open branch, except that a plain-path URL is taken only when
                // that file exists.
                File localFile = filePreviewActivity.localFile;
                if (localFile != null && localFile.exists()) {
                    file = filePreviewActivity.localFile;
                } else {
                    FilePreviewData previewData = filePreviewActivity.previewData;
                    String fileUrl;
                    if (previewData != null && (fileUrl = previewData.fileUrl) != null && StringsKt.startsWith(fileUrl, "file", false)) {
                        FilePreviewData data = filePreviewActivity.previewData;
                        Intrinsics.checkNotNull(data);
                        String url = data.fileUrl;
                        Intrinsics.checkNotNull(url);
                        file = new File(StringsKt.substringAfter(url, "file://", url));
                    } else {
                        FilePreviewData data = filePreviewActivity.previewData;
                        String url = data != null ? data.fileUrl : null;
                        if (url != null && url.length() != 0) {
                            FilePreviewData current = filePreviewActivity.previewData;
                            Intrinsics.checkNotNull(current);
                            String path = current.fileUrl;
                            Intrinsics.checkNotNull(path);
                            File candidate = new File(path);
                            if (candidate.exists()) {
                                file = candidate;
                            }
                        }
                    }
                }
                // A null or missing file shows a Snackbar saying there is no file to share, and
                // nothing is sent.
                if (file == null || !file.exists()) {
                    Snackbar.make(filePreviewActivity.findViewById(android.R.id.content), "没有可分享的文件", Snackbar.LENGTH_SHORT).show();
                    return;
                }
                try {
                    Uri uri;
                    try {
                        uri = FileProvider.getUriForFile(filePreviewActivity, filePreviewActivity.getPackageName() + ".fileprovider", file);
                    } catch (IllegalArgumentException illegalArgumentException) {
                        // A file outside the provider's configured paths cannot get a content URI,
                        // so sharing falls back to the activity's shareFile.
                        filePreviewActivity.shareFile(file);
                        return;
                    }
                    // ACTION_SEND with the content URI in EXTRA_STREAM, typed with the preview's
                    // MIME type or one derived from the file.
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.STREAM", uri);
                    FilePreviewData data = filePreviewActivity.previewData;
                    String mimeType = data != null ? data.mimeType : null;
                    if (mimeType == null) {
                        mimeType = FilePreviewActivity.getMimeType(file);
                    }
                    intent.setType(mimeType);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    filePreviewActivity.startActivity(Intent.createChooser(intent, "分享文件"));
                } catch (Exception exception) {
                    // Other failures show a Snackbar with the share-failed text followed by the
                    // exception message, which may be null.
                    String message = "分享失败: " + exception.getMessage();
                    Snackbar.make(filePreviewActivity.findViewById(android.R.id.content), message, Snackbar.LENGTH_SHORT).show();
                }
                return;
            }
            case 0: {
                int flags = FilePreviewActivity.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(filePreviewActivity, "this$0");
                // Starts playback unconditionally, unlike code 9, which can also pause.
                filePreviewActivity.startPlayback();
                return;
            }
        }
    }
}
