package com.edu.samajkihalchal;

import android.os.AsyncTask;

/**
 * Top advert slider: fetches the adverts into AdvtImageUrlAL and AdvtImageUrlALcall, then starts
 * the slider with init().
 */
class ListViewActivity$2AdvtAsync extends AsyncTask<Void, Void, String> {

    final ListViewActivity this$0;

    ListViewActivity$2AdvtAsync(ListViewActivity activity) {
        this$0 = activity;
    }

    @Override
    protected String doInBackground(Void... params) {
        return GetJsonFromUrlTask.fetch(this$0.getString(R.string.Domain_name_api) + "advt.php");
    }

    @Override
    protected void onPostExecute(String result) {
        ListViewActivity$1AdvtAsync.readAdverts(this$0, result, this$0.AdvtImageUrlAL, this$0.AdvtImageUrlALcall);
        this$0.init();
    }
}
