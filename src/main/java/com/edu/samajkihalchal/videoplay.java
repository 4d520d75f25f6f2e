/*
 * Plays a video from a fixed web address in a VideoView with standard playback controls, starting
 * as soon as the screen is created.
 */
package com.edu.samajkihalchal;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

public class videoplay extends AppCompatActivity {
    VideoView vid;
    ProgressDialog pd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videplay);
        vid = findViewById(R.id.videoView);
        MediaController mediaController = new MediaController(this);
        // The MediaController adds the play, pause and seek bar overlay to the view.
        vid.setMediaController(mediaController);
        Uri video = Uri.parse("http://news.example/videonnew.mp4");
        vid.setVideoURI(video);
        vid.start();

    }

    public void playVideo(View view) {

    }
}
