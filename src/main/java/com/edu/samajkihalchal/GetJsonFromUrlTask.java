package com.edu.samajkihalchal;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Fetches one news list and hands the reply to the latest (0) or home (1) tab of ListViewActivity,
 * with a progress dialog while it loads when asked for one.
 */
public class GetJsonFromUrlTask extends AsyncTask<Void, Void, String> {

    final Activity activity;
    private final String url;
    private final int tab;
    private final boolean showDialog;
    private ProgressDialog dialog;

    public GetJsonFromUrlTask(Activity activity, String url, int tab, boolean showDialog) {
        this.activity = activity;
        this.url = url;
        this.tab = tab;
        this.showDialog = showDialog;
    }

    /** Fetches url with no dialog, for subclasses that handle the reply in deliver. */
    GetJsonFromUrlTask(Activity activity, String url) {
        this(activity, url, 0, false);
    }

    /**
     * GETs url and returns the reply as UTF-8 text, or "" when it can't be had, which the parsers
     * then reject as they reject any bad reply.
     */
    static String fetch(String url) {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    protected void onPreExecute() {
        if (showDialog) {
            dialog = ProgressDialog.show(activity, null, "Loading...");
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        return fetch(url);
    }

    @Override
    protected void onPostExecute(String result) {
        // a screen left while loading has taken its dialog with it
        if (dialog != null && !activity.isDestroyed()) {
            dialog.dismiss();
        }
        deliver(result);
    }

    void deliver(String result) {
        if (tab == 0) {
            ((ListViewActivity) activity).parseJsonResponse(result);
        } else {
            ((ListViewActivity) activity).parseJsonResponseOne(result);
        }
    }
}
