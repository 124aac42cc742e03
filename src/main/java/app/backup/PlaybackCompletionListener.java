/*
 * Resets FilePreviewActivity's player controls when playback ends. It clears playing, shows the
 * play button, sets the play icon on the play/pause button and seeks the player back to 0. Both
 * mode branches carry out the same steps.
 */
package app.backup;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.tellalor.digitStorageAndroid.FilePreviewActivity;
import com.tellalor.digitStorageAndroid.R;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int mode;
    public final FilePreviewActivity activity;
    public final MediaPlayer player;
    
    public PlaybackCompletionListener(FilePreviewActivity activity, MediaPlayer player, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.player = player;
    }
    
    @Override 
    public final void onCompletion(MediaPlayer mp) {
        // Uses the player given at construction, not the mp argument passed to onCompletion.
        MediaPlayer player = this.player;
        FilePreviewActivity activity = this.activity;
        
        switch (mode) {
            case 0:
                // Update playing state
                activity.playing = false;
                
                // Show play button
                View playButton = activity.playButton;
                // The null checks let this run on a screen whose layout has no play button or no
                // play/pause button.
                if (playButton != null) {
                    playButton.setVisibility(View.VISIBLE);
                }
                
                // Update play/pause button icon
                ImageView playPauseButton = activity.playPauseButton;
                if (playPauseButton != null) {
                    playPauseButton.setImageResource(R.drawable.ic_play);
                }
                
                // Reset playback position to start
                player.seekTo(0);
                return;
                
            default:
                // Update playing state
                activity.playing = false;
                
                // Show play button
                View defaultPlayButton = activity.playButton;
                if (defaultPlayButton != null) {
                    defaultPlayButton.setVisibility(View.VISIBLE);
                }
                
                // Update play/pause button icon  
                ImageView defaultPlayPauseButton = activity.playPauseButton;
                if (defaultPlayPauseButton != null) {
                    defaultPlayPauseButton.setImageResource(R.drawable.ic_play);
                }
                
                // Reset playback position to start
                player.seekTo(0);
        }
    }
}
