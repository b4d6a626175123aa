/*
 * Handles media player errors for VideoPlayerActivity in one of two ways, chosen by whether
 * playback has started.
 */
package app.ui.handlers;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.Toast;

import com.appyet.activity.VideoPlayerActivity;

import core.common.util.ColorUtils;
import oman.weather.om.R;

public class VideoPlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final VideoPlayerActivity activity;

    public VideoPlayerErrorListener(VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Before playback starts, the URL is handed to an external app with the guessed MIME type
        // and this activity finishes. Returning true tells MediaPlayer the error was handled.
        if (!VideoPlayerActivity.isPlaybackStarted(this.activity)) {
            Toast.makeText(VideoPlayerActivity.getAppContext(this.activity), R.string.error_media_open, Toast.LENGTH_LONG).show();
            String mimetype = ColorUtils.getMimeType(VideoPlayerActivity.getVideoUrl(activity));
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(VideoPlayerActivity.getVideoUrl(activity)));
            // setType alone would clear the data URI
            intent.setDataAndType(intent.getData(), mimetype);
            this.activity.startActivity(intent);
            this.activity.finish();
            return true;
        }

        // After playback has started, only a toast is shown. Returning false lets MediaPlayer go
        // on to call its completion listener.
        Toast.makeText(VideoPlayerActivity.getAppContext(this.activity), R.string.error_media_playback, Toast.LENGTH_LONG).show();
        return false;
    }
}
