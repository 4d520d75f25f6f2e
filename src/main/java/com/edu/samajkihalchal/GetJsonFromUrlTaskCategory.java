package com.edu.samajkihalchal;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.os.AsyncTask;

/**
 * Fetches one page of a category's news and hands the reply to categorynews, or to the video tab
 * of ListViewActivity, with a progress dialog while it loads when asked for one.
 */
public class GetJsonFromUrlTaskCategory extends AsyncTask<Void, Void, String> {

    private final Activity activity;
    private final String url;
    private final boolean showDialog;
    private ProgressDialog dialog;

    public GetJsonFromUrlTaskCategory(Activity activity, String url, String catid, int page, boolean showDialog) {
        this.activity = activity;
        this.url = Uri.parse(url).buildUpon().appendQueryParameter("catid", catid)
                .appendQueryParameter("page", String.valueOf(page)).build().toString();
        this.showDialog = showDialog;
    }

    @Override
    protected void onPreExecute() {
        if (showDialog) {
            dialog = ProgressDialog.show(activity, null, "Loading...");
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        return GetJsonFromUrlTask.fetch(url);
    }

    @Override
    protected void onPostExecute(String result) {
        if (dialog != null) {
            dialog.dismiss();
        }
        if (activity instanceof categorynews) {
            ((categorynews) activity).parseJsonResponse(result);
        } else {
            ((ListViewActivity) activity).parseJsonResponseVideolist(result);
        }
    }
}
