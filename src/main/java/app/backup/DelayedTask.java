package app.backup;

import android.media.MediaPlayer;

import com.tellalor.digitStorageAndroid.FilePreviewActivity;

/**
 * Repeating UI task. Kind 9: the preview's playback progress; while the player plays it moves the
 * seek bar and the elapsed time, then runs again after 500 ms.
 */
public final class DelayedTask implements Runnable {
    public final int kind;
    public final Object target;

    public DelayedTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        FilePreviewActivity activity = (FilePreviewActivity) this.target;
        MediaPlayer player = activity.mediaPlayer;
        // Stops rescheduling once the player is gone or paused. Playback that starts again has to
        // post this runnable again.
        if (player == null || !activity.playing) {
            return;
        }
        int position = player.getCurrentPosition();
        if (activity.videoSeekBar != null) {
            activity.videoSeekBar.setProgress(position);
        }
        if (activity.currentTime != null) {
            activity.currentTime.setText(FilePreviewActivity.formatTime(position));
        }
        // Posts this same runnable, which gives one update every 500 ms while the player plays.
        activity.mainHandler.postDelayed(this, 500L);
    }
}
