/*
 * Runnable that keeps showing a centered long toast while its DocumentPreviewer owner is showing.
 * It re-posts itself on the owner's handler every 3.5 seconds and stores each new toast on the
 * owner.
 */
package app.backup;

import android.widget.Toast;

public final class DelayedToastRunnable implements Runnable {
    /**
     * Selects the switch branch in run, but kind 0 and every other value show the same toast.
     */
    public final int kind;
    public final DocumentPreviewer owner;
    public final String message;

    public DelayedToastRunnable(DocumentPreviewer documentPreviewer, String string, int n) {
        this.kind = n;
        this.owner = documentPreviewer;
        this.message = string;
    }

    @Override
    public final void run() {
        DocumentPreviewer documentPreviewer;
        switch (this.kind) {
            case 0: {
                break;
            }
            default: {
                documentPreviewer = this.owner;
                // Checked on each run, so once isShowing is false no toast is shown and nothing is
                // re-posted, which ends the loop.
                if (documentPreviewer.isShowing) {
                    Toast toast = Toast.makeText(documentPreviewer.appContext, this.message, Toast.LENGTH_LONG);
                    // Gravity 17 is Gravity.CENTER, with zero x and y offsets.
                    toast.setGravity(17, 0, 0);
                    toast.show();
                    documentPreviewer.toast = toast;
                    documentPreviewer.handler.postDelayed((Runnable)this, 3500L);
                    return;
                }
                return;
            }
        }
        documentPreviewer = this.owner;
        if (documentPreviewer.isShowing) {
            Toast toast = Toast.makeText(documentPreviewer.appContext, this.message, Toast.LENGTH_LONG);
            toast.setGravity(17, 0, 0);
            toast.show();
            documentPreviewer.toast = toast;
            documentPreviewer.handler.postDelayed((Runnable)this, 3500L);
            return;
        }
    }
}
