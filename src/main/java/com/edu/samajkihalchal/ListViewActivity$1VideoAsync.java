package com.edu.samajkihalchal;

import android.os.AsyncTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the code of the video that the embedded player cues.
 */
class ListViewActivity$1VideoAsync extends AsyncTask<Void, Void, String> {

    final ListViewActivity this$0;

    ListViewActivity$1VideoAsync(ListViewActivity activity) {
        this$0 = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        return GetJsonFromUrlTask.fetch(this$0.getString(R.string.Domain_name_api) + "video.php");
    }

    @Override
    protected void onPostExecute(String result) {
        try {
            this$0.YOUTUBE_VIDEO_CODE = new JSONObject(result).getJSONArray("video").getJSONObject(0).getString("video_code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
