/*
 * Screen that runs a scan of one chosen folder for photos and videos and shows its progress and
 * summary. onCreate reads the folder, device name and product id from the intent, then resolves a
 * document-tree URI: from the intent, or else from persisted read grants, preferring an exact
 * match over a DCIM or Pictures parent. With a URI it launches PhotoScanCoroutine; otherwise it
 * launches FolderScanCoroutine on the plain path, both in the lifecycle scope. showError and
 * showProgress post to the main thread and may be called from any thread, while updateProgress,
 * updateDeletedCount and onScanComplete touch views directly and expect the main thread.
 */
package com.tellalor.digitStorageAndroid;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import app.backup.DelayContinuation;
import kotlinx.coroutines.Dispatchers;
import app.backup.ErrorRunnable;
import app.backup.FolderScanCoroutine;
import kotlin.jvm.internal.Intrinsics;
import app.backup.MediaLoader;
import app.backup.PermissionResultCallback;
import app.backup.PhotoDao;
import app.backup.PhotoRecord;
import app.backup.PhotoScanClickListener;
import app.backup.PhotoScanCoroutine;
import app.backup.ScanProgressUpdater;
import app.backup.DeviceStatus;
import app.backup.ScanSessionDao;
import kotlin.Unit;

import android.content.UriPermission;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.tellalor.digitStorageAndroid.databinding.ActivityPhotoScanBinding;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PhotoScanActivity extends AppCompatActivity {
   public ActivityPhotoScanBinding binding;
   public MediaLoader scanner;
   public String deviceName;
   public String productId;
   public PhotoDao photoAssetDao;
   public ScanSessionDao scanSessionDao;
   public String scanDirectory;
   public long startTime;
   public int totalCount;
   public int processedCount;
   public static final int REQUEST_CODE = 0;

   /**
    * Both fields start as empty strings, so they are non-null even before onCreate.
    */
   public PhotoScanActivity() {
      this.deviceName = "";
      this.productId = "";
   }

   public final void showError(String error) {
      // Posts to the UI thread, so background code can call it.
      this.runOnUiThread(new ErrorRunnable(this, error));
   }

   public static final Object cleanupSession(PhotoScanActivity activity, long delayMs, Continuation completion) {
      // Runs DelayContinuation with delayMs on the IO dispatcher. By the suspend-call convention
      // it returns COROUTINE_SUSPENDED when the call suspended, and Unit once it has finished.
      Object result = BuildersKt.withContext(Dispatchers.getIO(), new DelayContinuation(delayMs, null), completion);
      return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
   }

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      ActivityPhotoScanBinding inflated = ActivityPhotoScanBinding.inflate(this.getLayoutInflater());
      this.binding = inflated;
      this.setContentView(inflated.rootView);
      this.scanDirectory = this.getIntent().getStringExtra("scan_directory");
      String treeUri = this.getIntent().getStringExtra("tree_uri");
      String deviceNameExtra = this.getIntent().getStringExtra("device_name");
      // A missing extra falls back to a fixed unknown-device label, and the product id to an empty
      // string.
      this.deviceName = deviceNameExtra == null ? "未知设备" : deviceNameExtra;
      String productIdExtra = this.getIntent().getStringExtra("product_id");
      this.productId = productIdExtra == null ? "" : productIdExtra;
      String directory = this.scanDirectory;
      // With no directory, the error is shown and onCreate stops before the scanner, DAOs,
      // listeners and back handler are set up.
      if (directory == null || directory.length() == 0) {
         this.showError("未指定扫描目录");
         return;
      }
      if (treeUri == null || treeUri.length() == 0) {
         String target = this.scanDirectory;
         try {
            // With no tree_uri extra, persisted grants are searched. Only read grants on
            // primary-storage trees count, and paths are compared with trailing slashes removed.
            List<UriPermission> permissions = this.getContentResolver().getPersistedUriPermissions();
            Iterator<UriPermission> iterator = permissions.iterator();
            int bestLength = 0;
            treeUri = null;
            String parentTreeUri = null;
            while (iterator.hasNext()) {
               UriPermission permission = iterator.next();
               if (permission.isReadPermission()) {
                  Uri uri = permission.getUri();
                  String treePath = getFilePathFromTree(uri);
                  if (treePath != null) {
                     String normalizedTree = StringsKt.trimEnd(treePath, '/');
                     String normalizedTarget = StringsKt.trimEnd(target, '/');
                     if (Intrinsics.areEqual(normalizedTree, normalizedTarget)) {
                        // An exact match wins. The loop continues, so a later exact match replaces
                        // an earlier one.
                        treeUri = uri.toString();
                        continue;
                     }
                     // A parent tree is accepted only when it is exactly the DCIM or Pictures root
                     // and the target lies at most two segments below the storage root. Among such
                     // trees the longest path wins.
                     if (StringsKt.startsWith(normalizedTarget, normalizedTree + "/", false)) {
                        // Example with storage root R: target R/DCIM/Camera becomes "DCIM/Camera"
                        // after the prefix is removed, which splits into 2 segments, so a grant on
                        // R/DCIM is usable. R/DCIM/Camera/Sub gives 3 and is rejected.
                        String[] roots = new String[2];
                        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
                        // Number of path segments of the target below the storage root
                        int depth = StringsKt.split(StringsKt.trimStart(StringsKt.removePrefix(normalizedTarget, absolutePath), '/'), new String[]{"/"}, false, 0).size();
                        roots[0] = absolutePath + "/DCIM";
                        roots[1] = absolutePath + "/Pictures";
                        List list = CollectionsKt.listOf(roots);
                        if (list.isEmpty()) {
                           continue;
                        }
                        Iterator rootIterator = list.iterator();
                        while (rootIterator.hasNext()) {
                           if (Intrinsics.areEqual(normalizedTree, (String) rootIterator.next())) {
                              // The strict greater-than keeps the first grant when tree lengths
                              // tie.
                              if (depth <= 2 && normalizedTree.length() > bestLength) {
                                 parentTreeUri = uri.toString();
                                 bestLength = normalizedTree.length();
                              }
                              break;
                           }
                        }
                     }
                  }
               }
            }
            // An exact match takes priority, then the best parent; a null result sends onCreate
            // down the direct-file path.
            if (treeUri == null) {
               if (parentTreeUri != null) {
                  treeUri = parentTreeUri;
               } else {
                  treeUri = null;
               }
            }
         } catch (Exception e) {
            // Any failure while reading grants or paths also falls back to direct file access.
            treeUri = null;
         }
      }

      this.scanner = new MediaLoader(this, 7);
      // The two DAOs come from two separate database singletons.
      this.photoAssetDao = PhotoBackupDatabase.Companion.getInstance(this).photoAssetDao();
      this.scanSessionDao = ScanSessionDatabase.Companion.getInstance(this).scanSessionDao();

      this.binding.tvDeviceName.setText(this.getString(R.string.target_device_format, deviceName));
      String directoryName = new File(scanDirectory).getName();
      this.binding.tvScanDirectory.setText(this.getString(R.string.photo_backup_source_directory_format, directoryName));
      this.binding.tvFullPath.setText(scanDirectory);
      this.binding.tvFullPath.setOnClickListener(new PhotoScanClickListener(this, 0));
      this.binding.btnFinish.setOnClickListener(new PhotoScanClickListener(this, 1));
      this.binding.btnViewStats.setOnClickListener(new PhotoScanClickListener(this, 2));
      // Starts in the scanning state, with statistics hidden and the deleted count reset to 0 and
      // hidden.
      this.binding.layoutStatistics.setVisibility(View.GONE);
      this.binding.layoutScanning.setVisibility(View.VISIBLE);
      this.binding.tvDeletedCount.setText(this.getString(R.string.deleted_count_format, Integer.valueOf(0)));
      this.binding.layoutDeletedCount.setVisibility(View.GONE);

      if (treeUri != null) {
         // lifecycleScope cancels the coroutine when the activity is destroyed.
         BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PhotoScanCoroutine(this, treeUri));
      } else {
         boolean readable;
         try {
            File file = new File(this.scanDirectory);
            // Without a tree URI the folder must exist and be readable as a plain file; a thrown
            // exception counts as unreadable.
            readable = file.exists() && file.canRead();
         } catch (Exception e) {
            readable = false;
         }

         if (readable) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FolderScanCoroutine(this));
         } else {
            this.showError("无法访问选择的目录，请重新选择并授予权限");
         }
      }

      // Registered last, so the early return for a missing directory skips it.
      this.getOnBackPressedDispatcher().addCallback(this, new PermissionResultCallback(this, 2));
   }

   public static final void showProgress(PhotoScanActivity activity, String file, int count) {
      // Posting through a main-looper Handler lets scanning code report the current file and count
      // from any thread.
      new Handler(Looper.getMainLooper()).post(new ScanProgressUpdater(activity, file, count));
   }

   public static final boolean isMediaFile(PhotoScanActivity activity, PhotoRecord document) {
      // Returns true only when the URI text and name are non-blank, size is non-negative, and
      // mimeType is non-blank and starts with "image/" or "video/" (case-sensitive). Anything
      // else, or an exception, gives false. Example: "image/jpeg" with size 0 is media;
      // "IMAGE/JPEG" is not.
      Uri uri = document.uri;
      boolean isMedia = false;
      String mimeType = document.mimeType;
      try {
         String uriText = uri.toString();
         if (!StringsKt.isBlank(uriText)) {
            if (StringsKt.isBlank(document.name)) {
               Objects.toString(uri);
            } else if (document.size >= 0L && !StringsKt.isBlank(mimeType)) {
               if (!StringsKt.startsWith(mimeType, "image/", false) && !StringsKt.startsWith(mimeType, "video/", false)) {
                  return isMedia;
               }
               isMedia = true;
            }
         }
      } catch (Exception e) {
      }
      return isMedia;
   }

   public static String getFilePathFromTree(Uri uri) {
      String path = null;
      try {
         // Only trees on the primary volume map to a path: "primary:DCIM/Camera" becomes the
         // external storage path plus "/DCIM/Camera", and "primary:" alone becomes the storage
         // root. Other volumes give null, as does a URI that getTreeDocumentId rejects with an
         // exception.
         String treeDocumentId = DocumentsContract.getTreeDocumentId(uri);
         if (StringsKt.startsWith(treeDocumentId, "primary:", false)) {
            String relativePath = StringsKt.removePrefix(treeDocumentId, "primary:");
            String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            path = relativePath.length() == 0 ? absolutePath : absolutePath + "/" + relativePath;
         }
      } catch (Exception e) {
         Objects.toString(uri);
      }
      return path;
   }

   /** Progress of the sync phase: bar, percentage and the detail line (main thread). */
   public final void updateProgress(int progress, String message) {
      // Runs the updater at once on the caller's thread instead of posting it.
      new ScanProgressUpdater(this, progress, message, 0).run();
   }

   /** Shows how many stored photos were gone from the folder (main thread). */
   public final void updateDeletedCount(int count) {
      this.binding.tvDeletedCount.setText(this.getString(R.string.deleted_count_format, Integer.valueOf(count)));
      // 0 and 8 are View.VISIBLE and View.GONE, so the row appears only for a positive count.
      this.binding.layoutDeletedCount.setVisibility(count > 0 ? 0 : 8);
   }

   /**
    * The scan's end (main thread): the folder's statistics, or the no-media notice when the scan
    * found nothing (stats null).
    */
   public final void onScanComplete(int deletedCount, int savedCount, DeviceStatus stats) {
      this.binding.layoutScanning.setVisibility(View.GONE);
      this.binding.layoutComplete.setVisibility(View.VISIBLE);
      // Null stats switch to the info icon, hide the statistics button and relabel the finish
      // button as a way back to settings.
      if (stats == null) {
         this.binding.ivStatusIcon.setImageResource(R.drawable.ic_info);
         this.binding.tvCompleteTitle.setText(this.getString(R.string.no_media_found_title));
         this.binding.tvCompleteMessage.setText(this.getString(R.string.no_media_found_message));
         this.binding.btnViewStats.setVisibility(View.GONE);
         this.binding.btnFinish.setText(this.getString(R.string.button_back_to_settings));
         return;
      }
      this.binding.ivStatusIcon.setImageResource(R.drawable.ic_success);
      this.binding.tvCompleteTitle.setText(this.getString(R.string.scan_status_complete));
      String message = this.getString(R.string.scan_status_saved_files_format, Integer.valueOf(savedCount));
      // The deleted-files line is added only when some files were deleted.
      if (deletedCount > 0) {
         message = message + "\n" + this.getString(R.string.scan_status_deleted_files_format, Integer.valueOf(deletedCount));
      }
      this.binding.tvCompleteMessage.setText(message);
      // The statistics layout becomes visible only on this branch.
      this.binding.layoutStatistics.setVisibility(View.VISIBLE);
      this.binding.tvTotalFiles.setText("文件总数：" + stats.totalCount);
      this.binding.tvImageCount.setText("图片：" + stats.imageCount);
      this.binding.tvVideoCount.setText("视频：" + stats.videoCount);
      this.binding.tvTotalSize.setText("总大小：" + stats.formatTotalSize());
      this.binding.tvBackedUpCount.setText("已备份：" + stats.backedUpCount);
      this.binding.tvPendingCount.setText("待备份：" + stats.pendingCount);
   }
}
