/*
 * Reads category.php into two parallel lists on ListViewActivity, names into categoryAL and ids
 * into cidAL, then has navigationmenuload build the drawer from them.
 */
package com.edu.samajkihalchal;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the news categories into categoryAL and cidAL, then builds the drawer menu.
 */
class CategoryAsync extends GetJsonFromUrlTask {

    final ListViewActivity listViewActivity;

    CategoryAsync(ListViewActivity activity) {
        super(activity, activity.getString(R.string.Domain_name_api) + "category.php");
        listViewActivity = activity;
    }

    @Override
    void deliver(String result) {
        try {
            JSONArray categories = new JSONObject(result).getJSONArray("category");
            for (int i = 0; i < categories.length(); i++) {
                JSONObject category = categories.getJSONObject(i);
                // The id is parsed before either add, so a non-numeric cid stops the loop with
                // neither list grown and both keep the same length; items before it stay.
                Integer cid = Integer.valueOf(category.getString("cid"));
                listViewActivity.categoryAL.add(category.getString("category_name"));
                listViewActivity.cidAL.add(cid);
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
        }
        // Runs after a failed parse too, so the drawer is built from whatever was read.
        listViewActivity.navigationmenuload();
    }
}
