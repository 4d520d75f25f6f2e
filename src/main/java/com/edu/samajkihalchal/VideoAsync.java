/*
 * Reads video.php and stores the first item's video_code in YOUTUBE_VIDEO_CODE on
 * ListViewActivity, touching no view. On a bad reply the field keeps its previous value, so
 * readers must allow for it still being unset.
 */
package com.edu.samajkihalchal;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the code of the video that the embedded player cues.
 */
class VideoAsync extends GetJsonFromUrlTask {

    final ListViewActivity listViewActivity;

    VideoAsync(ListViewActivity activity) {
        super(activity, activity.getString(R.string.Domain_name_api) + "video.php");
        listViewActivity = activity;
    }

    @Override
    void deliver(String result) {
        try {
            listViewActivity.YOUTUBE_VIDEO_CODE = new JSONObject(result).getJSONArray("video").getJSONObject(0).getString("video_code");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
