/*
 * Shows one file in a preview screen: an image, video, audio track, PDF, office document or an
 * unsupported type. It also offers sharing the file or opening it in another app. onCreate builds
 * a FilePreviewData from the launching Intent and picks a layout by preview type. It binds the
 * views shared by every layout plus those of that type, attaches listeners, and finally calls
 * renderPreview, which starts the type's viewer and fills the file info card. showLoading,
 * hideLoading and showError switch between the loading and error panels while content loads. The
 * player, the playing flag and the progress task posted on mainHandler are shared by
 * startPlayback, onPause, reloadPreview and onDestroy; share and open-with pass localFile out as a
 * FileProvider content URI.
 */
package com.tellalor.digitStorageAndroid;

import app.backup.CacheManager;
import app.backup.DelayedTask;
import kotlin.io.FilesKt;
import app.backup.FilePreviewClickListener;
import app.backup.FilePreviewLoader;
import app.backup.GestureCallback;
import app.backup.ImageLoadListener;
import kotlin.NoWhenBranchMatchedException;
import androidx.core.content.IntentCompat;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.ByteStreamsKt;
import app.backup.PageScrollRunnable;
import app.backup.PdfEventListener;
import app.backup.PlaybackCompletionListener;
import app.backup.PlaybackErrorListener;
import app.backup.PreparedListener;
import app.backup.PreviewDataFactory;
import app.backup.ScaleListener;
import app.backup.SeekBarListener;
import app.backup.ViewTouchListener;
import app.backup.VideoSurfaceListener;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwnerKt;

import com.bumptech.glide.Glide;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomappbar.BottomAppBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Set;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.io.CloseableKt;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Fields are public and non-final, and every listener and task created here receives this activity
 * as an argument. View fields for a preview type other than the current one are never bound and
 * stay null, so code touching them checks for null. The views shared by all layouts are instead
 * checked with Kotlin intrinsics that throw when unbound.
 */
public final class FilePreviewActivity extends AppCompatActivity {
    /** Read by the screen's listeners when they first touch the class; always 0. */
    public static final int DEFAULT_FLAGS = 0;
    public static final int classInit = DEFAULT_FLAGS;

    public TextView audioAlbum;
    public TextView audioArtist;
    public View audioMetadataContainer;
    public ImageButton imageZoomOutButton = null;
    /**
     * Reset to 1 by renderPreview each time an image is shown. The scale actually applied to the
     * image view is taken from zoomScale by applyImageZoom, not from this field.
     */
    public float imageZoom = 1.0f;
    public SeekBar zoomSeekBar = null;
    public TextView zoomPercent = null;
    public TextView fileResolution = null;
    public int savedPage = 0;
    public View imageControls;
    public TextView originalSize;
    public ImageView imageView;
    public ProgressBar imageProgress;
    public Button shareButton;
    public Button openWithButton;
    public GestureDetector gestureHelper;
    public ImageButton playButton;
    /**
     * Owned by this activity. prepareAudio stores it only after setup succeeds, and reloadPreview
     * and onDestroy release it and set the field back to null.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Set true only by startPlayback, and cleared by onPause and reloadPreview. onPause pauses
     * only when this flag and the player's own isPlaying both hold.
     */
    public boolean playing;
    public ImageView videoIcon;
    public TextView videoType;
    public TextView videoDuration;
    public FrameLayout textureContainer;
    public TextureView textureView;
    public ImageView officeIcon;
    public TextView officeUnavailableText;
    public TextView officeSuggestionText;
    public ProgressBar officeProgress;
    public MaterialToolbar toolbar;
    public BottomAppBar bottomAppBar;
    public View loadingContainer;
    public View errorContainer;
    public TextView fileName;
    public ImageView typeIcon;
    public TextView fileType;
    public TextView fileSize;
    public ImageButton imageZoomInButton;
    public View durationRow;
    public TextView pageIndicator;
    public ImageView pdfZoomInButton;
    public ImageView pdfZoomOutButton;
    public ImageButton pdfFullscreenButton;
    public View dateTakenRow;
    public PDFView pdfView;
    public ImageButton prevPageButton;
    public ImageButton nextPageButton;
    public ImageButton imageFullscreenButton;
    public SeekBar pdfZoomSeekBar;
    public View pageCountRow;
    public TextView loadingMessage;
    public TextView errorMessage;
    /**
     * Pixel offsets that applyImageZoom passes to setTranslationX and setTranslationY together
     * with zoomScale.
     */
    public float panX = 0.0f;
    public TextView fileDuration;
    public float panY = 0.0f;
    public TextView fileDateTaken;
    public View videoControls;
    public TextView fileDateModified;
    public TextView pageCount;
    public View resolutionRow;
    /**
     * Bound to the main looper, so anything posted here runs on the UI thread where views may be
     * changed. It is the only handler used for progressUpdater.
     */
    public final Handler mainHandler;
    /**
     * Scale applied to the image view. applyImageZoom turns it into a percent label and into a
     * seek position that assumes a range of 0.5 to 5.0.
     */
    public float zoomScale = 1.0f;
    /**
     * Posted to mainHandler by startPlayback. It is removed in onPause, reloadPreview and
     * onDestroy, so no run is left queued once playback stops or the player is released.
     */
    public final DelayedTask progressUpdater;
    /**
     * openWithIntent launches through this rather than through startActivity. Any result is
     * dropped by the callback set in the constructor.
     */
    public final ActivityResultLauncher<Intent> intentLauncher;
    public View videoCard;
    public FrameLayout videoOverlay;
    public CardView officeCard;
    /**
     * Everything renderPreview shows comes from here. It is null when the Intent carried no usable
     * data, and renderPreview then shows an error.
     */
    public FilePreviewData previewData;
    public ProgressBar videoProgress;
    /**
     * The file on disk that share and open-with act on. It is set in onCreate for an existing
     * local path, and in renderPreview for a local audio file, an existing PDF or an existing
     * office file.
     */
    public File localFile;
    public TextView videoError;
    /**
     * Copied once from previewData in onCreate. It decides both the layout and which view fields
     * get bound, so it must stay consistent with previewData for reloadPreview to work.
     */
    public FilePreviewType previewType;
    /**
     * Created together with gestureHelper only when the image layout is bound. For every other
     * preview type both detectors stay null.
     */
    public ScaleGestureDetector scaleDetector;
    public View pdfControlsCard;
    public ImageButton videoFullscreenButton;
    public TextView imageError;
    public View imageCard;
    public ImageButton playPauseButton;
    public SeekBar videoSeekBar;
    public TextView currentTime;
    public Button retryButton;
    public TextView totalTime;

    /**
     * registerForActivityResult must be called before the activity reaches the STARTED state, and
     * running it during construction meets that rule.
     */
    public FilePreviewActivity() {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.progressUpdater = new DelayedTask(9, this);
        // The viewer app's result is not used: the preview stays as it was.
        this.intentLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        });
    }

    /**
     * Splits a millisecond count into seconds, minutes and hours. Hours are not wrapped: 3_725_000
     * gives 1 h, 2 min, 5 s, which prints "01:02:05". 65_000 has no hours and prints "01:05",
     * while 90_000_000 prints "25:00:00".
     */
    public static String formatTime(int i) {
        int i2 = (i / 1000) % 60;
        int i3 = (i / 60000) % 60;
        int i4 = i / 3_600_000;

        // Locale.US keeps the digits ASCII whatever the device language is. The hour field appears
        // only when the value is at least one hour.
        return i4 > 0 ? String.format(Locale.US, "%02d:%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i4), Integer.valueOf(i3), Integer.valueOf(i2)}, 3)) : String.format(Locale.US, "%02d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf(i3), Integer.valueOf(i2)}, 2));
    }

    /**
     * Maps a file's extension to a MIME type. Only the extension is used and the file's contents
     * are never read.
     */
    public static String getMimeType(File file) {
        // The Kotlin extension is the text after the last dot. So "backup.tar.gz" gives "gz", a
        // name with no dot gives an empty string, and lowercasing makes "IMG.JPG" match the jpg
        // case.
        String lowerCase = FilesKt.getExtension(file).toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");

        switch (lowerCase) {
            case "7z":
                return "application/x-7z-compressed";

            case "doc":
                return "application/msword";

            case "docx":
                return "application/vnd.openxmlformats-officedocument.wordprocessingml.document";

            case "ppt":
                return "application/vnd.ms-powerpoint";

            case "pptx":
                return "application/vnd.openxmlformats-officedocument.presentationml.presentation";

            case "xls":
                return "application/vnd.ms-excel";

            case "xlsx":
                return "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet";

            case "pdf":
                return "application/pdf";

            case "zip":
                return "application/zip";

            case "rar":
                return "application/vnd.rar";

            case "gz":
                return "application/gzip";

            case "tar":
                return "application/x-tar";

            case "mp3":
                return "audio/mpeg";

            case "mp4":
                return "video/mp4";

            case "wav":
                return "audio/wav";

            case "ogg":
                return "audio/ogg";

            case "flac":
                return "audio/flac";

            case "aac":
                return "audio/aac";

            case "mov":
                return "video/quicktime";

            case "avi":
                return "video/x-msvideo";

            case "mkv":
                return "video/x-matroska";

            case "webm":
                return "video/webm";

            case "jpg":
            case "jpeg":
                return "image/jpeg";

            case "txt":
                return "text/plain";

            case "html":
                return "text/html";

            case "json":
                return "application/json";

            case "xml":
                return "text/xml";

            case "csv":
                return "text/csv";

            case "apk":
                return "application/vnd.android.package-archive";

            case "png":
                return "image/png";

            case "gif":
                return "image/gif";

            case "bmp":
                return "image/bmp";

            case "webp":
                return "image/webp";

            case "svg":
                return "image/svg+xml";

            // Unknown extensions and names without one fall back to the generic binary type. That
            // type lets a receiving app decide for itself.
            default:
                return "application/octet-stream";
        }
    }

    /**
     * Resizes the video container so a width-by-height frame fits inside it without distortion.
     * The container's current size is read first, so this must run after layout: a container still
     * 0 by 0 ends up 0 by 0.
     */
    public final void applyAspectRatio(int i, int i2) {
        // A zero dimension would divide by zero in the ratio below, so the layout is left
        // untouched.
        if (i == 0 || i2 == 0) {
            return;
        }
        View view = this.textureContainer;
        if (view == null) {
            return;
        }

        int width = view.getWidth();
        int height = view.getHeight();
        float f = (float) i / i2;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // f2 is the height the frame needs at full container width. For a 1920x1080 frame in a
        // 1080x1920 container, f is about 1.78 and f2 is 607.5.
        float f2 = width / f;
        float f3 = height;

        // If the full-width height fits, keep the width; otherwise keep the height and shrink the
        // width. A 1000x500 container gets 888x500 for a 1920x1080 frame, since f2 is 562.5 and
        // exceeds 500.
        if (f2 <= f3) {
            layoutParams.width = width;
            layoutParams.height = (int) f2;
        } else {
            layoutParams.height = height;
            layoutParams.width = (int) (f3 * f);
        }

        view.setLayoutParams(layoutParams);
    }

    /**
     * Copies the file into a cache directory, then offers the copy through a system chooser with a
     * SEND intent. Any Exception on the way ends in a short snackbar and nothing is shared.
     */
    public final void shareFile(File file) {
        try {
            // getExternalCacheDir returns null when shared storage is not available, in which case
            // the internal cache is used.
            File externalCacheDir = getExternalCacheDir();
            if (externalCacheDir == null) {
                externalCacheDir = getCacheDir();
            }

            // The file is copied into the cache so it can be handed out through the FileProvider.
            File file2 = new File(externalCacheDir, "share_" + file.getName());
            FileInputStream input = new FileInputStream(file);

            try {
                // FileOutputStream truncates an existing file, so sharing a file with the same
                // name again overwrites the earlier copy.
                FileOutputStream output = new FileOutputStream(file2);

                try {
                    ByteStreamsKt.copyTo(input, output, 8192);
                    // Both streams are closed before the URI is built, so the receiver can only
                    // read a complete copy.
                    CloseableKt.closeFinally(output, null);
                    CloseableKt.closeFinally(input, null);

                    // The authority is the package name plus ".fileprovider". getUriForFile throws
                    // IllegalArgumentException when the copy lies outside the provider's
                    // configured paths, which the outer catch turns into the snackbar.
                    Uri uriForFile = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file2);
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.SEND");
                    intent.putExtra("android.intent.extra.STREAM", uriForFile);

                    FilePreviewData filePreviewData = this.previewData;
                    // The type from previewData wins. The extension-based guess is used only when
                    // there is no data or its mimeType is null.
                    String mimeType = filePreviewData != null ? filePreviewData.mimeType : null;
                    intent.setType(mimeType != null ? mimeType : getMimeType(file));
                    // The read grant lets the receiver read the content URI.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    startActivity(Intent.createChooser(intent, "分享文件"));
                    // The copy is not deleted here, because the receiving app reads it after this
                    // method returns. deleteOnExit only asks for removal when the VM exits
                    // normally.
                    file2.deleteOnExit();
                } catch (Throwable t) {
                    try {
                        // Kotlin's use pattern: the output stream is closed with the failure
                        // attached as its cause, then the failure is rethrown.
                        throw t;
                    } catch (Throwable t2) {
                        CloseableKt.closeFinally(output, t);
                        throw t2;
                    }
                }
            } catch (Throwable t) {
                // Same pattern for the input stream. Closing a stream that was already closed on
                // the success path has no further effect.
                CloseableKt.closeFinally(input, t);
                throw t;
            }
        } catch (Exception e) {
            // Reached for a missing source file, a failed copy, a rejected provider path or a
            // chooser failure. A partly written copy may remain in the cache.
            Snackbar.make(findViewById(android.R.id.content), "无法分享文件", Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides only the loading panel and leaves the error panel alone. It needs loadingContainer
     * bound by onCreate; before that it throws UninitializedPropertyAccessException.
     */
    public final void hideLoading() {
        View view = this.loadingContainer;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingContainer");
            throw null;
        }
        view.setVisibility(View.GONE);
    }

    /**
     * Used for office, unsupported and unknown types. findViewById returns null for ids the
     * current layout lacks, and renderPreview null-checks every field set here.
     */
    public final void bindOfficeViews() {
        this.officeCard = (CardView) findViewById(R.id.officeCard);
        FrameLayout frameLayout = (FrameLayout) findViewById(R.id.officeContainer);
        this.officeIcon = (ImageView) findViewById(R.id.officeIcon);
        this.officeUnavailableText = (TextView) findViewById(R.id.officeUnavailableText);
        this.officeSuggestionText = (TextView) findViewById(R.id.officeSuggestionText);
        this.officeProgress = (ProgressBar) findViewById(R.id.officeProgress);
        TextView textView = (TextView) findViewById(R.id.officeError);
    }

    /**
     * Shows the loading panel, starts the viewer chosen by the type's ordinal, then fills the file
     * info card. Ordinal 0 is an image, 1 a video, 2 audio, 3 a PDF and 4 an office file; anything
     * else gets the unsupported message. The info card part runs after every branch, including
     * branches that called showError.
     */
    public final void renderPreview() {
        View view;
        FilePreviewData filePreviewData = this.previewData;
        // Without data there is nothing to show, so the error panel appears and the info card is
        // skipped.
        if (filePreviewData == null) {
            showError("无效的文件数据");
            return;
        }

        // Loading is shown first, and each branch decides when it ends. Office and unsupported
        // types hide it at once, and PDFs hide it here only when the file is missing.
        showLoading(null);

        String str = filePreviewData.fileUrl;
        FilePreviewType filePreviewType = filePreviewData.previewType;
        int ordinal = filePreviewType.ordinal();
        String str2 = filePreviewData.fileName;
        String str3 = filePreviewData.mimeType;

        if (ordinal == 0) {
            view = this.imageCard;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }

            this.imageZoom = 1.0f;

            if (str == null || str.length() == 0) {
                showError("无效的图片路径");
            } else {
                // Only strings beginning with http, which covers https, or content stay strings
                // for Glide; anything else becomes a File path. The prefix check is
                // case-sensitive, so a capitalised scheme is treated as a path.
                Object file = !StringsKt.startsWith(str, "http", false) && !StringsKt.startsWith(str, "content", false) ? new File(str) : str;

                // ImageLoadListener receives the load result, which is where loading is expected
                // to end for images. Glide picks the transformation from the view's scale type.
                ImageView imageView = this.imageView;
                Intrinsics.checkNotNull(imageView);
                Glide.with(this).load(file).listener(new ImageLoadListener(this)).into(imageView);
            }
        } else if (ordinal == 1) {
            // A video gets no in-app error here when its source fails; what happens next is up to
            // the surface listener.
            view = this.videoCard;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }

            if (str == null || str.length() == 0) {
                showError("无效的视频路径");
            } else {
                // Remote and content strings are parsed as URIs. Any other string is taken as a
                // file path and turned into a file URI.
                Uri parse = StringsKt.startsWith(str, "http", false) || StringsKt.startsWith(str, "content", false) ? Uri.parse(str) : Uri.fromFile(new File(str));

                TextureView textureView = this.textureView;

                if (textureView != null) {
                    // A TextureView reports a surface only when it is created, not to a listener
                    // set later. That is why reloadPreview calls this listener directly when the
                    // surface already exists.
                    textureView.setSurfaceTextureListener(new VideoSurfaceListener(this, parse));
                }
            }
        } else if (ordinal == 2) {
            // Audio reuses the video card with the texture hidden and the audio icon, type label
            // and metadata shown instead.
            View view2 = this.videoCard;
            if (view2 != null) {
                view2.setVisibility(View.VISIBLE);
            }

            FrameLayout frameLayout = this.textureContainer;
            if (frameLayout != null) {
                frameLayout.setVisibility(View.GONE);
            }

            ImageView imageView2 = this.videoIcon;
            if (imageView2 != null) {
                imageView2.setImageResource(R.drawable.ic_audio);
            }

            ImageView imageView3 = this.videoIcon;
            if (imageView3 != null) {
                imageView3.setVisibility(View.VISIBLE);
            }

            TextView textView = this.videoType;
            if (textView != null) {
                textView.setText(filePreviewData.getTypeLabel());
            }

            TextView textView2 = this.audioArtist;
            if (textView2 != null) {
                String str4 = filePreviewData.artist;
                // A missing artist or album shows fixed placeholder text rather than leaving the
                // field empty.
                textView2.setText(str4 != null ? str4 : "未知艺术家");
            }

            TextView textView3 = this.audioAlbum;
            if (textView3 != null) {
                String str5 = filePreviewData.album;
                textView3.setText(str5 != null ? str5 : "未知专辑");
            }

            View view3 = this.audioMetadataContainer;
            if (view3 != null) {
                view3.setVisibility(View.VISIBLE);
            }

            if (str == null || str.length() == 0) {
                showError("无效的音频路径");
            } else {
                // Remote audio is downloaded through CacheManager in a coroutine tied to the
                // activity lifecycle, with the default context and start mode. Only a local file is
                // prepared here directly.
                if (StringsKt.startsWith(str, "http", false)) {
                    showLoading("正在下载音频...");
                    CacheManager cacheManager = CacheManager.getInstance(this);

                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FilePreviewLoader(cacheManager, filePreviewData.fileUrl, filePreviewData.fileName, this));
                } else {
                    File file2 = new File(str);

                    if (file2.exists()) {
                        // localFile is set before prepareAudio, so share and open-with work even
                        // if player setup then fails.
                        this.localFile = file2;
                        prepareAudio(file2);
                    } else {
                        showError("音频文件不存在");
                    }
                }
            }
        } else if (ordinal == 3) {
            // The PDF viewer itself is the view made visible; there is no separate card for it.
            view = this.pdfView;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }

            View view4 = this.pdfControlsCard;
            if (view4 != null) {
                view4.setVisibility(View.VISIBLE);
            }

            // A null fileUrl gives no File at all, and ends up in the missing-file error below.
            File file3 = str != null ? new File(str) : null;

            if (file3 != null && file3.exists()) {
                PDFView pDFView = this.pdfView;

                if (pDFView != null) {
                    PDFView.Configurator loadConfig = pDFView.fromFile(file3);

                    // Opens at the first page, swipes pages sideways, turns off double-tap zoom,
                    // and draws annotations with antialiasing.
                    loadConfig.defaultPage(0);
                    loadConfig.swipeHorizontal(true);
                    loadConfig.enableDoubletap(false);
                    loadConfig.enableAnnotationRendering(true);
                    loadConfig.enableAntialiasing(true);

                    // The page indicator is the viewer's scroll handle: it shows the page number
                    // while scrolling and hides itself again after a delay.
                    loadConfig.scrollHandle(new DefaultScrollHandle(this));
                    loadConfig.spacing(10);

                    // The same PdfEventListener class, with the same number and this activity,
                    // serves the load, page-change and error callbacks.
                    loadConfig.onLoad(new PdfEventListener(3, this));
                    loadConfig.onPageChange(new PdfEventListener(3, this));
                    loadConfig.onError(new PdfEventListener(3, this));
                    loadConfig.load();
                }

                // Stored for share and open-with once loading has been started.
                this.localFile = file3;
            } else {
                // showError already hides the loading panel, so the hideLoading call after it
                // changes nothing further.
                showError("PDF文件不存在");
                hideLoading();
            }
        } else if (ordinal == 4) {
            View view5 = this.officeCard;
            if (view5 != null) {
                view5.setVisibility(View.VISIBLE);
            }

            // Chooses the icon from the MIME type or the name, and the first match wins. The xlsx
            // MIME type has no "excel" in it, so "a.xlsx" matches by its extension, while a type
            // containing "word" gives the word icon whatever the extension.
            int i2 = R.drawable.ic_file;

            if (StringsKt.contains(str3, "word", false) || StringsKt.endsWith(str2, ".doc", true) || StringsKt.endsWith(str2, ".docx", true)) {
                i2 = R.drawable.ic_word;
            } else if (StringsKt.contains(str3, "excel", false) || StringsKt.endsWith(str2, ".xls", true) || StringsKt.endsWith(str2, ".xlsx", true)) {
                i2 = R.drawable.ic_excel;
            } else if (StringsKt.contains(str3, "powerpoint", false) || StringsKt.endsWith(str2, ".ppt", true) || StringsKt.endsWith(str2, ".pptx", true)) {
                i2 = R.drawable.ic_ppt;
            }

            ImageView imageView4 = this.officeIcon;
            if (imageView4 != null) {
                imageView4.setImageResource(i2);
            }

            File file4 = str != null ? new File(str) : null;

            // A missing office file is not reported as an error. localFile simply stays unset, and
            // the open-with step then has nothing to pass.
            if (file4 != null && file4.exists()) {
                this.localFile = file4;
            }

            View view6 = this.officeProgress;
            if (view6 != null) {
                ProgressBar progressBar = (ProgressBar) view6;

                progressBar.setVisibility(View.GONE);
            }

            // No in-app viewer exists for office files, so loading ends as soon as the card is
            // filled.
            hideLoading();
        } else {
            // Unknown types get the office card with the unsupported message, with no suggestion
            // and no progress bar.
            View view7 = this.officeCard;
            if (view7 != null) {
                view7.setVisibility(View.VISIBLE);
            }

            TextView textView5 = this.officeUnavailableText;
            if (textView5 != null) {
                textView5.setText(getString(R.string.unsupported_file_message));
            }

            TextView textView6 = this.officeSuggestionText;
            if (textView6 != null) {
                textView6.setVisibility(View.GONE);
            }

            View view8 = this.officeProgress;
            if (view8 != null) {
                ProgressBar progressBar2 = (ProgressBar) view8;

                progressBar2.setVisibility(View.GONE);
            }

            view8 = loadingContainer;
            if (view8 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadingContainer");
                throw null;
            }
            view8.setVisibility(View.GONE);
        }

        // The info card below is filled for every type. Its views come from the shared part of
        // onCreate and throw if unbound.
        TextView textView7 = this.fileName;
        if (textView7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fileName");
            throw null;
        }

        textView7.setText(str2);

        ImageView imageView5 = this.typeIcon;
        if (imageView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("typeIcon");
            throw null;
        }

        int i2;

        // Repeats the office icon choice from above for the type icon. An ordinal above 5 throws
        // NoWhenBranchMatchedException.
        switch (filePreviewType.ordinal()) {
            case 0:
                i2 = R.drawable.ic_image;
                break;

            case 1:
                i2 = R.drawable.ic_video;
                break;

            case 2:
                i2 = R.drawable.ic_audio;
                break;

            case 3:
                i2 = R.drawable.ic_pdf;
                break;

            case 4:
                if (StringsKt.contains(str3, "word", false) || StringsKt.endsWith(str2, ".doc", true) || StringsKt.endsWith(str2, ".docx", true)) {
                    i2 = R.drawable.ic_word;
                } else if (StringsKt.contains(str3, "excel", false) || StringsKt.endsWith(str2, ".xls", true) || StringsKt.endsWith(str2, ".xlsx", true)) {
                    i2 = R.drawable.ic_excel;
                } else if (StringsKt.contains(str3, "powerpoint", false) || StringsKt.endsWith(str2, ".ppt", true) || StringsKt.endsWith(str2, ".pptx", true)) {
                    i2 = R.drawable.ic_ppt;
                } else {
                    i2 = R.drawable.ic_file;
                }
                break;

            case 5:
                i2 = R.drawable.ic_file;
                break;

            default:
                throw new NoWhenBranchMatchedException();
        }

        imageView5.setImageResource(i2);

        TextView textView8 = this.fileType;
        if (textView8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fileType");
            throw null;
        }

        textView8.setText(filePreviewData.getTypeLabel());

        TextView textView9 = this.fileSize;
        if (textView9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fileSize");
            throw null;
        }

        // Sizes below 1024 show bytes and below 1 MiB show whole kilobytes by integer division, so
        // 1536 shows "1 KB". Larger sizes show two decimals: 5_242_880 is "5.00 MB" and
        // 2_147_483_648 is "2.00 GB".
        long j = filePreviewData.fileSize;

        textView9.setText(j < 1024 ? j + " B" : j < 1_048_576 ? (j / 1024) + " KB" : j < 1_073_741_824 ? String.format(Locale.US, "%.2f MB", Arrays.copyOf(new Object[]{Double.valueOf(j / 1_048_576.0)}, 1)) : String.format(Locale.US, "%.2f GB", Arrays.copyOf(new Object[]{Double.valueOf(j / 1_073_741_824.0)}, 1)));

        TextView textView10 = this.fileDateModified;
        if (textView10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("fileDateModified");
            throw null;
        }

        // A null dateModified throws NullPointerException here, before the formatter is reached.
        Intrinsics.checkNotNullParameter(filePreviewData.dateModified, "date");

        // Minutes precision in the device's default locale. A new formatter is built on each call,
        // so no formatter instance is shared.
        textView10.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(filePreviewData.dateModified));

        int ordinal2 = filePreviewType.ordinal();
        long duration = filePreviewData.duration;

        // Resolution appears only for images and videos with both dimensions above zero; otherwise
        // the row keeps its layout visibility.
        if (ordinal2 == 0 || ordinal2 == 1) {
            if (filePreviewData.width > 0 && filePreviewData.height > 0) {
                View view9 = this.resolutionRow;
                if (view9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("resolutionRow");
                    throw null;
                }

                view9.setVisibility(View.VISIBLE);

                TextView textView11 = this.fileResolution;
                if (textView11 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("fileResolution");
                    throw null;
                }

                textView11.setText(getString(R.string.resolution_format, new Object[]{Integer.valueOf(filePreviewData.width), Integer.valueOf(filePreviewData.height)}));
            }
        } else if (ordinal2 == 2 && duration > 0) {
            View view10 = this.durationRow;
            if (view10 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("durationRow");
                throw null;
            }

            view10.setVisibility(View.VISIBLE);

            TextView textView12 = this.fileDuration;
            if (textView12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fileDuration");
                throw null;
            }

            textView12.setText(filePreviewData.formatDuration());
        }

        // The audio row is filled here again with the same text. Videos get their duration row
        // only from this block.
        if ((filePreviewType == FilePreviewType.VIDEO || filePreviewType == FilePreviewType.AUDIO) && duration > 0) {
            View view11 = this.durationRow;
            if (view11 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("durationRow");
                throw null;
            }

            view11.setVisibility(View.VISIBLE);

            TextView textView13 = this.fileDuration;
            if (textView13 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fileDuration");
                throw null;
            }

            textView13.setText(filePreviewData.formatDuration());
        }

        Date date = filePreviewData.dateTaken;

        // The date-taken row appears only when the data carries that date.
        if (date != null) {
            View view12 = this.dateTakenRow;
            if (view12 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dateTakenRow");
                throw null;
            }

            view12.setVisibility(View.VISIBLE);

            TextView textView14 = this.fileDateTaken;
            if (textView14 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("fileDateTaken");
                throw null;
            }

            textView14.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date));
        }

        View view13 = this.bottomAppBar;
        if (view13 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("bottomAppBar");
            throw null;
        }

        // The bottom bar is revealed only after the info card is filled, even when a branch above
        // showed an error.
        view13.setVisibility(View.VISIBLE);
    }

    /**
     * Offers the file to other apps with a VIEW intent for the given type, through a FileProvider
     * URI with read access. Any exception, such as a path outside the provider or no app able to
     * view the type, ends the call with nothing shown.
     */
    public final void openWithIntent(File file, String str) {
        try {
            Uri uriForFile = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", file);

            Intent intent = new Intent("android.intent.action.VIEW");

            intent.setDataAndType(uriForFile, str);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // Launching through the launcher registered in the constructor means the viewer's
            // result comes back to its empty callback.
            this.intentLauncher.launch(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Starts the player only if one exists and is not already playing. So repeated taps cannot
     * post progressUpdater twice.
     */
    public final void startPlayback() {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
            this.playing = true;

            View view = this.playButton;
            if (view != null) {
                view.setVisibility(View.GONE);
            }

            view = this.videoControls;
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }

            // Starts the repeating progress task on the UI thread once playback is running.
            this.mainHandler.post(this.progressUpdater);
        }
    }

    /**
     * Builds a MediaPlayer for a local audio file and starts asynchronous preparation. The player
     * is stored only after setup succeeds; if setup throws, the field keeps its previous value and
     * the error panel is shown.
     */
    public final void prepareAudio(File file) {
        try {
            MediaPlayer mediaPlayer = new MediaPlayer();

            mediaPlayer.setDataSource(file.getAbsolutePath());
            // The prepared, error and completion listeners all receive this activity, and the
            // completion listener also receives the player itself.
            mediaPlayer.setOnPreparedListener(new PreparedListener(1, this));
            mediaPlayer.setOnErrorListener(new PlaybackErrorListener(1, this));
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this, mediaPlayer, 0));
            // prepareAsync returns at once. Playback becomes possible only when the prepared
            // listener is called back.
            mediaPlayer.prepareAsync();

            this.mediaPlayer = mediaPlayer;
        } catch (Exception e) {
            showError("音频播放初始化失败");
        }
    }

    /**
     * Wires the playback controls shared by the video and audio layouts. It must run after
     * onCreate has bound those views, and any control the layout lacks is skipped.
     */
    public final void setupListeners() {
        View view = this.playButton;

        if (view != null) {
            view.setOnClickListener(new FilePreviewClickListener(0, this));
        }

        view = this.playPauseButton;

        if (view != null) {
            view.setOnClickListener(new FilePreviewClickListener(9, this));
        }

        view = this.videoOverlay;

        if (view != null) {
            view.setOnClickListener(new FilePreviewClickListener(12, this));
        }

        view = this.videoSeekBar;

        // The field is held as a View here, so it is cast back to SeekBar to attach the change
        // listener.
        if (view != null) {
            ((SeekBar) view).setOnSeekBarChangeListener(new SeekBarListener(2, this));
        }

        view = this.videoFullscreenButton;

        if (view != null) {
            view.setOnClickListener(new FilePreviewClickListener(13, this));
        }
    }

    /**
     * Swaps the loading panel for the error panel with the given message and shows the retry
     * button. It needs all four views bound by onCreate and throws otherwise.
     */
    public final void showError(String message) {
        View view = loadingContainer;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingContainer");
            throw null;
        }
        view.setVisibility(View.GONE);
        View view2 = errorContainer;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorContainer");
            throw null;
        }
        view2.setVisibility(View.VISIBLE);
        TextView textView = errorMessage;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorMessage");
            throw null;
        }
        textView.setText(message);
        View view3 = retryButton;
        if (view3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retryButton");
            throw null;
        }
        view3.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the loading panel and hides the error panel. A null message hides the message line,
     * while any other string shows it as given.
     */
    public final void showLoading(String str) {
        View view = loadingContainer;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loadingContainer");
            throw null;
        }
        view.setVisibility(View.VISIBLE);
        View view2 = errorContainer;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("errorContainer");
            throw null;
        }
        view2.setVisibility(View.GONE);

        if (str != null) {
            View view3 = loadingMessage;
            if (view3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadingMessage");
                throw null;
            }
            view3.setVisibility(View.VISIBLE);
            TextView textView = loadingMessage;
            if (textView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadingMessage");
                throw null;
            }
            textView.setText(str);
        } else {
            View view4 = loadingMessage;
            if (view4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("loadingMessage");
                throw null;
            }
            view4.setVisibility(View.GONE);
        }
    }

    /**
     * Finds a file on disk and offers it to other apps with a type chosen from the preview type.
     * If no existing file can be found, it returns without doing anything.
     */
    public final void openExternally() {
        File file = localFile;

        // localFile is preferred. The URL is used only when that field is unset or its file no
        // longer exists.
        if (file == null || !file.exists()) {
            FilePreviewData filePreviewData = this.previewData;
            String str = filePreviewData != null ? filePreviewData.fileUrl : null;

            if (str != null && StringsKt.startsWith(str, "file", false)) {
                FilePreviewData filePreviewData2 = this.previewData;
                Intrinsics.checkNotNull(filePreviewData2);

                String str2 = filePreviewData2.fileUrl;
                Intrinsics.checkNotNull(str2);

                String str3 = StringsKt.substringAfter(str2, "file://", str2);

                file = new File(str3);
            } else {
                FilePreviewData filePreviewData3 = this.previewData;
                String str4 = filePreviewData3 != null ? filePreviewData3.fileUrl : null;

                if (str4 != null && str4.length() != 0) {
                    FilePreviewData filePreviewData4 = this.previewData;
                    Intrinsics.checkNotNull(filePreviewData4);

                    String str5 = filePreviewData4.fileUrl;
                    Intrinsics.checkNotNull(str5);

                    // Any other non-empty URL is tried as a plain path. A remote or content string
                    // gives a File that does not exist, so nothing is opened.
                    file = new File(str5);
                } else {
                    file = null;
                }
            }
        }

        if (file != null && file.exists()) {
            FilePreviewData filePreviewData5 = this.previewData;
            FilePreviewType filePreviewType = filePreviewData5 != null ? filePreviewData5.previewType : null;

            if (filePreviewType != null) {
                // Images, videos and audio get wildcard types so any matching viewer can offer
                // itself. PDFs get their exact type, and other types fall back to the extension.
                switch (filePreviewType.ordinal()) {
                    case 0:
                        openWithIntent(file, "image/*");
                        return;

                    case 1:
                        openWithIntent(file, "video/*");
                        return;

                    case 2:
                        openWithIntent(file, "audio/*");
                        return;

                    case 3:
                        openWithIntent(file, "application/pdf");
                        return;

                    default:
                        openWithIntent(file, getMimeType(file));
                        return;
                }
            }

            // Reached when previewData or its type is null; the type then comes from the extension
            // alone.
            openWithIntent(file, getMimeType(file));
        }
    }

    /**
     * Shows the preview again from the start. A running player is released first so the new render
     * does not play over it; a video surface that already exists is handed to the new listener.
     */
    public final void reloadPreview() {
        // The progress task is removed and the player released before rendering, so the new render
        // starts with no player and no queued progress run.
        this.mainHandler.removeCallbacks(this.progressUpdater);
        MediaPlayer player = this.mediaPlayer;
        if (player != null) {
            player.release();
            this.mediaPlayer = null;
        }
        this.playing = false;
        // renderPreview reuses the views bound in onCreate. That works because previewType, and so
        // the layout, stays the same.
        renderPreview();
        TextureView textureView = this.textureView;
        // The listener set by renderPreview is called directly with the existing surface and size,
        // since the view will not report a surface that already exists.
        if (textureView != null && textureView.isAvailable() && textureView.getSurfaceTextureListener() != null) {
            textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(textureView.getSurfaceTexture(), textureView.getWidth(), textureView.getHeight());
        }
    }

    /**
     * Applies zoomScale and the pan offsets to the image view, then updates the percent label and
     * the zoom seek bar to match.
     */
    public final void applyImageZoom() {
        int i;
        ImageView imageView = this.imageView;

        if (imageView != null) {
            imageView.setScaleX(zoomScale);
            imageView.setScaleY(zoomScale);
            imageView.setTranslationX(panX);
            imageView.setTranslationY(panY);
        }

        // The percent is truncated, so a scale of 1.5 shows 150 and 1.234 shows 123.
        i = (int) (zoomScale * 100);

        TextView textView = zoomPercent;
        if (textView != null) {
            textView.setText(getString(R.string.zoom_percent, Integer.valueOf(i)));
        }

        ProgressBar bar = zoomSeekBar;
        if (bar != null) {
            // The inverse of a 0.5 to 5.0 range on a 0 to 100 bar. 0.5 gives 0, 5.0 gives 100, and
            // 1.0 gives 11.
            bar.setProgress((int) ((zoomScale - 0.5f) / 4.5f * 100));
        }
    }

    /**
     * Turns a seek bar position into a PDF zoom level, then keeps the reader on the page it was
     * on.
     */
    public final void setPdfZoom(int i) {
        PDFView pDFView = pdfView;

        // Maps the 0..100 seek bar range onto a zoom of 0.5..4.0.
        float progress = (i / 100.0f * 3.5f) + 0.5f;

        // The page is read before zooming, because the zoom may change which page the viewer
        // reports.
        int currentPage = pDFView != null ? pDFView.getCurrentPage() : 0;

        if (pDFView != null) {
            pDFView.zoomTo(progress);
        }

        if (pDFView != null) {
            // Posting runs PageScrollRunnable after this call returns, with the page captured
            // before the zoom.
            pDFView.post(new PageScrollRunnable(currentPage, this));
        }
    }

    /**
     * Reads the preview data, picks a layout and binds views, attaches listeners, sets up the
     * toolbar, and only then calls renderPreview. That order is required because renderPreview
     * needs every view it touches already bound.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        int layoutId;

        super.onCreate(bundle);

        if (getIntent().hasExtra("extra_preview_data")) {
            Intent intent = getIntent();

            // On API 34 and above the typed getter is used. On older versions the extra is read
            // and kept only if it is a FilePreviewData; otherwise the result is null.
            FilePreviewData filePreviewData = Build.VERSION.SDK_INT >= 34 ? (FilePreviewData) IntentCompat.getParcelableExtra(intent, "extra_preview_data", FilePreviewData.class) : (FilePreviewData) (FilePreviewData.class.isInstance(intent.getParcelableExtra("extra_preview_data")) ? intent.getParcelableExtra("extra_preview_data") : null);

            this.previewData = filePreviewData;

            if (filePreviewData != null) {
                String str = filePreviewData.fileUrl;
                // Only plain paths that exist become localFile. Remote and content strings are
                // left for the branches that handle them.
                if (str != null && !StringsKt.startsWith(str, "http", false) && !StringsKt.startsWith(str, "content", false)) {
                    File file = new File(str);

                    if (file.exists()) {
                        this.localFile = file;
                    }
                }
            }
        } else {
            // Without a parcelled object, separate extras are read. The name and MIME type fall
            // back to fixed defaults when absent.
            String stringExtra = getIntent().getStringExtra("extra_file_url");
            String stringExtra2 = getIntent().getStringExtra("extra_file_name");

            if (stringExtra2 == null) {
                stringExtra2 = "未知文件";
            }

            String stringExtra3 = getIntent().getStringExtra("extra_mime_type");

            String str2 = stringExtra3 != null ? stringExtra3 : "application/octet-stream";

            // Data is built only when a URL is present. Without one, previewData stays null and
            // renderPreview shows the invalid-data error.
            if (stringExtra != null) {
                Set<String> set = FilePreviewData.officeMimeTypes;

                this.previewData = PreviewDataFactory.createPreviewData(stringExtra, stringExtra2, str2);
            }
        }

        FilePreviewData filePreviewData2 = this.previewData;
        this.previewType = filePreviewData2 != null ? filePreviewData2.previewType : null;

        FilePreviewType filePreviewType = this.previewType;
        // Video and audio share one layout. Office, unsupported and unknown types share another,
        // including when previewType is null.
        switch (filePreviewType == null ? -1 : filePreviewType.ordinal()) {
            case 0:
                layoutId = R.layout.activity_image_preview;
                break;

            case 1:
                layoutId = R.layout.activity_video_preview;
                break;

            case 2:
                layoutId = R.layout.activity_video_preview;
                break;

            case 3:
                layoutId = R.layout.activity_file_preview;
                break;

            case 4:
                layoutId = R.layout.activity_unknown_preview;
                break;

            case 5:
                layoutId = R.layout.activity_unknown_preview;
                break;

            default:
                layoutId = R.layout.activity_unknown_preview;
                break;
        }

        setContentView(layoutId);

        // These views must exist in every layout chosen above. A missing id makes
        // checkNotNullExpressionValue throw during onCreate.
        View toolbarView = findViewById(R.id.toolbar);
        Intrinsics.checkNotNullExpressionValue(toolbarView, "findViewById(...)");
        this.toolbar = (MaterialToolbar) toolbarView;

        View bottomAppBarView = findViewById(R.id.bottomAppBar);
        Intrinsics.checkNotNullExpressionValue(bottomAppBarView, "findViewById(...)");
        this.bottomAppBar = (BottomAppBar) bottomAppBarView;

        View fileInfoCardView = findViewById(R.id.fileInfoCard);
        Intrinsics.checkNotNullExpressionValue(fileInfoCardView, "findViewById(...)");
        CardView view = (CardView) fileInfoCardView;

        View loadingContainerView = findViewById(R.id.loadingContainer);
        Intrinsics.checkNotNullExpressionValue(loadingContainerView, "findViewById(...)");
        this.loadingContainer = loadingContainerView;

        View errorContainerView = findViewById(R.id.errorContainer);
        Intrinsics.checkNotNullExpressionValue(errorContainerView, "findViewById(...)");
        this.errorContainer = errorContainerView;

        View fileNameView = findViewById(R.id.fileName);
        Intrinsics.checkNotNullExpressionValue(fileNameView, "findViewById(...)");
        this.fileName = (TextView) fileNameView;

        View typeIconView = findViewById(R.id.typeIcon);
        Intrinsics.checkNotNullExpressionValue(typeIconView, "findViewById(...)");
        this.typeIcon = (ImageView) typeIconView;

        View fileTypeView = findViewById(R.id.fileType);
        Intrinsics.checkNotNullExpressionValue(fileTypeView, "findViewById(...)");
        this.fileType = (TextView) fileTypeView;

        View fileSizeView = findViewById(R.id.fileSize);
        Intrinsics.checkNotNullExpressionValue(fileSizeView, "findViewById(...)");
        this.fileSize = (TextView) fileSizeView;

        View fileResolutionView = findViewById(R.id.fileResolution);
        Intrinsics.checkNotNullExpressionValue(fileResolutionView, "findViewById(...)");
        this.fileResolution = (TextView) fileResolutionView;

        View fileDurationView = findViewById(R.id.fileDuration);
        Intrinsics.checkNotNullExpressionValue(fileDurationView, "findViewById(...)");
        this.fileDuration = (TextView) fileDurationView;

        View fileDateTakenView = findViewById(R.id.fileDateTaken);
        Intrinsics.checkNotNullExpressionValue(fileDateTakenView, "findViewById(...)");
        this.fileDateTaken = (TextView) fileDateTakenView;

        View fileDateModifiedView = findViewById(R.id.fileDateModified);
        Intrinsics.checkNotNullExpressionValue(fileDateModifiedView, "findViewById(...)");
        this.fileDateModified = (TextView) fileDateModifiedView;

        View pageCountView = findViewById(R.id.pageCount);
        Intrinsics.checkNotNullExpressionValue(pageCountView, "findViewById(...)");
        this.pageCount = (TextView) pageCountView;

        View resolutionRowView = findViewById(R.id.resolutionRow);
        Intrinsics.checkNotNullExpressionValue(resolutionRowView, "findViewById(...)");
        this.resolutionRow = resolutionRowView;

        View durationRowView = findViewById(R.id.durationRow);
        Intrinsics.checkNotNullExpressionValue(durationRowView, "findViewById(...)");
        this.durationRow = durationRowView;

        View dateTakenRowView = findViewById(R.id.dateTakenRow);
        Intrinsics.checkNotNullExpressionValue(dateTakenRowView, "findViewById(...)");
        this.dateTakenRow = dateTakenRowView;

        View pageCountRowView = findViewById(R.id.pageCountRow);
        Intrinsics.checkNotNullExpressionValue(pageCountRowView, "findViewById(...)");
        this.pageCountRow = pageCountRowView;

        View loadingMessageView = findViewById(R.id.loadingMessage);
        Intrinsics.checkNotNullExpressionValue(loadingMessageView, "findViewById(...)");
        this.loadingMessage = (TextView) loadingMessageView;

        View errorTitleView = findViewById(R.id.errorTitle);
        Intrinsics.checkNotNullExpressionValue(errorTitleView, "findViewById(...)");
        TextView textView = (TextView) errorTitleView;

        View errorMessageView = findViewById(R.id.errorMessage);
        Intrinsics.checkNotNullExpressionValue(errorMessageView, "findViewById(...)");
        this.errorMessage = (TextView) errorMessageView;

        View retryButtonView = findViewById(R.id.retryButton);
        Intrinsics.checkNotNullExpressionValue(retryButtonView, "findViewById(...)");
        this.retryButton = (Button) retryButtonView;

        View shareButtonView = findViewById(R.id.shareButton);
        Intrinsics.checkNotNullExpressionValue(shareButtonView, "findViewById(...)");
        this.shareButton = (Button) shareButtonView;

        View openWithButtonView = findViewById(R.id.openWithButton);
        Intrinsics.checkNotNullExpressionValue(openWithButtonView, "findViewById(...)");
        this.openWithButton = (Button) openWithButtonView;

        Button button = this.shareButton;
        if (button == null) {
            Intrinsics.throwUninitializedPropertyAccessException("shareButton");
            throw null;
        }

        // Share, open-with and retry each get the same listener class, told apart only by the
        // number passed with it.
        button.setOnClickListener(new FilePreviewClickListener(1, this));

        Button button2 = this.openWithButton;
        if (button2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("openWithButton");
            throw null;
        }

        button2.setOnClickListener(new FilePreviewClickListener(2, this));

        View retryButton = this.retryButton;
        if (retryButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("retryButton");
            throw null;
        }

        retryButton.setOnClickListener(new FilePreviewClickListener(3, this));

        FilePreviewType filePreviewType2 = this.previewType;

        int typeOrdinal = (filePreviewType2 == null) ? -1 : filePreviewType2.ordinal();
        // Binds only the views of the current type, so every other type's fields stay null.
        switch (typeOrdinal) {
            case 0:
                this.imageCard = findViewById(R.id.imageCard);
                this.imageView = (ImageView) findViewById(R.id.imageView);
                this.imageProgress = (ProgressBar) findViewById(R.id.imageProgress);
                this.imageError = (TextView) findViewById(R.id.imageError);
                TextView imagePageIndicator = (TextView) findViewById(R.id.imagepageIndicator);
                this.imageControls = findViewById(R.id.imageControls);
                this.originalSize = (TextView) findViewById(R.id.originalSize);
                this.zoomPercent = (TextView) findViewById(R.id.zoomPercent);
                this.imageZoomOutButton = (ImageButton) findViewById(R.id.zoomOut);
                this.imageZoomInButton = (ImageButton) findViewById(R.id.zoomIn);
                this.zoomSeekBar = (SeekBar) findViewById(R.id.zoomSeekBar);
                this.imageFullscreenButton = (ImageButton) findViewById(R.id.imageFullscreenButton);

                ImageButton zoomOutButton = this.imageZoomOutButton;

                if (zoomOutButton != null) {
                    zoomOutButton.setOnClickListener(new FilePreviewClickListener(14, this));
                }

                ImageButton zoomInButton = this.imageZoomInButton;

                if (zoomInButton != null) {
                    zoomInButton.setOnClickListener(new FilePreviewClickListener(15, this));
                }

                SeekBar seekBar = this.zoomSeekBar;

                if (seekBar != null) {
                    seekBar.setOnSeekBarChangeListener(new SeekBarListener(0, this));
                }

                ImageButton fullscreenButton = this.imageFullscreenButton;

                if (fullscreenButton != null) {
                    fullscreenButton.setOnClickListener(new FilePreviewClickListener(16, this));
                }

                ImageView imageView = this.imageView;

                // The image view is made clickable and focusable so it receives the touch and
                // click listeners attached below.
                if (imageView != null) {
                    imageView.setClickable(true);
                    imageView.setFocusable(true);

                    // Both detectors are stored in public fields, where code holding this activity
                    // can reach them.
                    this.scaleDetector = new ScaleGestureDetector(this, new ScaleListener(this));

                    this.gestureHelper = new GestureDetector(this, new GestureCallback(this));

                    imageView.setOnTouchListener(new ViewTouchListener(1, this));

                    imageView.setOnClickListener(new FilePreviewClickListener(4, this));
                }

                break;

            case 1:
            case 2:
                this.videoCard = findViewById(R.id.videoCard);
                this.textureContainer = (FrameLayout) findViewById(R.id.textureContainer);
                this.textureView = (TextureView) findViewById(R.id.textureView);
                FrameLayout videoContainer = (FrameLayout) findViewById(R.id.videoContainer);
                this.videoOverlay = (FrameLayout) findViewById(R.id.videoOverlay);
                this.videoControls = findViewById(R.id.videoControls);
                this.playPauseButton = (ImageButton) findViewById(R.id.playPauseButton);
                this.playButton = (ImageButton) findViewById(R.id.playButton);
                this.currentTime = (TextView) findViewById(R.id.currentTime);
                this.totalTime = (TextView) findViewById(R.id.totalTime);
                this.videoSeekBar = (SeekBar) findViewById(R.id.videoSeekBar);
                this.videoProgress = (ProgressBar) findViewById(R.id.videoProgress);
                this.videoError = (TextView) findViewById(R.id.videoError);
                this.videoIcon = (ImageView) findViewById(R.id.videoIcon);
                this.videoType = (TextView) findViewById(R.id.videoType);
                this.videoDuration = (TextView) findViewById(R.id.videoDuration);
                this.videoFullscreenButton = (ImageButton) findViewById(R.id.videoFullscreenButton);

                // Runs after the video views are bound, because it only attaches listeners to
                // non-null fields.
                setupListeners();

                if (this.previewType == FilePreviewType.AUDIO) {
                    // findViewById returns null for a missing id, but a view of another class
                    // under one of these ids would throw ClassCastException. The catch absorbs
                    // that and leaves the remaining fields null.
                    try {
                        this.audioMetadataContainer = findViewById(R.id.audioMetadataContainer);
                        this.audioArtist = (TextView) findViewById(R.id.audioArtist);
                        this.audioAlbum = (TextView) findViewById(R.id.audioAlbum);
                        ImageView audioCover = (ImageView) findViewById(R.id.audioCover);
                    } catch (Exception e) {
                    }

                    // Audio has no picture, so the texture is hidden and the audio icon is shown
                    // in its place.
                    FrameLayout frameLayout = this.textureContainer;

                    if (frameLayout != null) {
                        frameLayout.setVisibility(View.GONE);
                    }

                    ImageView iconView = this.videoIcon;

                    if (iconView != null) {
                        iconView.setImageResource(R.drawable.ic_audio);
                    }

                    iconView = this.videoIcon;

                    if (iconView != null) {
                        iconView.setVisibility(View.VISIBLE);
                    }
                }

                break;

            case 3:
                // Binds the PDF viewer and its controls. The page buttons, zoom buttons, seek bar
                // and fullscreen button each get their own listener.
                this.pdfView = (PDFView) findViewById(R.id.pdfView);
                this.pdfControlsCard = findViewById(R.id.pdfControlsCard);
                this.prevPageButton = (ImageButton) findViewById(R.id.prevPage);
                this.nextPageButton = (ImageButton) findViewById(R.id.nextPage);
                this.pageIndicator = (TextView) findViewById(R.id.pageIndicator);
                this.pdfZoomSeekBar = (SeekBar) findViewById(R.id.pdfZoomSeekBar);
                this.pdfZoomInButton = (ImageView) findViewById(R.id.pdfZoomIn);
                this.pdfZoomOutButton = (ImageView) findViewById(R.id.pdfZoomOut);
                this.pdfFullscreenButton = (ImageButton) findViewById(R.id.pdfFullscreenButton);

                View prevPageButton = this.prevPageButton;

                if (prevPageButton != null) {
                    prevPageButton.setOnClickListener(new FilePreviewClickListener(5, this));
                }

                View nextPageButton = this.nextPageButton;

                if (nextPageButton != null) {
                    nextPageButton.setOnClickListener(new FilePreviewClickListener(6, this));
                }

                View pdfZoomInButton = this.pdfZoomInButton;

                if (pdfZoomInButton != null) {
                    pdfZoomInButton.setOnClickListener(new FilePreviewClickListener(7, this));
                }

                View pdfZoomOutButton = this.pdfZoomOutButton;

                if (pdfZoomOutButton != null) {
                    pdfZoomOutButton.setOnClickListener(new FilePreviewClickListener(8, this));
                }

                SeekBar pdfZoomSeekBar = this.pdfZoomSeekBar;

                if (pdfZoomSeekBar != null) {
                    pdfZoomSeekBar.setOnSeekBarChangeListener(new SeekBarListener(1, this));
                }

                View pdfFullscreenButton = this.pdfFullscreenButton;

                if (pdfFullscreenButton != null) {
                    pdfFullscreenButton.setOnClickListener(new FilePreviewClickListener(10, this));
                }

                break;

            case 4:
                // Office, unsupported and unknown types all bind the same office views.
                bindOfficeViews();

                break;

            case 5:
                bindOfficeViews();
                break;

            default:
                bindOfficeViews();
        }

        MaterialToolbar toolbar = this.toolbar;

        if (toolbar == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
        // The toolbar becomes the action bar with an up arrow. Its navigation click is handled by
        // its own listener rather than by the action bar.
        setSupportActionBar(toolbar);

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        ActionBar supportActionBar2 = getSupportActionBar();
        if (supportActionBar2 != null) {
            supportActionBar2.show();
        }

        MaterialToolbar toolbar2 = this.toolbar;
        if (toolbar2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("toolbar");
            throw null;
        }
        toolbar2.setNavigationOnClickListener(new FilePreviewClickListener(11, this));
        // Last step: every field renderPreview reads has been bound by now.
        renderPreview();
    }

    /**
     * Stops the progress task and frees the player, then deletes the files in CacheManager's cache
     * directory.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.mainHandler.removeCallbacks(this.progressUpdater);

        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            try {
                // stop throws IllegalStateException in states where stopping is not allowed, such
                // as during preparation. The exception is ignored so release still runs.
                mediaPlayer.stop();
            } catch (IllegalStateException e) {
            }
            mediaPlayer.release();
        }

        this.mediaPlayer = null;
        CacheManager cacheManager = CacheManager.getInstance(this);

        try {
            // listFiles is not recursive and returns null when the directory cannot be listed.
            // Each top-level file is deleted, and delete reports failure by returning false rather
            // than throwing.
            File[] listFiles = cacheManager.cacheDir.listFiles();
            if (listFiles != null) {
                for (File file : listFiles) {
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pauses only playback that startPlayback began and that is still running. It clears the flag
     * and the progress task so nothing updates while the screen is hidden.
     */
    @Override
    public final void onPause() {
        super.onPause();

        if (this.playing) {
            MediaPlayer mediaPlayer = this.mediaPlayer;

            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    this.playing = false;
                    this.mainHandler.removeCallbacks(this.progressUpdater);
                }
            }
        }
    }
}
