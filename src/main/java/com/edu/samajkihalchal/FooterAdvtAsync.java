package com.edu.samajkihalchal;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Footer advert slider: fetches the adverts into AdvtImageUrlAL1 and AdvtImageUrlALcall1, then
 * starts the slider with initbootom().
 */
class FooterAdvtAsync extends GetJsonFromUrlTask {

    final ListViewActivity listViewActivity;

    FooterAdvtAsync(ListViewActivity activity) {
        super(activity, activity.getString(R.string.Domain_name_api) + "footeradvt.php");
        listViewActivity = activity;
    }

    /**
     * Adds each advert's picture address and phone number to the two parallel lists, in order.
     */
    static void readAdverts(ListViewActivity activity, String reply, ArrayList images, ArrayList calls) {
        try {
            JSONArray advts = new JSONObject(reply).getJSONArray("advt");
            for (int i = 0; i < advts.length(); i++) {
                JSONObject advt = advts.getJSONObject(i);
                String image = activity.getString(R.string.Domain_name) + "admin/upload/" + advt.getString("advt_image");
                String call = advt.getString("advt_call");
                images.add(image);
                calls.add(call);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    void deliver(String result) {
        readAdverts(listViewActivity, result, listViewActivity.AdvtImageUrlAL1, listViewActivity.AdvtImageUrlALcall1);
        listViewActivity.initbootom();
    }
}
