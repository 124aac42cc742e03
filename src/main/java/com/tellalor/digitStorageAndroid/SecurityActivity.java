/*
 * Sets up a screen from ActivitySecurityBinding. It creates a DeviceHelper configured from server
 * resource values, takes a DeviceDao from DeviceDatabase, and wires three buttons to
 * SecurityClickListener instances that receive this activity and an index. Dialogs pass through a
 * chain of helpers: showErrorDialog may substitute the default error title, showOkDialog adds the
 * OK label, and showDialog makes up to three attempts at showing a dialog. The public fields
 * devices, message and title start empty so that the click listeners can read them before anything
 * is loaded.
 */
package com.tellalor.digitStorageAndroid;

import app.backup.BackInvokedAction;
import app.backup.DatabaseProvider;
import app.backup.DeviceDao;
import app.backup.DeviceInfo;
import app.backup.DeviceHelper;
import app.backup.AlertDialogBuilder;
import app.backup.DialogCallbackAdapter;
import app.backup.DialogParams;
import app.backup.DialogUtils;
import kotlin.collections.EmptyList;
import app.backup.FlagState;
import app.backup.ForwardingCallable;
import app.backup.PasswordToggleListener;
import app.backup.SecurityClickListener;
import app.backup.ServerConfig;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.tellalor.digitStorageAndroid.databinding.ActivitySecurityBinding;
import com.tellalor.digitStorageAndroid.databinding.DialogAdminRecoveryBinding;

import java.util.List;

public final class SecurityActivity extends AppCompatActivity {
    public static final int DEFAULT_FLAG;

    /**
     * Assigned in onCreate from the DeviceDatabase instance obtained with the application context;
     * it is null before onCreate runs.
     */
    public DeviceDao deviceDao;

    public ActivitySecurityBinding binding;
    public DialogAdminRecoveryBinding recoveryDialogBinding;

    /**
     * Created in onCreate with this activity; its serverConfig is assigned there only when all
     * five resource reads succeed.
     */
    public DeviceHelper connection;
    /**
     * Starts as Kotlin's read-only empty list so readers can iterate it without a null check;
     * replace the whole list rather than adding to it, because its mutators throw
     * UnsupportedOperationException.
     */
    public List<DeviceInfo> devices = (List) EmptyList.INSTANCE;
    public String message = "";
    public String title = "";

    // Callers read the helper as deviceHelper and the chosen device's name (kept in title) as deviceName.
    public DeviceHelper getDeviceHelper() { return connection; }
    public String getDeviceName() { return title; }
    /**
     * The device name and the title share one field, so setting the name replaces whatever
     * getDeviceName returns.
     */
    public void setDeviceName(String deviceName) { title = deviceName; }

    static {
        DEFAULT_FLAG = 0;
    }

    /**
     * The FlagState instance is passed only to this field's PasswordToggleListener, so each
     * EditText set up here keeps its own toggle state.
     */
    public static final void setupPasswordToggle(SecurityActivity activity, EditText editText) {
        FlagState imageIsOn = new FlagState();

        Drawable eyeIcon = ContextCompat.getDrawable(activity, R.drawable.ic_visibility_off);

        editText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, eyeIcon, null);
        // Converts 8 dp to pixels and truncates; at density 2.75 this gives 22 px between the text
        // and the trailing icon.
        editText.setCompoundDrawablePadding((int) (8 * activity.getResources().getDisplayMetrics().density));

        editText.setOnTouchListener(new PasswordToggleListener(editText, imageIsOn, activity, 1));
    }

    /**
     * Shows a single-button dialog: the OK label is the positive text, and both the negative text
     * and its action are null, so showDialog adds no second button.
     */
    public static void showOkDialog(SecurityActivity activity, String message, BackInvokedAction onOkClick, String title) {
        String string = activity.getString(R.string.button_ok);

        activity.showDialog(message, onOkClick, string, null, null, title);
    }

    public static void showErrorDialog(SecurityActivity activity, String message, String title, int defaults) {
        // 标志位 2 表示使用默认的错误标题
        if ((defaults & 2) != 0) {
            title = activity.getString(R.string.error_title);
        }
        showOkDialog(activity, message, null, title);
    }

    /**
     * Makes up to three attempts in order and moves to the next only when the previous one throws.
     * The first is a styled dialog using colorPrimary with 8, the second uses colors 0, 0 with
     * 1544, and the third is a plain AlertDialogBuilder.
     */
    public final void showDialog(String message, BackInvokedAction onPositive, String positiveText, String negativeText, BackInvokedAction onNegative, String title) {
        try {
            DialogUtils.showStyledDialog(R.color.colorPrimary, R.color.colorPrimary, 8, new ForwardingCallable(onPositive, 3), onNegative, this, message, title, null, positiveText, negativeText, false);
        } catch (Exception e) {
            try {
                // Differs from the first attempt only in the colour and integer arguments and in
                // the index given to ForwardingCallable (4 instead of 3).
                DialogUtils.showStyledDialog(0, 0, 1544, new ForwardingCallable(onPositive, 4), onNegative, this, message, title, null, positiveText, negativeText, false);
            } catch (Exception e1) {
                try {
                    // 创建Builder，传入当前 Activity
                    AlertDialogBuilder builder = new AlertDialogBuilder(SecurityActivity.this);
                    DialogParams params = builder.params;

                    // 设置标题（如果 title 不为空）
                    if (title != null) {
                        params.title = title;
                    }

                    // 设置消息内容
                    params.message = message;

                    // 设置确定按钮
                    DialogCallbackAdapter positiveListener = new DialogCallbackAdapter(onPositive, 2);
                    params.positiveText = positiveText;
                    params.positiveListener = positiveListener;

                    // 设置取消按钮（如果 negativeText 不为空）
                    if (negativeText != null) {
                        DialogCallbackAdapter negativeListener = new DialogCallbackAdapter(onNegative, 3);
                        params.negativeText = negativeText;
                        params.negativeListener = negativeListener;
                    }

                    // 设置对话框不可取消
                    params.cancelable = false;
                    // 最后显示对话框
                    builder.create().show();
                } catch (Exception e2) {}
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must be inflated before setContentView, and before the listeners below are
        // set, because both read its views.
        binding = ActivitySecurityBinding.inflate(getLayoutInflater());
        setContentView(binding.rootView);

        connection = new DeviceHelper(this);

        try {
            // The five values are all read before ServerConfig is built, so a failure in any one
            // of them leaves connection.serverConfig unassigned by this method.
            String serverIp = getResources().getString(R.string.server_ip);
            int port = getResources().getInteger(R.integer.server_port);
            String deviceType = getResources().getString(R.string.device_type);
            int connectTimeout = getResources().getInteger(R.integer.connect_timeout);
            int responseTimeout = getResources().getInteger(R.integer.response_timeout);

            connection.serverConfig = new ServerConfig(serverIp, port, deviceType, connectTimeout, responseTimeout);
        } catch (Exception localException) {
            localException.getMessage();
        }

        DatabaseProvider companion = DeviceDatabase.versionLock;

        Context applicationContext = getApplicationContext();

        // Uses the application context so the database instance holds no reference to this
        // activity.
        DeviceDatabase databaseInstance = companion.getInstance(applicationContext);

        deviceDao = databaseInstance.getDeviceDao();

        try {
            // Each listener gets this activity plus an index (0 for back, 1 for device password, 2
            // for admin recovery); the index is what distinguishes the three listeners.
            binding.btnBack.setOnClickListener(new SecurityClickListener(this, 0));
            binding.devicePassword.setOnClickListener(new SecurityClickListener(this, 1));
            binding.adminRecovery.setOnClickListener(new SecurityClickListener(this, 2));
        } catch (Exception localException) {

            localException.getMessage();

            String str = getString(R.string.init_failed_message);

            // A null title works here because flag 6 has bit 2 set, so showErrorDialog supplies
            // the default error title.
            showErrorDialog(this, str, null, 6);
        }
    }
}
