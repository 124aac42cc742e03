/*
 * Coroutine body that refreshes the download progress dialog from one DownloadProgress snapshot.
 * invoke builds a fresh instance through create and runs invokeSuspend at once; that reads the
 * manager's progressDialog and context and switches the dialog between two layouts: a streaming
 * one showing the received amount, a hint and speed, and a determinate one showing bar, percent,
 * downloaded of total and speed. Every view lookup is null-checked, so views absent from the
 * layout are skipped. The body has no suspension point and returns Unit.
 */
package app.backup;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;

import com.tellalor.digitStorageAndroid.R;

public final class ProgressUpdateCoroutine extends SuspendLambda implements Function2 {
    public final DownloadManager2 downloadManager;
    public final DownloadManager2.DownloadProgress download;

    public ProgressUpdateCoroutine(DownloadManager2 downloadManager, DownloadManager2.DownloadProgress download, Continuation continuation) {
        super(continuation);
        this.downloadManager = downloadManager;
        this.download = download;
    }

    /**
     * Copies the captured manager and download into a new instance bound to the given
     * continuation; the value argument is not kept.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ProgressUpdateCoroutine(this.downloadManager, this.download, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope cast only checks the type; create ignores the scope.
        ProgressUpdateCoroutine coroutine = (ProgressUpdateCoroutine) this.create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The return value is dropped; with no suspension point, invokeSuspend returns Unit or
        // throws, so invoke returns Unit as well.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows when the incoming result is a failure, before any view is touched.
        ResultKt.throwOnFailure(result);
        DownloadManager2 manager = this.downloadManager;
        AlertDialog dialog = manager.progressDialog;
        // Without a dialog nothing is updated and the coroutine finishes with Unit.
        if (dialog != null) {
            // findViewById returns null for ids missing from the dialog's layout, hence each null
            // check below.
            ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.progressBar);
            TextView percentView = (TextView) dialog.findViewById(R.id.tvProgressPercent);
            TextView sizeView = (TextView) dialog.findViewById(R.id.tvProgressSize);
            TextView streamingCenterView = (TextView) dialog.findViewById(R.id.tvStreamingCenter);
            ViewGroup progressLayout = (ViewGroup) dialog.findViewById(R.id.progressLayout);
            TextView titleView = (TextView) dialog.findViewById(R.id.tvTitle);
            TextView speedView = (TextView) dialog.findViewById(R.id.tvSpeed);
            TextView streamingHintView = (TextView) dialog.findViewById(R.id.tvStreamingHint);
            DownloadManager2.DownloadProgress download = this.download;
            Context context = manager.context;
            if (titleView != null) {
                int titleRes;
                // The title text follows the mode.
                if (download.getStreaming()) {
                    titleRes = R.string.streaming_receiving;
                } else {
                    titleRes = R.string.downloading;
                }

                titleView.setText(context.getString(titleRes));
            }

            // Fallback text used whenever the download reports a null speed.
            String defaultSpeed = "0 B/s";
            String speed = download.getSpeed();
            String sizeText = download.getDownloaded();
            // Streaming hides the percent/size layout and both bars, and shows the received amount
            // in the centre view with the hint.
            if (download.getStreaming()) {
                if (progressLayout != null) {
                    progressLayout.setVisibility(View.GONE);
                }

                if (streamingCenterView != null) {
                    streamingCenterView.setVisibility(View.VISIBLE);
                }

                if (streamingCenterView != null) {
                    streamingCenterView.setText(context.getString(R.string.received, sizeText));
                }

                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }

                ProgressBar progressBackground = (ProgressBar) dialog.findViewById(R.id.progressBackground);
                if (progressBackground != null) {
                    progressBackground.setVisibility(View.GONE);
                }

                if (streamingHintView != null) {
                    streamingHintView.setVisibility(View.VISIBLE);
                }

                if (speedView != null) {
                    speedView.setVisibility(View.VISIBLE);
                }

                if (speedView != null) {
                    speedView.setText(context.getString(R.string.speed_format_download, speed != null ? speed : defaultSpeed));
                }
            } else {
                // Except for speed, the determinate branch gives every view that the streaming
                // branch touches the opposite visibility, so switching modes between updates
                // leaves no view from the other mode showing.
                if (progressLayout != null) {
                    progressLayout.setVisibility(View.VISIBLE);
                }

                if (streamingCenterView != null) {
                    streamingCenterView.setVisibility(View.GONE);
                }

                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }

                ProgressBar progressBackground = (ProgressBar) dialog.findViewById(R.id.progressBackground);
                if (progressBackground != null) {
                    progressBackground.setVisibility(View.VISIBLE);
                }

                // One fraction feeds both the bar and the percent text.
                float progress = download.getFraction();
                if (progressBar != null) {
                    // Scaled to thousandths and truncated: a fraction of 0.4567 gives progress
                    // 456.
                    progressBar.setProgress((int) (1000 * progress));
                }

                if (percentView != null) {
                    // Truncated to a whole percent: 0.4567 shows 45, and only 1.0 reaches 100.
                    percentView.setText(context.getString(R.string.percent_format, Integer.valueOf((int) (progress * 100))));
                }

                if (sizeView != null) {
                    // The downloaded and total strings are inserted as given, with no unit
                    // conversion here.
                    sizeView.setText(context.getString(R.string.size_format, sizeText, download.getTotal()));
                }

                if (streamingHintView != null) {
                    streamingHintView.setVisibility(View.GONE);
                }

                // Speed stays visible in both modes, with the same fallback text.
                if (speedView != null) {
                    speedView.setVisibility(View.VISIBLE);
                }

                if (speedView != null) {
                    speedView.setText(context.getString(R.string.speed_format_download, speed != null ? speed : defaultSpeed));
                }
            }
        }

        return Unit.INSTANCE;
    }
}
