/*
 * Handles clicks on the About screen, choosing an action by the actionId given at construction:
 * close the activity, show a features, privacy or agreement dialog through DialogUtils, start an
 * update check coroutine, or open a help dialog. The help dialog's QR image gets its own listener
 * with id 6, which lands in the default branch and shows a toast. Each dialog branch has a catch
 * that falls back to a toast, a plain message dialog or the browser, so a missing resource or an
 * inflation failure does not escape onClick.
 */
package app.backup;

import android.app.Dialog;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;
import androidx.lifecycle.LifecycleOwnerKt;

import com.tellalor.digitStorageAndroid.AboutActivity;
import com.tellalor.digitStorageAndroid.R;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class AboutClickListener implements View.OnClickListener {
    // Selects which button of the About screen this listener serves.
    public final int actionId;
    public final AboutActivity activity;

    /**
     * The id is stored as given; values 0 to 5 pick a branch in onClick, and any other value,
     * including 6, reaches the default toast.
     */
    public AboutClickListener(AboutActivity aboutActivity, int i) {
        this.actionId = i;
        this.activity = aboutActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = AboutActivity.NO_FLAGS;
        AboutActivity aboutActivity = this.activity;
        switch (this.actionId) {
            case 0:
                aboutActivity.finish();
                return;
            case 1:
                try {
                    String string = aboutActivity.getString(R.string.features_description);
                    String string2 = aboutActivity.getString(R.string.features);
                    String string3 = aboutActivity.getString(R.string.features_hint);
                    String string4 = aboutActivity.getString(R.string.features_positive_button);
                    // The same UpdateRetryListener class serves ids 1, 2 and 3; the int it
                    // receives matches the dialog shown: features 1, privacy 2, agreement 3.
                    DialogUtils.showInfoDialog(0, 0, 1664, new UpdateRetryListener(aboutActivity, 1), null, aboutActivity, string, string2, string3, string4, aboutActivity.getString(R.string.button_confirm), true);
                    return;
                } catch (Exception e) {
                    e.getMessage();
                    // If fetching the strings or showing the dialog throws, the user sees a short
                    // failure toast instead of a crash.
                    Toast.makeText(aboutActivity, "显示功能说明失败", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 2:
                // The update check runs in the activity's lifecycle scope, so it is cancelled when
                // that lifecycle is destroyed; onClick returns at once without waiting for it.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(aboutActivity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new UpdateCheckTask(aboutActivity, null));
                return;
            case 3:
                try {
                    View inflate = LayoutInflater.from(aboutActivity).inflate(R.layout.dialog_help_feedback, null);
                    ImageView imageView = (ImageView) inflate.findViewById(R.id.qr_code_wechat);
                    try {
                        // A missing drawable throws Resources.NotFoundException; the image is then
                        // hidden, but the dialog is still built and shown.
                        imageView.setImageResource(R.drawable.qr_code_wechat);
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                        // Id 6 has no case of its own, so tapping the image shows the default
                        // toast asking the user to scan the code.
                        imageView.setOnClickListener(new AboutClickListener(aboutActivity, 6));
                    } catch (Resources.NotFoundException unused2) {
                        imageView.setVisibility(View.GONE);
                    }
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(aboutActivity, R.style.AlertHomeLevel);
                    alertDialogBuilder.params.title = "帮助与反馈";
                    alertDialogBuilder.setView(inflate);
                    alertDialogBuilder.setNeutralButton("联系客服", new AboutDialogClickListener(aboutActivity, 1));
                    alertDialogBuilder.setPositiveButton("确定", new DismissDialogListener(1));
                    Dialog create = alertDialogBuilder.create();
                    create.show();
                    Window window = create.getWindow();
                    if (window != null) {
                        // Width is 90% of the screen width in pixels, truncated to int, so 1080 px
                        // gives 972; -2 is ViewGroup.LayoutParams.WRAP_CONTENT for the height.
                        window.setLayout((int) (aboutActivity.getResources().getDisplayMetrics().widthPixels * 0.9d), -2);
                        return;
                    }
                    return;
                } catch (Exception unused3) {
                    // Fallback when inflating or building the rich dialog fails: a text-only
                    // dialog with the contact details, using listener ids 2 and 0 instead of 1 and
                    // 1.
                    AlertDialogBuilder alertDialogBuilder2 = new AlertDialogBuilder(aboutActivity, R.style.AlertHomeLevel);
                    DialogParams params = alertDialogBuilder2.params;
                    params.title = "帮助与反馈";
                    params.message = "如有问题或建议，请联系我们：\n\n• 客服电话：000-0000-0000\n• 客服邮箱：support@vendor.example\n• 微信号：example_support";
                    alertDialogBuilder2.setNeutralButton("联系客服", new AboutDialogClickListener(aboutActivity, 2));
                    alertDialogBuilder2.setPositiveButton("确定", new DismissDialogListener(0));
                    alertDialogBuilder2.show();
                    return;
                }
            case 4:
                try {
                    String string5 = aboutActivity.getString(R.string.privacy_policy_content);
                    String string6 = aboutActivity.getString(R.string.dialog_title_privacy_policy);
                    String string7 = aboutActivity.getString(R.string.hint_privacy_policy);
                    String string8 = aboutActivity.getString(R.string.button_view_full_policy);
                    DialogUtils.showInfoDialog(0, 0, 1664, new UpdateRetryListener(aboutActivity, 2), null, aboutActivity, string5, string6, string7, string8, aboutActivity.getString(R.string.button_confirm), true);
                    return;
                } catch (Exception unused4) {
                    // If the policy text or the dialog fails, the activity opens the full policy
                    // page in a browser instead.
                    aboutActivity.openUrlInBrowser("https://www.vendor.example/privacy.html");
                    return;
                }
            case 5:
                try {
                    String string9 = aboutActivity.getString(R.string.user_agreement_content);
                    String string10 = aboutActivity.getString(R.string.dialog_title_user_agreement);
                    String string11 = aboutActivity.getString(R.string.hint_user_agreement);
                    String string12 = aboutActivity.getString(R.string.button_view_full_agreement);
                    DialogUtils.showInfoDialog(0, 0, 1664, new UpdateRetryListener(aboutActivity, 3), null, aboutActivity, string9, string10, string11, string12, aboutActivity.getString(R.string.button_confirm), true);
                    return;
                } catch (Exception unused5) {
                    // Same fallback as the privacy case, opening the agreement page.
                    aboutActivity.openUrlInBrowser("https://www.vendor.example/useragreement.html");
                    return;
                }
            default:
                // Reached by id 6 from the QR image in the help dialog, and by any other id
                // outside 0 to 5.
                Toast.makeText(aboutActivity, "请使用微信扫描二维码", Toast.LENGTH_SHORT).show();
                return;
        }
    }
}
