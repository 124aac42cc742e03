package app.backup;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/**
 * The answer to the WebView's certificate warning: 0 trusts the certificate and loads the page,
 * 1 cancels the load.
 */
public final class SslDecisionListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;
    /**
     * Zero proceeds; any other value cancels.
     */
    public final int decision;

    public SslDecisionListener(SslErrorHandler handler, int decision) {
        this.handler = handler;
        this.decision = decision;
    }

    /**
     * which is ignored; the answer is fixed when the listener is made, one per button.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (decision == 0) {
            handler.proceed();
        } else {
            handler.cancel();
        }
    }
}
