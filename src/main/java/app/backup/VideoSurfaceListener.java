package app.backup;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;

import com.tellalor.digitStorageAndroid.FilePreviewActivity;

/**
 * Starts the video preview once its TextureView has a surface: a player for the video's URI is
 * prepared asynchronously and draws into that surface; it is released when the surface goes.
 */
public final class VideoSurfaceListener implements TextureView.SurfaceTextureListener {
    public final FilePreviewActivity activity;
    public final Uri uri;

    public VideoSurfaceListener(FilePreviewActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        FilePreviewActivity activity = this.activity;
        try {
            // Any failure during setup, such as an unreadable source, lands in the catch and shows
            // an error.
            MediaPlayer player = new MediaPlayer();
            player.setDataSource(activity, this.uri);
            // The Surface wraps this SurfaceTexture, which stops being valid once
            // onSurfaceTextureDestroyed runs.
            player.setSurface(new Surface(surface));
            player.setOnPreparedListener(new PreparedListener(0, activity));
            player.setOnErrorListener(new PlaybackErrorListener(0, activity));
            player.setOnCompletionListener(new PlaybackCompletionListener(activity, player, 1));
            // Preparing asynchronously keeps the main thread free; PreparedListener is called once
            // the player is ready.
            player.prepareAsync();
            // The player is stored only after setup succeeded, so the destroy callback only
            // releases a player that got this far.
            activity.mediaPlayer = player;
        } catch (Exception e) {
            activity.showError("视频播放初始化失败");
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        FilePreviewActivity activity = this.activity;
        // Progress updates are stopped before the player is released, so none runs against a
        // released player.
        activity.mainHandler.removeCallbacks(activity.progressUpdater);
        activity.playing = false;
        MediaPlayer player = activity.mediaPlayer;
        if (player != null) {
            // The player is released and cleared, so a later surface starts with a new player.
            player.release();
            activity.mediaPlayer = null;
        }
        // Returning true tells TextureView that the SurfaceTexture may be released now.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }
}
