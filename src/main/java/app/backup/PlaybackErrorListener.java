package app.backup;

import android.media.MediaPlayer;

import com.tellalor.digitStorageAndroid.FilePreviewActivity;

/**
 * The preview's player failed (kind 0 video, 1 audio): playback stops and the error panel shows;
 * the error counts as handled.
 */
public final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
    public final int kind;
    public final FilePreviewActivity activity;

    public PlaybackErrorListener(int kind, FilePreviewActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        FilePreviewActivity activity = this.activity;
        activity.playing = false;
        activity.mainHandler.removeCallbacks(activity.progressUpdater);
        activity.showError((this.kind == 0 ? "视频" : "音频") + "播放失败 (" + what + ", " + extra + ")");
        return true;
    }
}
