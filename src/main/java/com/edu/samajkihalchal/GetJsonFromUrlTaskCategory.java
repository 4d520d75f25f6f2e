package com.edu.samajkihalchal;

import android.app.Activity;
import android.net.Uri;

/**
 * Fetches one page of a category's news and hands the reply to categorynews, or to the video tab
 * of ListViewActivity, with a progress dialog while it loads when asked for one.
 */
public class GetJsonFromUrlTaskCategory extends GetJsonFromUrlTask {

    public GetJsonFromUrlTaskCategory(Activity activity, String url, String catid, int page, boolean showDialog) {
        super(activity, Uri.parse(url).buildUpon().appendQueryParameter("catid", catid)
                .appendQueryParameter("page", String.valueOf(page)).build().toString(), 0, showDialog);
    }

    @Override
    void deliver(String result) {
        if (activity instanceof categorynews) {
            ((categorynews) activity).parseJsonResponse(result);
        } else {
            ((ListViewActivity) activity).parseJsonResponseVideolist(result);
        }
    }
}
