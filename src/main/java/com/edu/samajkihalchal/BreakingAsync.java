/*
 * Turns the breakingnews.php reply into one text for the ticker textView2 on ListViewActivity,
 * reached through GetJsonFromUrlTask's fetch-then-deliver path. Each headline has its HTML markup
 * rendered to plain text and trimmed, then gets the diamond separator, so the text also ends with
 * a separator.
 */
package com.edu.samajkihalchal;

import android.text.Html;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Breaking news: fetches the headlines and runs them, one after another, in the ticker textView2.
 */
class BreakingAsync extends GetJsonFromUrlTask {

    final ListViewActivity listViewActivity;

    BreakingAsync(ListViewActivity activity) {
        super(activity, activity.getString(R.string.Domain_name_api) + "breakingnews.php");
        listViewActivity = activity;
    }

    @Override
    void deliver(String result) {
        StringBuilder ticker = new StringBuilder();
        try {
            JSONArray news = new JSONObject(result).getJSONArray("news");
            for (int i = 0; i < news.length(); i++) {
                // Headlines keep the server's order, so a reply listing items 28, 21 and 7 scrolls
                // in that order.
                ticker.append(Html.fromHtml(news.getJSONObject(i).getString("news_heading")).toString().trim()).append("   ◆   ");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // After a parse error the headlines read before it stay; with none read the ticker is
        // emptied, and the listener is set either way.
        listViewActivity.tv.setText(ticker);
        listViewActivity.tv.setOnClickListener(new BreakingClickListener(this));
    }
}
