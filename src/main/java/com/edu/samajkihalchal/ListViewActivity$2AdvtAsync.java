package com.edu.samajkihalchal;

/**
 * Top advert slider: fetches the adverts into AdvtImageUrlAL and AdvtImageUrlALcall, then starts
 * the slider with init().
 */
class ListViewActivity$2AdvtAsync extends GetJsonFromUrlTask {

    final ListViewActivity this$0;

    ListViewActivity$2AdvtAsync(ListViewActivity activity) {
        super(activity, activity.getString(R.string.Domain_name_api) + "advt.php");
        this$0 = activity;
    }

    @Override
    void deliver(String result) {
        ListViewActivity$1AdvtAsync.readAdverts(this$0, result, this$0.AdvtImageUrlAL, this$0.AdvtImageUrlALcall);
        this$0.init();
    }
}
