/*
 * Opened with only NEWSID, so super.onCreate finds no HEADING and skips show, leaving the layout
 * empty. This class then fetches singlenews.php for that id and passes the first item to show,
 * which fills the screen when the reply arrives.
 */
package com.edu.samajkihalchal;

import android.os.AsyncTask;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Notification detail: has only the NEWSID, so it fetches that item and shows it as newssingle
 * does.
 */
public class newsnotification extends newssingle {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing NEWSID is appended as the text null.
        final String url = getString(R.string.Domain_name_api) + "singlenews.php?nid=" + getIntent().getStringExtra("NEWSID");
        // The anonymous subclass overrides deliver, so the reply comes here, not to
        // ListViewActivity's parsers; the thread pool executor keeps it from queueing behind other
        // AsyncTasks.
        new GetJsonFromUrlTask(this, url) {
            @Override
            void deliver(String result) {
                try {
                    JSONObject item = new JSONObject(result).getJSONArray("news").getJSONObject(0);
                    String image = item.getString("news_image");
                    // The picture is mapped as in TopAdAsync; author_image goes through bare
                    // because show adds the upload prefix itself.
                    show(item.getString("news_heading"), item.getString("news_date") + " " + item.getString("news_time"),
                            image.equals("null") ? "android.resource://com.edu.samajkihalchal/drawable/applogo"
                                    : getString(R.string.Domain_name) + "admin/upload/" + image,
                            item.getString("news_description"), item.getString("author_name"), item.getString("author_image"),
                            item.getString("news_video"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
