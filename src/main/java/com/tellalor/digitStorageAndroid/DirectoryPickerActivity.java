/*
 * Shows shortcut buttons for the DCIM and Pictures folders under primary external storage and for
 * their non-hidden subfolders. Each button has a tree-style prefix, a localized name for known
 * folder names, and a mark showing whether a persisted read grant already covers that path.
 * Persisted tree URIs are turned back into file paths by uriToPath and matched against a folder's
 * path in findPersistedUri. The activity ends through finishWithResult, which returns the chosen
 * path and, when known, a tree URI. launchTreePicker opens the system folder-tree picker and
 * records the requested path in pendingPath before it does.
 */
package com.tellalor.digitStorageAndroid;

import kotlin.text.StringsKt;

import app.backup.DirectoryPickerClickListener;
import kotlin.collections.CollectionsKt;
import app.backup.MapUtils;
import app.backup.Param;
import app.backup.MultiClickListener;
import app.backup.PathSegmentFormatter;
import app.backup.PickerResultCallback;
import app.backup.PickerRow;
import app.backup.SortComparator;

import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.button.MaterialButton;

import com.tellalor.digitStorageAndroid.databinding.ActivityDirectoryPickerBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class DirectoryPickerActivity extends AppCompatActivity {
    /**
     * Set in onCreate. The null checks below throw through Kotlin's uninitialized-property helper
     * if it is read before that.
     */
    public ActivityDirectoryPickerBinding binding;

    public final ActivityResultLauncher pickerLauncher;

    public final ActivityResultLauncher treePickerLauncher;

    /**
     * Both launchers are registered during construction because registerForActivityResult may only
     * be called before the activity is started. Each launcher gets a PickerResultCallback with its
     * own kind argument: 0 for pickerLauncher and 1 for treePickerLauncher.
     */
    public DirectoryPickerActivity() {
        ActivityResultContracts.StartActivityForResult a = new ActivityResultContracts.StartActivityForResult();
        ActivityResultLauncher resultLauncher = registerForActivityResult(a, new PickerResultCallback(this, 0));
        this.pickerLauncher = resultLauncher;
        ActivityResultContracts.StartActivityForResult a2 = new ActivityResultContracts.StartActivityForResult();
        ActivityResultLauncher resultLauncher2 = registerForActivityResult(a2, new PickerResultCallback(this, 1));
        this.treePickerLauncher = resultLauncher2;
    }

    /**
     * Strips the storage root and leading slashes, then joins the remaining segments with arrows.
     * Example: with root "/storage/emulated/0", the input "/storage/emulated/0/DCIM/Camera"
     * becomes "DCIM/Camera", then the segments "DCIM" and "Camera", then those two segments joined
     * by " → " after formatting.
     */
    public static String toBreadcrumb(String str) {
        String externalStorageDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();
        Intrinsics.checkNotNull(externalStorageDirectory);
        String cleanPath = StringsKt.removePrefix(str, externalStorageDirectory);
        String cleanPath2 = StringsKt.trimStart(cleanPath, '/');

        // Splitting can yield empty pieces for doubled or trailing slashes. For example,
        // "DCIM//Camera/" gives "DCIM", "", "Camera" and ""; the filter below drops the empty
        // ones.
        Iterable parts = StringsKt.split(cleanPath2, new String[]{"/"}, false, 0);
        ArrayList nonEmptyParts = new ArrayList();
        for (Object part : parts) {
            if (((String) part).length() > 0) {
                nonEmptyParts.add(part);
            }
        }
        // A limit of -1 means nothing is truncated, so the "..." marker never appears. Each kept
        // segment passes through PathSegmentFormatter before joining.
        return CollectionsKt.joinToString(nonEmptyParts, " → ", "", "", -1, "...", PathSegmentFormatter.INSTANCE);
    }

    public static String uriToPath(Uri uri) {
        String path = null;
        try {
            String treeDocId = DocumentsContract.getTreeDocumentId(uri);
            Intrinsics.checkNotNull(treeDocId);
            // Only the primary external storage volume maps to a file path
            if (StringsKt.startsWith(treeDocId, "primary:", false)) {
                String relativePath = StringsKt.removePrefix(treeDocId, "primary:");
                String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
                // Example: the tree document id "primary:DCIM/Camera" becomes the storage root
                // plus "/DCIM/Camera". A bare "primary:" names the root itself, so no slash is
                // added.
                path = relativePath.length() == 0 ? storageRoot : storageRoot + "/" + relativePath;
            }
        } catch (Exception e) {
            Objects.toString(uri);
        }
        return path;
    }

    /**
     * Looks the name up first in the eight-entry map, then in the single Camera entry, and returns
     * the input unchanged when neither matches. Matching is exact and case-sensitive, which is why
     * "weixin" and "WeiXin" are both listed; "WEIXIN" or "camera" come back as given.
     */
    public static String translateFolderName(String folderName) {
        Map chineseNames = Collections.singletonMap("Camera", "相机拍摄照片");
        Intrinsics.checkNotNullExpressionValue(chineseNames, "singletonMap(...)");
        String localizedName = (String) MapUtils.mapOf(new Param[]{new Param("WeiXin", "微信保存图集"), new Param("WeChat", "微信保存图集"), new Param("weixin", "微信保存图集"), new Param("QQ", "QQ保存图集"), new Param("qq", "QQ保存图集"), new Param("douyin", "抖音保存图集"), new Param("Screenshots", "屏幕截图"), new Param("Screenshot", "屏幕截图")}).get(folderName);
        if (localizedName != null) {
            return localizedName;
        }
        String chineseName = (String) chineseNames.get(folderName);
        return chineseName != null ? chineseName : folderName;
    }

    /**
     * Any exception thrown while probing the path is reported as not readable instead of being
     * propagated.
     */
    public static boolean isReadableDirectory(String path) {
        try {
            File file = new File(path);
            return file.exists() && file.isDirectory() && file.canRead();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Only read grants are considered, and only grants whose URI maps to a primary-storage path
     * through uriToPath can ever match. Returns null when nothing matches or when reading the
     * grant list throws.
     */
    public final String findPersistedUri(String targetPath) {
        try {
            List<UriPermission> permissions = getContentResolver().getPersistedUriPermissions();
            Intrinsics.checkNotNullExpressionValue(permissions, "getPersistedUriPermissions(...)");
            for (UriPermission it : permissions) {
                if (it.isReadPermission()) {
                    Uri uri = it.getUri();
                    Intrinsics.checkNotNull(uri);
                    String path = uriToPath(uri);
                    // Trailing slashes are trimmed on both sides, so ".../DCIM/" matches
                    // ".../DCIM". The first matching grant wins.
                    if (path != null && Intrinsics.areEqual(StringsKt.trimEnd(path, '/'), StringsKt.trimEnd(targetPath, '/'))) {
                        return uri.toString();
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Asks the content resolver to keep the grant across restarts. Any failure is caught here and
     * the caller is not told.
     */
    public final void persistUriPermission(Uri uri) {
        try {
            getContentResolver().takePersistableUriPermission(uri, 1);
        } catch (Exception e) {
            Objects.toString(uri);
        }
    }

    public static final int NO_FLAGS = 0;

    /**
     * Written by launchTreePicker just before it launches, so it holds the path of the most recent
     * tree-picker request.
     */
    public String pendingPath;

    /**
     * If creating or launching the picker intent throws, the activity still finishes with the
     * requested path, just without a tree URI.
     */
    public final void launchTreePicker(String targetPath) {
        try {
            Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT_TREE");
            intent.addFlags(65);

            this.pendingPath = targetPath;
            this.treePickerLauncher.launch(intent);
        } catch (Exception e) {
            finishWithResult(targetPath, null);
        }
    }

    /**
     * Always returns the path under "selected_path" and adds "tree_uri" only when one is known, so
     * readers must treat that extra as optional. Result code -1 is set before finish() so it is
     * delivered with it.
     */
    public final void finishWithResult(String path, String treeUri) {
        Intent result = new Intent();
        result.putExtra("selected_path", path);
        if (treeUri != null) {
            result.putExtra("tree_uri", treeUri);
        }
        setResult(-1, result);
        finish();
    }

    /**
     * Builds the full row list first, then either shows the empty-state text or replaces the
     * container's buttons with one button per row.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityDirectoryPickerBinding inflate = ActivityDirectoryPickerBinding.inflate(getLayoutInflater());
        this.binding = inflate;
        setContentView(inflate.rootView);

        ActivityDirectoryPickerBinding pickerBinding = this.binding;
        if (pickerBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        // Cancel and select share one listener class, told apart by the kind argument.
        pickerBinding.btnCancel.setOnClickListener(new DirectoryPickerClickListener(this, 0));
        pickerBinding.btnSelectDirectory.setOnClickListener(new DirectoryPickerClickListener(this, 1));

        String storageRoot = Environment.getExternalStorageDirectory().getAbsolutePath();
        // The roots are fixed to DCIM and Pictures under primary external storage. A root that is
        // missing or is not a directory adds no rows at all.
        Map<String, String> knownPaths = MapUtils.mapOf(new Param[]{
                new Param(storageRoot + "/DCIM", "📷 相机相册(全选)"),
                new Param(storageRoot + "/Pictures", "🖼️ 图集相册(全选)")
        });

        ArrayList buttonItems = new ArrayList();

        // Each known root is listed first, followed by its visible subfolders
        for (Map.Entry<String, String> entry : knownPaths.entrySet()) {
            String str = entry.getKey();
            String str2 = entry.getValue();
            String str3 = str;

            File file = new File(str);
            if (file.exists() && file.isDirectory()) {

                String persistedUri = findPersistedUri(str3);
                // A check mark when a persisted read grant already maps to this path, a lock
                // otherwise.
                String str4 = persistedUri != null ? " ✓" : " 🔒";

                // PickerRow holds the path, the label and whether the row is a subfolder. Headers
                // pass false, which selects the header style when the buttons are built.
                buttonItems.add(new PickerRow(str, str2 + str4, Boolean.FALSE));

                // listFiles returns null when the directory cannot be listed; only the header row
                // is added then.
                File[] systemsDirs = file.listFiles();
                List validSubdirs = null;
                if (systemsDirs != null) {
                    ArrayList visibleSubdirs = new ArrayList();
                    for (Object element : systemsDirs) {
                        File it = (File) element;
                        File file2 = it;
                        if (file2.isDirectory()) {
                            String name = file2.getName();
                            Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
                            // Names starting with a dot are skipped, so hidden folders never get a
                            // row.
                            if (!StringsKt.startsWith(name, ".", false)) {
                                visibleSubdirs.add(element);
                            }
                        }
                    }
                    validSubdirs = CollectionsKt.sortedWith(visibleSubdirs, new SortComparator(4));
                }
                List validSubdirs2 = validSubdirs;

                if (validSubdirs2 != null && !validSubdirs2.isEmpty()) {
                    int index = 0;
                    for (Object o : validSubdirs2) {
                        int nextIndex = index + 1;
                        // Guards the running index against overflow. It fires only if the index
                        // wrapped past Integer.MAX_VALUE.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        // Example: with three subfolders, indexes 0 and 1 get the "├─" prefix and
                        // index 2 gets "└─", which draws a tree under the header.
                        boolean isLast = index == validSubdirs2.size() - 1;
                        File file3 = (File) o;
                        String subPath = file3.getAbsolutePath();
                        String subName = file3.getName();
                        Intrinsics.checkNotNullExpressionValue(subName, "getName(...)");
                        // Known app, screenshot and camera folder names get a localized label;
                        // other names are shown as they are.
                        String chineseName = translateFolderName(subName);
                        String prefix = isLast ? "    └─ " : "    ├─ ";

                        Intrinsics.checkNotNull(subPath);
                        String persistedUri2 = findPersistedUri(subPath);
                        String str5 = persistedUri2 != null ? " ✓" : " 🔒";
                        buttonItems.add(new PickerRow(subPath, prefix + chineseName + str5, Boolean.TRUE));
                        index = nextIndex;
                    }
                }
            }
        }

        // With no rows, the empty-state text is shown and the button container is left untouched.
        if (buttonItems.isEmpty()) {
            ActivityDirectoryPickerBinding activityDirectoryPickerBinding = this.binding;
            if (activityDirectoryPickerBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
            }
            activityDirectoryPickerBinding.tvNoCommonPaths.setVisibility(View.VISIBLE);
            return;
        }
        ActivityDirectoryPickerBinding activityDirectoryPickerBinding2 = this.binding;
        if (activityDirectoryPickerBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }
        activityDirectoryPickerBinding2.tvNoCommonPaths.setVisibility(View.GONE);
        ActivityDirectoryPickerBinding activityDirectoryPickerBinding3 = this.binding;
        if (activityDirectoryPickerBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            activityDirectoryPickerBinding3 = null;
        }
        // Existing buttons are removed first so that rebuilding never duplicates rows.
        activityDirectoryPickerBinding3.layoutCommonPaths.removeAllViews();
        Iterator it2 = buttonItems.iterator();
        while (it2.hasNext()) {
            PickerRow row = (PickerRow) it2.next();
            String path = (String) row.path;
            String label = (String) row.label;
            boolean isChild = ((Boolean) row.isChild).booleanValue();
            MaterialButton newButton = new MaterialButton(this, null);
            newButton.setText(label);

            // Each button carries its own path into its click listener.
            newButton.setOnClickListener(new MultiClickListener(this, 0, path));
            ViewGroup.MarginLayoutParams marginLayout = new LinearLayout.LayoutParams(-1, -2);
            // setMargins and setPadding take raw pixels, so these spacings do not scale with
            // screen density.
            marginLayout.setMargins(0, 4, 0, 4);
            newButton.setLayoutParams(marginLayout);

            // Subfolder rows get smaller blue text on a transparent background; header rows get
            // larger black text on a gray tint.
            if (isChild) {
                newButton.setTextColor(getColor(android.R.color.holo_blue_dark));
                newButton.setTextSize(14.0f);
                newButton.setBackgroundTintList(getColorStateList(android.R.color.transparent));
                newButton.setTypeface(null, 0);
                newButton.setPadding(16, 8, 16, 8);
            } else {
                newButton.setTextColor(getColor(android.R.color.black));
                newButton.setTextSize(16.0f);
                newButton.setBackgroundTintList(getColorStateList(android.R.color.darker_gray));
                newButton.setTypeface(null, 1);
                newButton.setPadding(16, 8, 16, 8);
            }
            ActivityDirectoryPickerBinding activityDirectoryPickerBinding4 = this.binding;
            if (activityDirectoryPickerBinding4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                activityDirectoryPickerBinding4 = null;
            }
            activityDirectoryPickerBinding4.layoutCommonPaths.addView(newButton);
        }
    }
}
