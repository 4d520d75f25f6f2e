/*
 * Detail screen that newsad and newsnotification reuse. onCreate sets the layout and the up
 * button, then calls show only when a HEADING extra is present; a subclass without one calls show
 * later itself. show fills the texts, loads the pictures, and either starts the embedded YouTube
 * player or hides it. The player's success callback cues videoId, which show sets before
 * initialize, so that order must stay.
 */
package com.edu.samajkihalchal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.squareup.picasso.Picasso;

/**
 * News detail: shows the item that the extras hand it (HEADING, DATETIME, IMAGE, DESC, atname,
 * atimage) and cues its VIDEOID in the embedded player.
 */
public class newssingle extends AppCompatActivity implements YouTubePlayer.OnInitializedListener {

    /**
     * Set by show just before the player is initialised and read in onInitializationSuccess; stays
     * null when the item has no video.
     */
    private String videoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_single);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Intent i = getIntent();
        // HEADING is the sign that the caller sent the full item; without it the screen waits for
        // a subclass to call show.
        if (i.getStringExtra("HEADING") != null) {
            show(i.getStringExtra("HEADING"), i.getStringExtra("DATETIME"), i.getStringExtra("IMAGE"), i.getStringExtra("DESC"),
                    i.getStringExtra("atname"), i.getStringExtra("atimage"), i.getStringExtra("VIDEOID"));
        }
    }

    /**
     * final so subclasses fill the screen exactly this way. The heading is HTML rendered to plain
     * text and trimmed; the description keeps its HTML formatting, and a null description shows as
     * empty. image must be a full address, while atimage is a bare upload name that gets the
     * Domain_name upload prefix.
     */
    final void show(String heading, String datetime, String image, String desc, String atname, String atimage, String video) {
        ((TextView) findViewById(R.id.heading)).setText(Html.fromHtml(heading).toString().trim());
        ((TextView) findViewById(R.id.datetime)).setText(datetime);
        ((TextView) findViewById(R.id.description)).setText(Html.fromHtml(desc == null ? "" : desc));
        ((TextView) findViewById(R.id.author)).setText(atname);
        // A null or empty image leaves the layout's own picture in place.
        if (image != null && !image.isEmpty()) {
            Picasso.with(this).load(image).into((ImageView) findViewById(R.id.image));
        }
        // The server's text "null" counts as no author picture, like null or empty.
        if (atimage != null && !atimage.isEmpty() && !atimage.equals("null")) {
            Picasso.with(this).load(getString(R.string.Domain_name) + "admin/upload/" + atimage).into((ImageView) findViewById(R.id.author_image));
        }
        YouTubePlayerSupportFragment player = (YouTubePlayerSupportFragment) getSupportFragmentManager().findFragmentById(R.id.youtube_fragment);
        // Blank, null or "null" means no video; otherwise surrounding spaces are trimmed, so "
        // vid029 " cues vid029.
        if (video != null && !video.trim().isEmpty() && !video.equals("null")) {
            videoId = video.trim();
            player.initialize(getString(R.string.Youtube_Api), this);
        } else {
            // Hiding the player's view keeps an empty player off the screen.
            player.getView().setVisibility(android.view.View.GONE);
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // When the player restored its own state, cueing again would reset it.
        if (!wasRestored) {
            player.cueVideo(videoId);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // error_player is a format string that takes the failure's name.
        Toast.makeText(this, String.format(getString(R.string.error_player), result.toString()), Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow acts as back, returning to whatever opened the detail.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
