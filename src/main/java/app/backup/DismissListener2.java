/*
 * One dismiss listener shared by two fragments, with kind choosing the behaviour. owner must be
 * the fragment type that matches kind, or the cast throws ClassCastException.
 */
package app.backup;

import android.content.DialogInterface;
import kotlin.jvm.internal.Intrinsics;

public final class DismissListener2 implements DialogInterface.OnDismissListener {
    public final int kind;
    public final BaseFragment owner;

    public DismissListener2(int i, BaseFragment baseFragment) {
        this.kind = i;
        this.owner = baseFragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Kind 0 handles a DownloadFragment; every other value handles a MyMenuFragment.
        switch (this.kind) {
            case 0:
                DownloadFragment downloadFragment = (DownloadFragment) this.owner;
                Intrinsics.checkNotNullParameter(downloadFragment, "this$0");
                // Leaves selection mode only if it is active; otherwise dismissing does nothing.
                if (downloadFragment.selectionMode) {
                    downloadFragment.exitSelectionMode();
                    return;
                }
                return;
            default:
                MyMenuFragment myMenuFragment = (MyMenuFragment) this.owner;
                Intrinsics.checkNotNullParameter(myMenuFragment, "this$0");
                // Drops the reference to the dismissed dialog and resets the retry counter, so the
                // next dialog starts from zero.
                myMenuFragment.addDeviceDialog = null;
                myMenuFragment.scanRetryCount = 0;
                return;
        }
    }
}
