/*
 * Plays the video at the URL extra full-screen in a VideoView that starts itself once prepared.
 * playbackStarted records whether that point was reached. The static accessors expose it, the
 * address and appContext to code outside the class, such as the error listener built on this
 * activity.
 */
package com.appyet.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.VideoView;

import com.appyet.context.ApplicationContext;

import app.ui.handlers.StatusBarActivity;
import app.ui.handlers.VideoPlayerErrorListener;

public class VideoPlayerActivity extends StatusBarActivity {
    /**
     * False until the prepared callback runs; HandlersTest expects an error before that point to
     * be handled differently from one after it.
     */
    private boolean playbackStarted;
    private String videoUrl;

    public static boolean isPlaybackStarted(VideoPlayerActivity activity) {
        return activity.playbackStarted;
    }

    public static String getVideoUrl(VideoPlayerActivity activity) {
        return activity.videoUrl;
    }

    public static ApplicationContext getAppContext(VideoPlayerActivity activity) {
        return activity.appContext;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        videoUrl = getIntent().getStringExtra("URL");

        VideoView videoView = new VideoView(this);
        videoView.setOnErrorListener(new VideoPlayerErrorListener(this));
        videoView.setOnPreparedListener(mp -> {
            videoView.start();
            playbackStarted = true;
        });
        // Both listeners are set before the address, so a prepare or error that follows setting it
        // finds them in place.
        videoView.setVideoURI(Uri.parse(videoUrl));
        setContentView(videoView);
    }
}
