/*
 * Reads topnews.php and uses only the first item of its news array. Its banner_image goes into
 * topimage, and its other fields are packed into a TopAdClickListener so a tap opens newsad with
 * them. A reply lacking that item or any key read here throws before the listener is set, leaving
 * topimage without a tap action.
 */
package com.edu.samajkihalchal;

import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Top advert: fetches the top news item, shows its banner in topimage, and makes a tap open that
 * item in newsad.
 */
class TopAdAsync extends GetJsonFromUrlTask {

    final ListViewActivity listViewActivity;

    TopAdAsync(ListViewActivity activity) {
        super(activity, activity.getString(R.string.Domain_name_api) + "topnews.php");
        listViewActivity = activity;
    }

    @Override
    void deliver(String result) {
        try {
            JSONObject item = new JSONObject(result).getJSONArray("news").getJSONObject(0);
            String upload = listViewActivity.getString(R.string.Domain_name) + "admin/upload/";
            String image = item.getString("news_image");
            // For news_image "news7.png" this gives Domain_name + "admin/upload/news7.png"; the
            // text "null" gives the bundled app logo resource instead.
            String imageUrl = image.equals("null") ? "android.resource://com.edu.samajkihalchal/drawable/applogo" : upload + image;
            // The banner shows banner_image; the news picture is only passed on to the detail.
            Picasso.with(listViewActivity).load(upload + item.getString("banner_image")).into(listViewActivity.topimage);
            listViewActivity.topimage.setOnClickListener(new TopAdClickListener(this, item.getString("nid"), imageUrl,
                    item.getString("news_heading"), item.getString("news_description"),
                    item.getString("news_date") + " " + item.getString("news_time"), item.getString("news_video")));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
