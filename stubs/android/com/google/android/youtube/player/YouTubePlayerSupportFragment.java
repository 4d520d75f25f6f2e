package com.google.android.youtube.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the embedded video player (the player is not rebuilt here): a plain view that shows
 * the video code cued on it. initialize starts the player at once when given a key, and reports
 * INVALID_KEY to the listener without one.
 */
public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider, YouTubePlayer {

    private TextView screen;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = new TextView(inflater.getContext());
        screen.setBackgroundColor(0xFF000000);
        screen.setTextColor(0xFFFFFFFF);
        screen.setPadding(8, 8, 8, 8);
        return screen;
    }

    public void initialize(String key, YouTubePlayer.OnInitializedListener listener) {
        if (key == null || key.isEmpty()) {
            listener.onInitializationFailure(this, YouTubeInitializationResult.INVALID_KEY);
        } else {
            listener.onInitializationSuccess(this, this, false);
        }
    }

    @Override
    public void cueVideo(String videoId) {
        if (screen == null) {
            throw new IllegalStateException("player released");
        }
        screen.setText("▶ " + videoId);
    }

    @Override
    public void release() {
        screen = null;
    }
}
