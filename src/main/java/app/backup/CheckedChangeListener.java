/*
 * Handles checked-state changes for AutoLoginActivity, with the int given at construction choosing
 * one of two branches. Both branches ignore changes while sync is enabled or a connection is up.
 * The first stores the new state in checking and, when turned off, also turns photo backup off.
 * The second checks device selection and media permissions before enabling photo backup,
 * unchecking switchPhotoBackup and returning early when either is missing.
 */
package app.backup;

import android.os.Build;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.tellalor.digitStorageAndroid.AutoLoginActivity;
import com.tellalor.digitStorageAndroid.R;
import com.tellalor.digitStorageAndroid.databinding.ActivityAutoLoginBinding;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Chooses the branch in onCheckedChanged: 0 runs the first, any other value the second.
     */
    public final int hashCode;
    /**
     * Activity whose state both branches read and update.
     */
    public final AutoLoginActivity value;

    public CheckedChangeListener(AutoLoginActivity autoLoginActivity, int hash) {
        this.hashCode = hash;
        this.value = autoLoginActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.hashCode) {
            case 0:
                AutoLoginActivity autoLoginActivity = value;
                int i = AutoLoginActivity.NO_SELECTION;
                Intrinsics.checkNotNullParameter(autoLoginActivity, "this$0");
                Intrinsics.checkNotNullParameter(compoundButton, "<anonymous parameter 0>");

                // While sync is enabled or connected, the change is ignored and no state is
                // touched.
                if (autoLoginActivity.syncEnabled || autoLoginActivity.connected) {
                    return;
                }
                autoLoginActivity.checking = isChecked;
                autoLoginActivity.refreshStatus();
                // Turning this off also unchecks the photo backup switch and clears
                // photoBackupEnabled.
                if (!isChecked) {
                    ActivityAutoLoginBinding activityAutoLoginBinding = autoLoginActivity.binding;
                    // binding must be set before any change event; otherwise Kotlin's
                    // uninitialized-property exception is thrown.
                    if (activityAutoLoginBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityAutoLoginBinding.switchPhotoBackup.setChecked(false);
                    autoLoginActivity.photoBackupEnabled = false;
                }
                return;
            default:
                AutoLoginActivity autoLoginActivity2 = value;
                int i2 = AutoLoginActivity.NO_SELECTION;
                Intrinsics.checkNotNullParameter(autoLoginActivity2, "this$0");
                Intrinsics.checkNotNullParameter(compoundButton, "<anonymous parameter 0>");

                if (autoLoginActivity2.syncEnabled || autoLoginActivity2.connected) {
                    return;
                }
                // With no selected device, a toast asks for auto login to be set up first and the
                // switch is forced back off.
                if (autoLoginActivity2.selectedDevices.isEmpty()) {
                    Toast.makeText(autoLoginActivity2, "请先设置自动登录", Toast.LENGTH_SHORT).show();
                    ActivityAutoLoginBinding activityAutoLoginBinding2 = autoLoginActivity2.binding;
                    if (activityAutoLoginBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityAutoLoginBinding2.switchPhotoBackup.setChecked(false);
                    return;
                }

                if (isChecked) {
                    // The permission check depends on API level. Level 34 and up needs
                    // selected-media access, below 33 needs READ_EXTERNAL_STORAGE, and exactly 33
                    // needs both READ_MEDIA_IMAGES and READ_MEDIA_VIDEO.
                    int i3 = Build.VERSION.SDK_INT;
                    Param param;
                    if (i3 >= 34) {
                        if (PermissionHelper.hasSelectedMediaAccess(autoLoginActivity2)) {
                            param = new Param(Boolean.TRUE, "");
                        } else {
                            param = new Param(Boolean.FALSE, "需要选择的媒体文件访问权限");
                        }
                    } else {
                        if (i3 < 33) {
                            if (PermissionHelper.hasPermission(autoLoginActivity2, "android.permission.READ_EXTERNAL_STORAGE")) {
                                param = new Param(Boolean.TRUE, "");
                            } else {
                                param = new Param(Boolean.FALSE, "需要存储访问权限");
                            }
                        } else {
                            boolean o1 = PermissionHelper.hasPermission(autoLoginActivity2, "android.permission.READ_MEDIA_IMAGES");
                            boolean o2 = PermissionHelper.hasPermission(autoLoginActivity2, "android.permission.READ_MEDIA_VIDEO");
                            if (o1 && o2) {
                                param = new Param(Boolean.TRUE, "");
                            } else {
                                // Lists each missing permission label, joined with ", ", after a
                                // "missing" prefix; with both missing, photo comes before video.
                                ArrayList arrayList = new ArrayList();
                                if (!o1) {
                                    arrayList.add("照片权限");
                                }
                                if (!o2) {
                                    arrayList.add("视频权限");
                                }
                                param = new Param(Boolean.FALSE, "缺失: ".concat(CollectionsKt.joinToString(arrayList, ", ", "", "", -1, "...", null)));
                            }
                        }
                    }

                    // first holds the granted flag and second the detail message used in the
                    // pre-30 dialog text.
                    boolean granted = (Boolean) param.first;
                    String message = (String) param.second;
                    // A failed check blocks enabling only when at least one of requiredPermissions
                    // is still not held; if all are held, the flow goes on to enable backup.
                    if (!granted) {
                        String[] l = PermissionHelper.requiredPermissions();
                        ArrayList arrayList2 = new ArrayList();
                        int length = l.length;
                        int i4 = 0;
                        while (i4 < length) {
                            String str = l[i4];
                            if (!PermissionHelper.hasPermission(autoLoginActivity2, str)) {
                                arrayList2.add(str);
                            }
                            i4++;
                        }

                        if (!arrayList2.isEmpty()) {
                            // Any exception while building or showing the dialog is swallowed, and
                            // the switch is still unchecked below.
                            try {
                                // From API 30 the dialog uses a fixed message; earlier levels
                                // format the detail message into it.
                                String string = i3 >= 30 ? autoLoginActivity2.getString(R.string.message_missing_permission_r) : autoLoginActivity2.getString(R.string.message_missing_permission_legacy, message);
                                Intrinsics.checkNotNull(string);
                                String string2 = autoLoginActivity2.getString(R.string.dialog_title_missing_permissions);
                                String string3 = autoLoginActivity2.getString(R.string.button_go_to_settings);
                                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                                // The settings action gets the list of permissions still missing;
                                // cancel uses BackupInfoCallback with argument 6.
                                PermissionCallback settingsAction = new PermissionCallback(autoLoginActivity2, 0, arrayList2);
                                String string4 = autoLoginActivity2.getString(R.string.button_cancel);
                                BackupInfoCallback cancelCallback = new BackupInfoCallback(autoLoginActivity2, 6);
                                DialogUtils.showAlertDialog(autoLoginActivity2, string, string2, string3, settingsAction, string4, cancelCallback, true, 8);
                            } catch (Exception ignored) {
                            }
                            ActivityAutoLoginBinding activityAutoLoginBinding3 = autoLoginActivity2.binding;
                            if (activityAutoLoginBinding3 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            activityAutoLoginBinding3.switchPhotoBackup.setChecked(false);
                            return;
                        }
                    }

                    // Enabled: with no scanDirectory chosen yet, the album directory dialog opens;
                    // otherwise the backup info is shown.
                    autoLoginActivity2.photoBackupEnabled = true;
                    autoLoginActivity2.refreshStatus();
                    if (autoLoginActivity2.scanDirectory == null) {
                        autoLoginActivity2.showAlbumDirectoryDialog();
                    } else {
                        autoLoginActivity2.showPhotoBackupInfo();
                    }
                } else {
                    // Disabled: clears the flag, refreshes, and confirms with a toast that album
                    // backup is off.
                    autoLoginActivity2.photoBackupEnabled = false;
                    autoLoginActivity2.refreshStatus();
                    Toast.makeText(autoLoginActivity2, "相册备份已关闭", Toast.LENGTH_SHORT).show();
                }
                return;
        }
    }
}
