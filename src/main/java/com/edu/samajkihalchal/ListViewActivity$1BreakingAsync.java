package com.edu.samajkihalchal;

import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Top advert: fetches the top news item, shows its banner in topimage, and makes a tap open that
 * item in newsad.
 */
class ListViewActivity$1BreakingAsync extends GetJsonFromUrlTask {

    final ListViewActivity this$0;

    ListViewActivity$1BreakingAsync(ListViewActivity activity) {
        super(activity, activity.getString(R.string.Domain_name_api) + "topnews.php");
        this$0 = activity;
    }

    @Override
    void deliver(String result) {
        try {
            JSONObject item = new JSONObject(result).getJSONArray("news").getJSONObject(0);
            String upload = this$0.getString(R.string.Domain_name) + "admin/upload/";
            String image = item.getString("news_image");
            String imageUrl = image.equals("null") ? "android.resource://com.edu.samajkihalchal/drawable/applogo" : upload + image;
            Picasso.with(this$0).load(upload + item.getString("banner_image")).into(this$0.topimage);
            this$0.topimage.setOnClickListener(new ListViewActivity$1BreakingAsync$1(this, item.getString("nid"), imageUrl,
                    item.getString("news_heading"), item.getString("news_description"),
                    item.getString("news_date") + " " + item.getString("news_time"), item.getString("news_video")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
