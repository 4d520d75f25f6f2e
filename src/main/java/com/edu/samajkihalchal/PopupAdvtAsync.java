/*
 * Reads popupadvt.php and, when the first advert names a picture, calls Showpopup on
 * ListViewActivity with the full upload address; in any other case nothing is shown.
 */
package com.edu.samajkihalchal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the popup advert and shows it with Showpopup when the server has one.
 */
class PopupAdvtAsync extends GetJsonFromUrlTask {

    final ListViewActivity listViewActivity;

    PopupAdvtAsync(ListViewActivity activity) {
        super(activity, activity.getString(R.string.Domain_name_api) + "popupadvt.php");
        listViewActivity = activity;
    }

    @Override
    void deliver(String result) {
        try {
            JSONArray advts = new JSONObject(result).getJSONArray("advt");
            // An empty array gives "", and the check below also drops a missing or empty
            // advt_image and the text "null".
            String image = advts.length() == 0 ? "" : advts.getJSONObject(0).optString("advt_image");
            if (!image.isEmpty() && !image.equals("null")) {
                listViewActivity.Showpopup(listViewActivity.getString(R.string.Domain_name) + "admin/upload/" + image);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
