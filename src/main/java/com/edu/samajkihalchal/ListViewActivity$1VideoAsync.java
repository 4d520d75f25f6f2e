package com.edu.samajkihalchal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the code of the video that the embedded player cues.
 */
class ListViewActivity$1VideoAsync extends GetJsonFromUrlTask {

    final ListViewActivity this$0;

    ListViewActivity$1VideoAsync(ListViewActivity activity) {
        super(activity, activity.getString(R.string.Domain_name_api) + "video.php");
        this$0 = activity;
    }

    @Override
    void deliver(String result) {
        try {
            this$0.YOUTUBE_VIDEO_CODE = new JSONObject(result).getJSONArray("video").getJSONObject(0).getString("video_code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
