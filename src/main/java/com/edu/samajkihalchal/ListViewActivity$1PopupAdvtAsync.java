package com.edu.samajkihalchal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the popup advert and shows it with Showpopup when the server has one.
 */
class ListViewActivity$1PopupAdvtAsync extends GetJsonFromUrlTask {

    final ListViewActivity this$0;

    ListViewActivity$1PopupAdvtAsync(ListViewActivity activity) {
        super(activity, activity.getString(R.string.Domain_name_api) + "popupadvt.php");
        this$0 = activity;
    }

    @Override
    void deliver(String result) {
        try {
            JSONArray advts = new JSONObject(result).getJSONArray("advt");
            String image = advts.length() == 0 ? "" : advts.getJSONObject(0).optString("advt_image");
            if (!image.isEmpty() && !image.equals("null")) {
                this$0.Showpopup(this$0.getString(R.string.Domain_name) + "admin/upload/" + image);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
