package com.edu.samajkihalchal;

import android.text.Html;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Breaking news: fetches the headlines and runs them, one after another, in the ticker textView2.
 */
class ListViewActivity$2BreakingAsync extends GetJsonFromUrlTask {

    final ListViewActivity this$0;

    ListViewActivity$2BreakingAsync(ListViewActivity activity) {
        super(activity, activity.getString(R.string.Domain_name_api) + "breakingnews.php");
        this$0 = activity;
    }

    @Override
    void deliver(String result) {
        StringBuilder ticker = new StringBuilder();
        try {
            JSONArray news = new JSONObject(result).getJSONArray("news");
            for (int i = 0; i < news.length(); i++) {
                ticker.append(Html.fromHtml(news.getJSONObject(i).getString("news_heading")).toString().trim()).append("   ◆   ");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this$0.tv.setText(ticker);
        this$0.tv.setOnClickListener(new ListViewActivity$2BreakingAsync$1(this));
    }
}
