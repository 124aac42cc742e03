/*
 * Handles back presses in one of four ways, picked by the integer kind set at construction. Kind 0
 * pops a FragmentManager back stack. Kind 1 walks the main container's tabs and the home web
 * page's history before leaving. Kind 2 asks before leaving an active photo scan, and any other
 * kind asks on the splash screen before exiting. The target field holds the object each branch
 * casts to, so kind and target type must agree.
 */
package app.backup;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.tellalor.digitStorageAndroid.MainContainerActivity;
import com.tellalor.digitStorageAndroid.PhotoScanActivity;
import com.tellalor.digitStorageAndroid.R;
import com.tellalor.digitStorageAndroid.SplashActivity;
import com.tellalor.digitStorageAndroid.databinding.ActivityPhotoScanBinding;

import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class BackPressHandler extends OnBackPressedCallback {
    public final CopyOnWriteArrayList callbacks;
    public boolean enabled;
    public Object target;
    public int kind;
    public BackInvokedAction listener;

    public BackPressHandler(boolean enabled) {
        super(enabled);
        this.enabled = enabled;
        this.callbacks = new CopyOnWriteArrayList();
    }

    /**
     * Starts enabled. The activity must match the cast for the chosen kind: 1 needs a
     * MainContainerActivity, 2 a PhotoScanActivity, and any kind other than 0, 1 or 2 a
     * SplashActivity.
     */
    public BackPressHandler(AppCompatActivity activity, int i) {
        this(true);
        kind = i;
        target = activity;
    }

    /**
     * Starts disabled, so the dispatcher skips this callback until it is enabled; kind 0 routes
     * presses to the fragment back stack.
     */
    public BackPressHandler(FragmentManager target) {
        this(false);
        kind = 0;
        this.target = target;
    }

    /** The dispatcher's back press, routed by kind. */
    @Override
    public void handleOnBackPressed() {
        handleBack();
    }

    /**
     * Each press runs exactly one branch and returns; a target of the wrong type for its kind
     * throws ClassCastException at the cast.
     */
    public final void handleBack() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                FragmentManager activity = (FragmentManager) target;
                // Runs queued transactions first, so the count below includes commits that have
                // not executed yet.
                activity.executePendingTransactions();
                // With nothing left to pop, this callback steps aside so the next back goes on.
                if (activity.getBackStackEntryCount() > 0) {
                    activity.popBackStackImmediate();
                } else {
                    setEnabled(false);
                }
                return;
            }
            case 1: {
                MainContainerActivity activity = (MainContainerActivity) target;
                String currentTab = activity.currentTab;
                Tab page = Tab.HOME;
                // On any tab other than "home", back returns to the home tab instead of leaving
                // the screen.
                if (!Intrinsics.areEqual(currentTab, "home")) {
                    activity.switchTab(page);
                } else {
                    HomeWebFragment fragment;
                    // If no fragment is tagged "home", or it is another type, the web-history step
                    // is skipped and the exit logic runs.
                    Fragment tagged = activity.getSupportFragmentManager().findFragmentByTag("home");
                    if (tagged instanceof HomeWebFragment) {
                        fragment = (HomeWebFragment) tagged;
                    } else {
                        fragment = null;
                    }
                    if (fragment != null) {
                        WebView webView = fragment.webView;
                        // A webView that was never set throws instead of returning null.
                        if (webView == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("webView");
                            throw null;
                        }
                        // Web history comes first: while the page can go back, a press only steps
                        // back one page and returns.
                        if (webView.canGoBack()) {
                            WebView webView1 = fragment.webView;
                            if (webView1 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("webView");
                                throw null;
                            }
                            if (webView1.canGoBack()) {
                                WebView webView2 = fragment.webView;
                                if (webView2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("webView");
                                    throw null;
                                }
                                webView2.goBack();
                                return;
                            }
                            return;
                        }
                    }
                    // If this is the root of its task, finishing would leave the app, so a
                    // confirmation dialog is shown first; otherwise finish reveals the activity
                    // below it.
                    if (activity.isTaskRoot()) {
                        new AlertDialog.Builder(activity).setTitle("退出应用").setMessage("确定要退出应用吗？").setPositiveButton("退出", new FinishActivityClickListener(activity, 1)).setNegativeButton("取消", null).show();
                    } else {
                        activity.finish();
                    }
                }
                return;
            }
            case 2: {
                PhotoScanActivity activity = (PhotoScanActivity) target;
                ActivityPhotoScanBinding binding = activity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                View scanningLayout = binding.layoutScanning;
                Intrinsics.checkNotNullExpressionValue(scanningLayout, "layoutScanning");
                // Visibility 0 is View.VISIBLE, meaning a scan is running; only then is
                // confirmation needed, and otherwise the activity finishes at once.
                if (scanningLayout.getVisibility() == 0) {
                    try {
                        // If inflating the custom layout or finding its text view throws, the
                        // catch block builds the same dialog with a plain message instead.
                        android.view.View view = activity.getLayoutInflater().inflate(R.layout.dialog_common_content, null);

                        TextView tvContent = view.findViewById(R.id.tv_dialog_content);
                        tvContent.setText(activity.getString(R.string.dialog_message_confirm_exit_scan));

                        AlertDialogBuilder dialog = new AlertDialogBuilder(activity, R.style.AlertHomeLevel);
                        String s = activity.getString(R.string.dialog_title_confirm_exit);
                        // The title is written straight into the builder's params rather than
                        // through a setter.
                        dialog.params.title = s;

                        dialog.setView(view);

                        String exit = activity.getString(R.string.button_exit);
                        // The listener code 2 here and 3 in the fallback distinguish the two
                        // dialog variants.
                        FinishActivityClickListener exitListener = new FinishActivityClickListener(activity, 2);
                        dialog.setPositiveButton(exit, exitListener);

                        dialog.setNegativeButton(activity.getString(R.string.button_continue_scan), null);
                        dialog.show();
                    } catch (Exception e) {
                        // Fallback dialog: the same title, the same buttons and the same continue
                        // option, with the message set as text on params instead of a custom view.
                        AlertDialogBuilder dialog = new AlertDialogBuilder(activity, R.style.AlertHomeLevel);
                        String title = activity.getString(R.string.dialog_title_confirm_exit);
                        DialogParams params = dialog.params;
                        params.title = title;

                        String message = activity.getString(R.string.dialog_message_confirm_exit_scan);
                        params.message = message;

                        String exit = activity.getString(R.string.button_exit);
                        dialog.setPositiveButton(exit, new FinishActivityClickListener(activity, 3));
                        dialog.setNegativeButton(activity.getString(R.string.button_continue_scan), null);
                        dialog.show();
                    }
                } else {
                    activity.finish();
                }
                return;
            }
            // Reached for any kind other than 0, 1 or 2: the user is asked to confirm leaving
            // because the user agreement has not been accepted.
            default: {
                int DEFAULT_FLAG = SplashActivity.DEFAULT_FLAG;
                SplashActivity activity = (SplashActivity) target;
                AlertDialogBuilder builder = new AlertDialogBuilder(activity);
                DialogParams params = builder.params;
                params.title = "退出应用";
                params.message = "您需要同意用户协议才能使用本应用，确定要退出吗？";

                // Buttons and the dismiss callback are set directly on params, each listener given
                // its own numeric code.
                DialogClickListener4 confirmListener = new DialogClickListener4(4, activity);
                params.positiveText = "确定";
                params.positiveListener = confirmListener;

                DismissDialogListener cancelListener = new DismissDialogListener(7);
                params.negativeText = "取消";
                params.negativeListener = cancelListener;

                params.onDismissListener = new DismissListener3(1);

                // This branch creates the dialog from the builder before showing it, while the
                // scan branch calls show on the builder itself.
                builder.create().show();
                return;
            }
        }
    }
}
