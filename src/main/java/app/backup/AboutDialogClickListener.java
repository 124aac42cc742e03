/*
 * Handles button clicks in dialogs shown by AboutActivity and picks the action from the kind given
 * at construction. Kind 0 dismisses the dialog and opens the store page through the activity's
 * appUpdateService. Every other kind starts a dial intent with a fixed tel: number and then
 * dismisses the dialog.
 */
package app.backup;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.tellalor.digitStorageAndroid.AboutActivity;
import kotlin.jvm.internal.Intrinsics;

//关于弹窗监听器
public final class AboutDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AboutActivity activity;

    public AboutDialogClickListener(AboutActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AboutActivity activity = this.activity;
        // Kind 1 and the default branch run the same steps, so any value other than 0 dials.
        switch (kind) {
            case 0: {
                int flags = AboutActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // The dialog is dismissed before the service check, so it closes even when that
                // check throws.
                dialog.dismiss();
                DeviceDao updateService = activity.appUpdateService;
                // Throws if appUpdateService was never set.
                if (updateService == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("appUpdateService");
                    throw null;
                }

                updateService.openStorePage();
                break;
            }
            case 1: {
                int flags = AboutActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                // ACTION_DIAL only fills in the number in the dialer and the user still has to
                // place the call, so no call permission is involved.
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:5550100"));
                activity.startActivity(intent);
                dialog.dismiss();
                break;
            }
            default: {
                int flags = AboutActivity.NO_FLAGS;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:5550100"));
                activity.startActivity(intent);
                dialog.dismiss();
            }
        }
    }
}
