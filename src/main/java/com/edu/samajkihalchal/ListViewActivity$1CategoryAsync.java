package com.edu.samajkihalchal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the news categories into categoryAL and cidAL, then builds the drawer menu.
 */
class ListViewActivity$1CategoryAsync extends GetJsonFromUrlTask {

    final ListViewActivity this$0;

    ListViewActivity$1CategoryAsync(ListViewActivity activity) {
        super(activity, activity.getString(R.string.Domain_name_api) + "category.php");
        this$0 = activity;
    }

    @Override
    void deliver(String result) {
        try {
            JSONArray categories = new JSONObject(result).getJSONArray("category");
            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = categories.getJSONObject(i);
                Integer cid = Integer.valueOf(category.getString("cid"));
                this$0.categoryAL.add(category.getString("category_name"));
                this$0.cidAL.add(cid);
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        this$0.navigationmenuload();
    }
}
