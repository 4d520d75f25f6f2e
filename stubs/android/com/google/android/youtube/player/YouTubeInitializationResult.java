package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Stand-in for the video player's start result (the player is not rebuilt here). A missing key
 * cannot be mended by the user; a missing player service can, through the dialog.
 */
public enum YouTubeInitializationResult {
    INVALID_KEY, SERVICE_MISSING;

    public boolean isUserRecoverableError() {
        return this == SERVICE_MISSING;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage("The video player is missing: install it to watch videos.")
                .setPositiveButton(android.R.string.ok, null).create();
    }
}
