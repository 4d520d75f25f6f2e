package com.edu.samajkihalchal;

/**
 * Top advert slider: fetches the adverts into AdvtImageUrlAL and AdvtImageUrlALcall, then starts
 * the slider with init().
 */
class AdvtAsync extends GetJsonFromUrlTask {

    final ListViewActivity listViewActivity;

    AdvtAsync(ListViewActivity activity) {
        super(activity, activity.getString(R.string.Domain_name_api) + "advt.php");
        listViewActivity = activity;
    }

    @Override
    void deliver(String result) {
        FooterAdvtAsync.readAdverts(listViewActivity, result, listViewActivity.AdvtImageUrlAL, listViewActivity.AdvtImageUrlALcall);
        listViewActivity.init();
    }
}
