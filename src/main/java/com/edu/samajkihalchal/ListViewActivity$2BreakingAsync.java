package com.edu.samajkihalchal;

import android.os.AsyncTask;
import android.text.Html;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Breaking news: fetches the headlines and runs them, one after another, in the ticker textView2.
 */
class ListViewActivity$2BreakingAsync extends AsyncTask<Void, Void, String> {

    final ListViewActivity this$0;

    ListViewActivity$2BreakingAsync(ListViewActivity activity) {
        this$0 = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        return GetJsonFromUrlTask.fetch(this$0.getString(R.string.Domain_name_api) + "breakingnews.php");
    }

    @Override
    protected void onPostExecute(String result) {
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
