package app.backup;

import android.media.MediaPlayer;
import android.widget.SeekBar;

import com.tellalor.digitStorageAndroid.FilePreviewActivity;

/**
 * The preview's seek bars, moved by the user: kind 0 the image zoom (0..100 maps to 0.5x..5x),
 * kind 1 the PDF zoom, kind 2 the playback position. Changes made by code are ignored.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final FilePreviewActivity activity;

    public SeekBarListener(int kind, FilePreviewActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Updates made from code are dropped, so setting a bar from code never feeds back into
        // zoom or seek.
        if (!fromUser) {
            return;
        }
        FilePreviewActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // Float division, example: progress 50 gives 0.5 + 0.5 * 4.5 = 2.75x, and 100
                // gives 5x.
                activity.zoomScale = 0.5f + progress / 100f * 4.5f;
                activity.applyImageZoom();
                break;
            case 1:
                activity.setPdfZoom(progress);
                break;
            default:
                MediaPlayer player = activity.mediaPlayer;
                if (player != null) {
                    // For kind 2, progress is a position in milliseconds, the unit
                    // MediaPlayer.seekTo takes.
                    player.seekTo(progress);
                }
                // The time label follows the bar even when no player exists.
                if (activity.currentTime != null) {
                    activity.currentTime.setText(FilePreviewActivity.formatTime(progress));
                }
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
