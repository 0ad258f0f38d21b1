/*
 * Plays the video at the Intent's videoUrl, showing the imgUrl image in a cover view until the
 * player is prepared, then hides the cover and starts playback.
 */
package com.syvavel.student.ui;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.syvavel.student.R;
import com.syvavel.student.base.BaseActivity;
import com.syvavel.student.utils.ImageLoader;

/**
 * 播放回放视频，开始播放前显示封面
 */
public class PlayVideoActivity extends BaseActivity {
    private VideoView video;
    private ImageView cover;
    private String imgUrl, videoUrl;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_play_video;
    }

    @Override
    protected void onEvent() {
        video = findViewById(R.id.video);
        cover = findViewById(R.id.cover);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            imgUrl = extras.getString("imgUrl");
            videoUrl = extras.getString("videoUrl");
        }
        // The MediaController gives the user play, pause and seek controls over the VideoView.
        video.setMediaController(new MediaController(this));
        // Playback starts only once the path is prepared, so the cover stays up while the video
        // loads.
        video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                cover.setVisibility(View.GONE);
                video.start();
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ImageLoader.loadImage(activity, imgUrl, cover);
        video.setVideoPath(videoUrl);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // stopPlayback releases the player so it does not keep decoding after the screen is gone.
        video.stopPlayback();
    }
}
