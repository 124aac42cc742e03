/*
 * Updates the auto-login settings screen on the main thread; each instance is a Runnable whose
 * taskId picks one branch of run. All state lives on the activity: selectedDevices, checking,
 * photoBackupEnabled, scanDirectory and connected are read and written in place, and the view
 * branches re-read binding before every view access, so binding must be initialized before any of
 * those tasks runs. Some tasks chain others: task 2 queues tasks 4 and 9 through runOnUiThread,
 * and tasks 5, 11 and 12 post tasks 7, 14 and 13 to the main looper after a delay. Tasks 6 and 7
 * close the screen with RESULT_OK, while 13 and the default branch open photo scanning.
 */
package app.backup;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Toast;
import androidx.core.content.ContextCompat;

import com.tellalor.digitStorageAndroid.AutoLoginActivity;
import com.tellalor.digitStorageAndroid.R;
import com.tellalor.digitStorageAndroid.databinding.ActivityAutoLoginBinding;

import java.io.File;
import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Runs one of the AutoLoginActivity UI tasks, selected by taskId.
 */
public final class AutoLoginTask implements Runnable {
    /**
     * Selects the branch run executes. Values 0 to 13 have their own cases; any other value,
     * including the 14 that task 11 posts, falls to the default branch and opens photo scanning.
     */
    public final int taskId;
    /**
     * Every field this task reads or writes belongs to this activity. The task keeps no copy of
     * that state, so it always sees the values as they are at the moment it runs.
     */
    public final AutoLoginActivity activity;

    /**
     * The constructor only stores its arguments and does not schedule anything. Because run
     * touches views, callers hand the instance to runOnUiThread or to a main-looper Handler, as
     * the chained tasks below do.
     */
    public AutoLoginTask(AutoLoginActivity activity, int taskId) {
        this.taskId = taskId;
        this.activity = activity;
    }

    @Override
    public final void run() {
        AutoLoginActivity activity = this.activity;
        // Each case ends in break, so exactly one branch runs per invocation. Branches that need a
        // follow-up step create a new AutoLoginTask instead of falling through.
        switch (taskId) {
            case 0: {
                // Case 0 syncs both switches from the selected devices. connected stays true until
                // after refreshStatus, so any of the activity's code that runs between this write
                // and the reset below sees it set.
                activity.connected = true;

                java.util.ArrayList list = activity.selectedDevices;
                // Auto login counts as on exactly when at least one device is selected. For
                // example, an empty list unchecks switchAutoLogin and sets checking to false.
                boolean enableAuto = !list.isEmpty();
                ActivityAutoLoginBinding binding = activity.binding;
                // throwUninitializedPropertyAccessException raises for the named property, and the
                // throw null after it keeps the compiler from treating binding as possibly null. The
                // same pair recurs before every binding access below.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.switchAutoLogin.setChecked(enableAuto);
                // checking mirrors the switch just set, and later tasks use it as the auto-login
                // flag.
                activity.checking = enableAuto;
                if (!list.isEmpty()) {
                    // Only the first selected device decides the photo-backup state. first cannot
                    // fail here because the list was just checked to be non-empty. A null first
                    // element leaves the photo switch and photoBackupEnabled unchanged.
                    DeviceInfo deviceInfo = (DeviceInfo) CollectionsKt.first(list);
                    if (deviceInfo != null) {
                        binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        boolean photoBackup = deviceInfo.photoBackup;
                        binding.switchPhotoBackup.setChecked(photoBackup);
                        // photoBackupEnabled is kept equal to the switch state so tasks 2 and 9
                        // can read the flag without querying the view.
                        activity.photoBackupEnabled = photoBackup;
                    }
                } else {
                    // With no device selected, photo backup is forced off in both the switch and
                    // the flag.
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.switchPhotoBackup.setChecked(false);
                    activity.photoBackupEnabled = false;
                }

                // refreshStatus runs before connected is cleared, so it still sees the flag set.
                activity.refreshStatus();
                activity.connected = false;
                break;
            }

            // Case 1 builds the destination hint from the first selected device. When the first
            // element is null, the hint text is left as it was.
            case 1: {
                ArrayList list = activity.selectedDevices;
                if (!list.isEmpty()) {
                    DeviceInfo deviceInfo = (DeviceInfo) CollectionsKt.first(list);
                    if (deviceInfo != null) {
                        StringBuilder sb = new StringBuilder();
                        // The escaped literal is a label prefix. String concatenation turns a null
                        // deviceName into the text "null" rather than throwing.
                        sb.append("\ud83d\udcf1 \u76ee\u6807\u8bbe\u5907: " + deviceInfo.deviceName);
                        String str = deviceInfo.backupLocation;
                        // backupLocation must be non-null because length() is called on it. For
                        // example, an empty location gives a one-line hint with only the device,
                        // while "/backup" adds a second line after a newline.
                        if (str.length() > 0) {
                            sb.append("\n\ud83d\udcc1 \u76ee\u6807\u76ee\u5f55: ".concat(str));
                        }
                        String string = sb.toString();
                        ActivityAutoLoginBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.tvDestinationHint.setText(string);
                    }
                } else {
                    // With no device selected, the hint falls back to a string resource.
                    ActivityAutoLoginBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.tvDestinationHint.setText(activity.getString(R.string.toast_enable_auto_login_first));
                }
                break;
            }

            // Case 2 re-enables the photo switch, sets the visibility of the backup-location
            // block, turns photo backup off when auto login is off, and then refreshes the device
            // list and source path through tasks 4 and 9.
            case 2: {
                ActivityAutoLoginBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.switchPhotoBackup.setEnabled(true);
                ArrayList list = activity.selectedDevices;
                boolean hasDevices = !list.isEmpty();
                // Auto login is on but no device has been picked yet
                boolean pendingSelection = !hasDevices && activity.checking;
                boolean showLocation = !list.isEmpty() && activity.photoBackupEnabled || (pendingSelection && activity.photoBackupEnabled);
                binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // 0 and 8 are the values of View.VISIBLE and View.GONE.
                binding.layoutBackupLocation.setVisibility(showLocation ? 0 : 8);
                // The reset comes after the visibility above was applied, so the flag that tasks 4
                // and 9 read below already reflects it.
                if (!activity.checking) {
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.switchPhotoBackup.setChecked(false);
                    activity.photoBackupEnabled = false;
                }
                // When this run is already on the main thread, runOnUiThread executes the task at
                // once, so 4 and then 9 finish before this branch breaks. From another thread they
                // are posted in that order.
                activity.runOnUiThread(new AutoLoginTask(activity, 4));
                activity.runOnUiThread(new AutoLoginTask(activity, 9));
                break;
            }

            // Case 3 fills the device summary. An empty list shows a gray placeholder with no icon
            // and reveals the device selection and both credential fields. A non-empty list shows
            // the joined entries with an icon and hides those inputs.
            case 3: {
                ArrayList list = activity.selectedDevices;
                if (list.isEmpty()) {
                    ActivityAutoLoginBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // This fixed text is the placeholder for an empty selection.
                    binding.tvAutoLoginList.setText("未设置");
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.tvAutoLoginList.setTextColor(activity.getColor(android.R.color.darker_gray));
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Passing all zeros removes every compound drawable, clearing an icon left by
                    // the non-empty branch.
                    binding.tvAutoLoginList.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.layoutDeviceSelection.setVisibility(View.VISIBLE);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.etUsername.setVisibility(View.VISIBLE);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.etPassword.setVisibility(View.VISIBLE);
                } else {
                    // The arguments are separator "\n", empty prefix and postfix, a limit of -1
                    // (so "..." is never appended), and PathSegmentFormatter.DEVICE_NAME to render
                    // each element. For example, two devices give two lines of text.
                    String names = CollectionsKt.joinToString(list, "\n", "", "", -1, "...", PathSegmentFormatter.DEVICE_NAME);
                    ActivityAutoLoginBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.tvAutoLoginList.setText(names);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.tvAutoLoginList.setTextColor(activity.getColor(android.R.color.black));
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The icon goes on the start side at its intrinsic size. The padding value
                    // passed to setCompoundDrawablePadding is in pixels, not dp.
                    binding.tvAutoLoginList.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_device_computer, 0, 0, 0);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.tvAutoLoginList.setCompoundDrawablePadding(16);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.layoutDeviceSelection.setVisibility(View.GONE);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.etUsername.setVisibility(View.GONE);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.etPassword.setVisibility(View.GONE);
                }
                break;
            }

            // Case 4 has three states. The first is devices with auto login on, which lists the
            // entries. The second is no devices with auto login on, which shows the selection
            // inputs. The last covers checking false whatever the list holds.
            case 4: {
                ArrayList list = activity.selectedDevices;
                boolean hasDevices = !list.isEmpty();
                if (hasDevices && activity.checking) {
                    ActivityAutoLoginBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.tvAutoLoginDevices.setText("自动登录云盘列表");
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.tvAutoLoginList.setVisibility(View.VISIBLE);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.layoutDeviceSelection.setVisibility(View.GONE);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.etUsername.setVisibility(View.GONE);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.etPassword.setVisibility(View.GONE);
                    // The join is the same as in case 3, but each element is rendered by
                    // PathSegmentFormatter.DEVICE_PATH instead.
                    String paths = CollectionsKt.joinToString(list, "\n", "", "", -1, "...", PathSegmentFormatter.DEVICE_PATH);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.tvAutoLoginList.setText(paths);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.tvAutoLoginList.setTextColor(activity.getColor(android.R.color.black));
                    // getDrawable can return null, in which case the icon is skipped but the
                    // padding below is still set.
                    Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.ic_device_connected);
                    if (drawable != null) {
                        // setCompoundDrawablesRelative uses the drawable's own bounds, so they are
                        // set here to 25 dp converted to pixels. For example, at density 3.0 the
                        // bounds are 75 by 75, and at 2.625 the value 65.625 truncates to 65.
                        drawable.setBounds(0, 0, (int) (25 * activity.getResources().getDisplayMetrics().density), (int) (25 * activity.getResources().getDisplayMetrics().density));
                        binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.tvAutoLoginList.setCompoundDrawablesRelative(drawable, null, null, null);
                    }
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.tvAutoLoginList.setCompoundDrawablePadding(16);
                } else if (!hasDevices && activity.checking) {
                    ActivityAutoLoginBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.tvAutoLoginDevices.setVisibility(View.GONE);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.tvAutoLoginList.setVisibility(View.GONE);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.layoutDeviceSelection.setVisibility(View.VISIBLE);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.etUsername.setVisibility(View.VISIBLE);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.etPassword.setVisibility(View.VISIBLE);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.tvAutoLoginList.setTextColor(activity.getColor(android.R.color.darker_gray));
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.tvAutoLoginList.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    ActivityAutoLoginBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.tvAutoLoginDevices.setText("自动登录未启用");
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.tvAutoLoginList.setVisibility(View.GONE);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.layoutDeviceSelection.setVisibility(View.GONE);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.etUsername.setVisibility(View.GONE);
                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.etPassword.setVisibility(View.GONE);
                }
                break;
            }

            // Case 5 shows a fixed confirmation toast and closes the screen 500 ms later through
            // task 7. Toast.LENGTH_SHORT outlasts that delay.
            case 5:
                Toast.makeText(activity, "设置保存成功", Toast.LENGTH_SHORT).show();
                // A Handler on the main looper makes task 7 run on the UI thread whichever thread
                // posted it.
                new Handler(Looper.getMainLooper()).postDelayed(new AutoLoginTask(activity, 7), 500);
                break;

            case 6:
                // RESULT_OK tells the caller the settings were applied.
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;

            // Task 7 does the same as task 6 and is the delayed target of task 5.
            case 7:
                activity.setResult(Activity.RESULT_OK);
                activity.finish();
                break;

            case 8:
                // Task 8 passes the activity to PermissionHelper.requestPermissions and does
                // nothing else.
                PermissionHelper.requestPermissions(activity);
                break;

            case 9: {
                // Shows the chosen photo source directory and its select button
                ArrayList list = activity.selectedDevices;
                // shouldShow uses the same rule as showLocation in case 2: photo backup is on and
                // either devices exist or auto login is on.
                boolean hasSelected = !list.isEmpty();
                boolean willHaveSelected = !hasSelected && activity.checking;
                boolean shouldShow = (hasSelected && activity.photoBackupEnabled)
                        || (willHaveSelected && activity.photoBackupEnabled);

                // When hidden, the row shows the "not selected" resource in the secondary color
                // and the select button is removed.
                if (!shouldShow) {
                    ActivityAutoLoginBinding binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    String hint = activity.getString(R.string.autobackup_source_not_selected);
                    binding.tvSelectedSourcePath.setText(hint);

                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    int color = ContextCompat.getColor(activity, R.color.textSecondary);
                    binding.tvSelectedSourcePath.setTextColor(color);

                    binding = activity.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    binding.btnSelectBackupPath.setVisibility(View.GONE);
                } else {
                    DeviceInfo firstDevice = (DeviceInfo) CollectionsKt.first(list);
                    // A null first element counts the same as a device with no cameraLocation.
                    String devicePath = firstDevice != null ? firstDevice.cameraLocation : null;
                    String savedPath = activity.scanDirectory;

                    // The precedence is scanDirectory first, then the first device's
                    // cameraLocation, then "". For example, with scanDirectory null and
                    // cameraLocation "/sdcard/DCIM/Camera", path becomes that directory.
                    String path = savedPath != null ? savedPath : (devicePath != null ? devicePath : "");

                    // With no path from either source, a fixed prompt is shown in the secondary
                    // color, and the select button stays visible so one can be picked.
                    if (path.length() == 0) {
                        ActivityAutoLoginBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.tvSelectedSourcePath.setText("尚未选择相册目录");

                        binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        int color = ContextCompat.getColor(activity, R.color.textSecondary);
                        binding.tvSelectedSourcePath.setTextColor(color);

                        binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.btnSelectBackupPath.setVisibility(View.VISIBLE);
                    } else {
                        // getName returns the last path segment. For example,
                        // "/sdcard/DCIM/Camera" displays as "Camera", while "/" yields "" and the
                        // full path is shown instead.
                        String name = new File(path).getName();
                        ActivityAutoLoginBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        String display = (name.length() > 0) ? name : path;
                        binding.tvSelectedSourcePath.setText(display);

                        binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        int color = ContextCompat.getColor(activity, android.R.color.black);
                        binding.tvSelectedSourcePath.setTextColor(color);

                        binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.btnSelectBackupPath.setVisibility(View.VISIBLE);
                    }

                    // With auto login on but no device chosen yet, the backup-location block is
                    // forced visible here as well.
                    if (willHaveSelected) {
                        ActivityAutoLoginBinding binding = activity.binding;
                        if (binding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        binding.layoutBackupLocation.setVisibility(View.VISIBLE);
                    }
                }
                break;
            }

            case 10:
                // Task 10 shows a fixed failure toast and changes no state.
                Toast.makeText(activity, "加载数据失败", Toast.LENGTH_SHORT).show();
                break;

            case 11:
                // After 800 ms this posts task 14. No case matches 14, so it reaches default and
                // calls openPhotoScan.
                new Handler(Looper.getMainLooper()).postDelayed(new AutoLoginTask(activity, 14), 800);
                break;

            case 12:
                // After 800 ms this posts task 13, which also calls openPhotoScan. Tasks 11 and 12
                // therefore end the same way.
                new Handler(Looper.getMainLooper()).postDelayed(new AutoLoginTask(activity, 13), 800);
                break;

            case 13:
                activity.openPhotoScan();
                break;

            default:
                activity.openPhotoScan();
                break;
        }
    }
}
