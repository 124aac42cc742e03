/*
 * A dialog button listener chosen by an action code. Action 2 leaves the dialog as it is. Every
 * other code, including ones not listed, dismisses the dialog that was clicked.
 */
package app.backup;

import android.content.DialogInterface;

import com.tellalor.digitStorageAndroid.AboutActivity;
import com.tellalor.digitStorageAndroid.SplashActivity;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    public final int action;

    public DismissDialogListener(int action) {
        this.action = action;
    }

    private void ignoreClick(DialogInterface dialog, int which) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Cases 0, 1, 3 to 6 and the default all dismiss the same way. A new code needs its own
        // case only if it should behave like 2.
        switch (this.action) {
            case 0: {
                int flags = AboutActivity.NO_FLAGS;
                dialog.dismiss();
                break;
            }

            case 1: {
                int flags = AboutActivity.NO_FLAGS;
                dialog.dismiss();
                break;
            }

            case 2: {
                // 不做处理
                break;
            }

            case 3: {
                dialog.dismiss();
                break;
            }

            case 4: {
                dialog.dismiss();
                break;
            }

            case 5: {
                dialog.dismiss();
                break;
            }

            case 6: {
                dialog.dismiss();
                break;
            }

            default: {
                int flags = SplashActivity.DEFAULT_FLAG;
                dialog.dismiss();
                break;
            }
        }
    }
}
