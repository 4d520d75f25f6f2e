/*
 * Lists the news of one category, fetched page by page as the user scrolls. The category id
 * arrives as an int extra and is kept as a string. onCreate requests the first page, and LoadMore
 * requests later pages when the list comes to rest at its bottom. parseJsonResponse appends each
 * fetched item to the adapter's News list for display. It also appends the item to eight parallel
 * lists that keep the full fields at the same index, so a tap at a position can pass the whole
 * item to newssingle.
 */
package com.edu.samajkihalchal;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class categorynews extends AppCompatActivity implements AbsListView.OnScrollListener {
    /**
     * The eight lists below grow together in parseJsonResponse and must stay index-aligned with
     * newsesCat; the click handler reads all of them by the tapped position.
     */
    private final ArrayList NewsIdArrayList = new ArrayList();
    private final ArrayList HeadingArrayList = new ArrayList();
    private final ArrayList DescriptionArrayList = new ArrayList();
    private final ArrayList DatetimeArrayList = new ArrayList();
    private final ArrayList ImageURLArrayList = new ArrayList();
    private final ArrayList VideoIdArrayList = new ArrayList();
    private final ArrayList Authorname = new ArrayList();
    private final ArrayList Authorimage = new ArrayList();

    private ArrayAdapter<News> adapterCat;
    private ArrayList<News> newsesCat;
    private ListView listview;
    /**
     * Last state from onScrollStateChanged; only SCROLL_STATE_IDLE lets the bottom check load a
     * page.
     */
    private int currentScrollState;
    private String Catid;
    /**
     * Page of the latest request; it starts at 1 for the first load, so the first scroll to the
     * bottom asks for page 2.
     */
    private int Pgnumber=1;
    private ProgressBar spinner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.categorynews);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        final androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);


        // Ads
        AdView mAdView = findViewById(R.id.adViewother);
        final AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Memory management
        Runtime.getRuntime().gc();
        System.gc();

        Intent i=getIntent();
        // A missing extra gives 0, which becomes the category id string "0".
        int p=i.getIntExtra("NEWSID",0);

        // The list view is looked up first because setListViewAdapter attaches the adapter and
        // footer to it.
        listview = findViewById(R.id.ListviewCat);

        // adding footer to list
        setListViewAdapter();

        Catid=p+"";

        // do url request and fill list
        if (isInternetOn()) {
            // The first page uses a different script from LoadMore, with page 1 and a true flag,
            // where later pages pass false.
            new GetJsonFromUrlTaskCategory(this, getString(R.string.Domain_name_api)+"categorynewsdemo.php", Catid,1,true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        spinner = findViewById(R.id.progressBar);
}

    // initialize adapter for section one
    private void setListViewAdapter() {
        // newsesCat is the adapter's backing list; parseJsonResponse adds to it and then calls
        // notifyDataSetChanged.
        newsesCat = new ArrayList<>();
        adapterCat =new CustomListViewAdapter(this, newsesCat);
        listview.setAdapter(adapterCat);

        ViewGroup footer = (ViewGroup) getLayoutInflater().inflate(R.layout.footer_categoryone, listview, false);
        // not selectable: a tap on it would index past the end of the news lists
        listview.addFooterView(footer, null, false);
    }

    // method to parse data
    public void parseJsonResponse(String jsonString){
        try {
            JSONObject rootJsonObject = new JSONObject(jsonString);
            // The news field is read as a string and then parsed again as an array.
            JSONArray newsArray = new JSONArray(rootJsonObject.getString("news"));

            // An empty array adds nothing but still hides the spinner and refreshes the adapter. A
            // missing key throws JSONException, which ends the loop, keeps the rows already added
            // and skips every step after the loop.
            for(int i=0; i<newsArray.length(); ++i){
                JSONObject newsObj = newsArray.getJSONObject(i);

                News news = new News();

                String heading = newsObj.getString("news_heading");
                String desc = newsObj.getString("news_description");
                String image = newsObj.getString("news_image");

                String date= newsObj.getString("news_date");
                String time= newsObj.getString("news_time");
                String newsid = newsObj.getString("nid");

                String aname = newsObj.getString("author_name");
                String aimage = newsObj.getString("author_image");
                String ytbvideoid=newsObj.getString("news_video");

                String datetime= date+" "+time;

                String url;
                // A JSON null read with getString comes back as the text "null", which selects the
                // bundled logo instead of an upload URL.
                if(image.equals("null"))
                    url="android.resource://com.edu.samajkihalchal/drawable/applogo";
                else
                    url= getString(R.string.Domain_name)+"admin/upload/"+ image;

                // Html.fromHtml turns the markup into plain text, so the heading and description
                // are stored without tags.
                Spanned result = Html.fromHtml(heading);
                String heading1 = result.toString();

                result = Html.fromHtml(desc);
                String description = result.toString();

                // Shorting description
                String shdesc;

                // An empty description stays empty, one under 150 chars is kept whole, and a
                // longer one is cut to its first 150 chars. The ellipsis is added later in every
                // case, so an empty description shows just three dots and a 200-char one shows 153
                // chars.
                if(description.length()<1)
                    shdesc="";
                else if(description.length()<150)
                    shdesc=description;
                else
                    shdesc=description.substring(0, 150);

                // These appends happen for every item added to newsesCat, in the same order, which
                // keeps positions matching when a row is tapped.
                NewsIdArrayList.add(newsid);
                HeadingArrayList.add(heading1);
                DescriptionArrayList.add(description);
                ImageURLArrayList.add(url);
                DatetimeArrayList.add(datetime);
                VideoIdArrayList.add(ytbvideoid);
                Authorname.add(aname);
                Authorimage.add(aimage);

                shdesc=shdesc+"...";

                // saving in newses
                news.setHeading(heading1);
                news.setImageUrl(url);
                news.setDescription(shdesc);
                news.setDatetime(datetime);
                newsesCat.add(news);
            }

            if (spinner.getVisibility()==View.VISIBLE) {
                spinner.setVisibility(View.GONE);
            }

            // The listener is set again after each page; it reads the parallel lists at tap time,
            // so it sees every row added so far.
            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

                    String newsid = NewsIdArrayList.get(pos).toString();
                    String urli = ImageURLArrayList.get(pos).toString();
                    String title = HeadingArrayList.get(pos).toString();
                    String desc = DescriptionArrayList.get(pos).toString();
                    String datet = DatetimeArrayList.get(pos).toString();
                    String video = VideoIdArrayList.get(pos).toString();
                    String aname = Authorname.get(pos).toString();
                    String aimage = Authorimage.get(pos).toString();

                    Intent spnews = new Intent(categorynews.this,newssingle.class);
                    spnews.putExtra("NEWSID",newsid);
                    spnews.putExtra("IMAGE", urli);
                    spnews.putExtra("HEADING", title);
                    spnews.putExtra("DESC", desc);
                    spnews.putExtra("DATETIME",datet);
                    spnews.putExtra("VIDEOID", video);
                    spnews.putExtra("atname",aname);
                    spnews.putExtra("atimage", aimage);
                    startActivity(spnews);
                }
            });

            // The scroll listener is attached only after a page has been parsed, so bottom
            // detection starts with the first result.
            listview.setOnScrollListener(this);
            adapterCat.notifyDataSetChanged();

        } catch (JSONException e) {
            // do exception handling
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {

            onBackPressed();

            Runtime.getRuntime().gc();
            System.gc();

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void LoadMore() {
        // Later pages come from categorynews.php with the current Pgnumber, which
        // isScrollCompleted has already raised.
        new GetJsonFromUrlTaskCategory(this, getString(R.string.Domain_name_api)+"categorynews.php", Catid, Pgnumber,false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int i) {
        // The bottom check runs only when the scroll state changes; onScroll is left empty.
        currentScrollState = i;
        isScrollCompleted(view);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // no implementation
    }

    // Detecting bottom of the list
    private void isScrollCompleted(AbsListView view) {
        // canScrollVertically(1) is false once the list cannot move further down. Together with
        // the idle state, each stop at the bottom raises the page by one and starts another fetch.
        if (!view.canScrollVertically(1)) {
            if (currentScrollState==SCROLL_STATE_IDLE) {
                Pgnumber = Pgnumber + 1;
                spinner.setVisibility(View.VISIBLE);
                LoadMore();
            }
        }
    }

    // Checking internet connection of the user
    private boolean isInternetOn() {

        boolean res=false;

        // get Connectivity Manager object to check connection
        ConnectivityManager connec =(ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        // The device counts as online when either mobile or wifi is connected or connecting; a
        // null from stateOf matches nothing.
        NetworkInfo.State mobile = error404.stateOf(connec, ConnectivityManager.TYPE_MOBILE);
        NetworkInfo.State wifi = error404.stateOf(connec, ConnectivityManager.TYPE_WIFI);

        // Check for network connections
        if ( mobile == NetworkInfo.State.CONNECTED ||
                mobile == NetworkInfo.State.CONNECTING ||
                wifi == NetworkInfo.State.CONNECTING ||
                wifi == NetworkInfo.State.CONNECTED ) {

            // if connected with internet
            res=true;
        } else if (
                mobile == NetworkInfo.State.DISCONNECTED ||
                        wifi == NetworkInfo.State.DISCONNECTED ) {

            // Opens the error screen and still returns false, so onCreate starts no request.
            startActivity(new Intent(this, error404.class));
        }
        return res;
    }

}
