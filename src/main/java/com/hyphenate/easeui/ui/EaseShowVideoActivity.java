/*
 * Picks a video source from the intent. It prefers the local path when that file exists, streams
 * the remote path otherwise, and with neither shows a toast and closes. Playback starts at once
 * with standard controls.
 */
package com.hyphenate.easeui.ui;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.hyphenate.easeui.R;

import java.io.File;

/**
 * Plays the video of a video message: the local file ("localpath") when it is on the phone,
 * otherwise the uploaded one ("remotepath").
 */
public class EaseShowVideoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ease_activity_show_video);
        VideoView videoView = findViewById(R.id.video_view);
        findViewById(R.id.iv_video_back).setOnClickListener(v -> finish());
        String localPath = getIntent().getStringExtra("localpath");
        String remotePath = getIntent().getStringExtra("remotepath");
        // A local path whose file no longer exists falls through to the remote path.
        if (!TextUtils.isEmpty(localPath) && new File(localPath).exists()) {
            videoView.setVideoPath(localPath);
        } else if (!TextUtils.isEmpty(remotePath)) {
            videoView.setVideoURI(Uri.parse(remotePath));
        } else {
            Toast.makeText(this, R.string.video_not_found, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        videoView.setMediaController(new MediaController(this));
        // When playback ends, seeking to 0 leaves the video at its start, ready to play again from
        // the controller.
        videoView.setOnCompletionListener(mp -> videoView.seekTo(0));
        videoView.start();
    }
}
