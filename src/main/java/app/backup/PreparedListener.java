package app.backup;

import android.media.MediaPlayer;
import android.view.View;

import com.tellalor.digitStorageAndroid.FilePreviewActivity;

/**
 * A preview's player is ready: loading ends, the total time and the seek range are set and the
 * play button shows. Kind 0 (video) also fits the picture to the video's aspect ratio; kind 1 is
 * audio.
 */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final int kind;
    public final FilePreviewActivity activity;

    public PreparedListener(int kind, FilePreviewActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        FilePreviewActivity activity = this.activity;
        activity.hideLoading();
        int duration = mp.getDuration();
        if (activity.totalTime != null) {
            activity.totalTime.setText(FilePreviewActivity.formatTime(duration));
        }
        if (activity.videoDuration != null) {
            activity.videoDuration.setText(FilePreviewActivity.formatTime(duration));
        }
        if (activity.videoSeekBar != null) {
            activity.videoSeekBar.setMax(duration);
        }
        if (activity.videoProgress != null) {
            activity.videoProgress.setVisibility(View.GONE);
        }
        if (activity.videoControls != null) {
            activity.videoControls.setVisibility(View.VISIBLE);
        }
        if (activity.playButton != null) {
            activity.playButton.setVisibility(View.VISIBLE);
        }
        if (this.kind == 0) {
            activity.applyAspectRatio(mp.getVideoWidth(), mp.getVideoHeight());
        }
    }
}
