package com.google.android.youtube.player;

/**
 * Stand-in for the video player's API (the player is not rebuilt here): the player and the
 * callbacks that YouTubePlayerSupportFragment.initialize reports to.
 */
public interface YouTubePlayer {

    void cueVideo(String videoId);

    void release();

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
