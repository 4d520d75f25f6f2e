/*
 * Main news screen: an activity with a drawer and tabs that shows three tabbed news lists, two
 * auto-scrolling ad sliders, two banner ads, a popup ad and a YouTube player. onCreate builds the
 * toolbar, drawer and tabs, seeds the parallel lists with a placeholder and attaches the adapters.
 * Then, if the intent has no extras and the device is online, it starts the background tasks that
 * fetch the feeds and ads. If extras are present, it only forwards a NEWSID extra to
 * newsnotification. The parse methods turn a JSON feed into News rows for an adapter, plus
 * parallel per-field lists that the row click handlers read by position to build the extras for
 * newssingle. The ad lists, category lists and YOUTUBE_VIDEO_CODE are package-visible, and init,
 * initbootom and navigationmenuload read them at call time, so those lists must be filled first.
 */
package com.edu.samajkihalchal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the YouTube player's initialization listener; onCreate passes this activity to the
 * player fragment's initialize call.
 */
public class ListViewActivity extends AppCompatActivity implements YouTubePlayer.OnInitializedListener{

    private TabHost host;
    private ListView listview,listview2,listview4;
    private final ArrayList BreakingNewsAL=new ArrayList<Object>();
    /**
     * Image URLs for the top slider; this list and the one below are passed together to
     * SlidingImage_Adapter in init, which uses this list's size as the page count.
     */
    final ArrayList AdvtImageUrlAL=new ArrayList<Object>();
    final ArrayList AdvtImageUrlALcall=new ArrayList<Object>();
    /**
     * Footer slider counterparts of the two lists above, used the same way by initbootom.
     */
    final ArrayList AdvtImageUrlAL1=new ArrayList<Object>();
    final ArrayList AdvtImageUrlALcall1=new ArrayList<Object>();
    /**
     * Parallel per-field lists for the first tab: entry i of each list describes the same story,
     * and entry 0 is the AddZero placeholder, so the first story sits at index 1.
     */
    private final ArrayList NewsIdAL=new ArrayList<Object>();
    private final ArrayList HeadingAL=new ArrayList<Object>();
    private final ArrayList DescriptionAL=new ArrayList<Object>();
    private final ArrayList DatetimeAL=new ArrayList<Object>();
    private final ArrayList ImageURLAL=new ArrayList<Object>();
    private final ArrayList Authorname=new ArrayList<Object>();
    private final ArrayList Authorimage=new ArrayList<Object>();
    private final ArrayList VideoIdAL=new ArrayList<Object>();
    /**
     * VideoIdAL1 through Authorimage1 follow the same scheme for the second tab and are read by
     * listview2's click handler.
     */
    private final ArrayList VideoIdAL1=new ArrayList<Object>();
    private final ArrayList NewsIdAL1=new ArrayList<Object>();
    private final ArrayList HeadingAL1=new ArrayList<Object>();
    private final ArrayList DescriptionAL1=new ArrayList<Object>();
    private final ArrayList DatetimeAL1=new ArrayList<Object>();
    private final ArrayList ImageURLAL1=new ArrayList<Object>();
    private final ArrayList Authorname1=new ArrayList<Object>();
    private final ArrayList Authorimage1=new ArrayList<Object>();
    /**
     * Authorname2 through ImageURLAL2 hold the third tab's stories; listview4 has no header, so
     * its handler adds 1 to the position to step over the placeholder.
     */
    private final ArrayList Authorname2=new ArrayList<Object>();
    private final ArrayList Authorimage2=new ArrayList<Object>();
    private final ArrayList VideoIdAL2=new ArrayList<Object>();
    private final ArrayList NewsIdAL2=new ArrayList<Object>();
    private final ArrayList HeadingAL2=new ArrayList<Object>();
    private final ArrayList DescriptionAL2=new ArrayList<Object>();
    private final ArrayList DatetimeAL2=new ArrayList<Object>();
    private final ArrayList ImageURLAL2=new ArrayList<Object>();
    /**
     * Category names and ids, read pairwise by navigationmenuload; each cidAL entry must be an
     * Integer because it is cast to become a menu item id.
     */
    final ArrayList categoryAL=new ArrayList<Object>();
    final ArrayList cidAL=new ArrayList<Object>();
    private final ArrayList NewsIdAL3=new ArrayList<Object>();
    private final ArrayList HeadingAL3=new ArrayList<Object>();
    private final ArrayList DescriptionAL3=new ArrayList<Object>();
    private final ArrayList DatetimeAL3=new ArrayList<Object>();
    private final ArrayList ImageURLAL3=new ArrayList<Object>();
    private final ArrayList VideoIdAL3=new ArrayList<Object>();
    /**
     * Row models for the three adapters. They get no placeholder, so story k is row k here while
     * its extras sit at index k + 1 of the parallel lists.
     */
    private ArrayList<News> newses;
    private ArrayList<News> newsesOne;
    private ArrayList<News> newsesThree;


    private ArrayAdapter<News> adapter;
    private ArrayAdapter<News> adapterOne;
    private ArrayAdapter<News> adapterThree;

    private Toolbar toolbar;
    TextView tv;
    private TextView TV1,Tload;
    private LinearLayout l1,l2;
    private WebView webView;
    private DrawerLayout mDrawer;
    private ActionBarDrawerToggle drawerToggle;
    private NavigationView nvDrawer;
    private ViewPager mPager,footerpager;
    CirclePageIndicator indicator,findicator;
    ImageView topimage;
    /**
     * Page the next timer tick moves the top slider to; both the tick and onPageSelected advance
     * it.
     */
    private int currentPage = 0;
    /**
     * Top slider page count, set from AdvtImageUrlAL's size when init runs; currentPage wraps back
     * to 0 when it reaches this value.
     */
    private int NUM_PAGES =0;
    /**
     * Footer slider equivalents of currentPage and NUM_PAGES, driven by initbootom.
     */
    private int currentFooterPage = 0;
    private int NUM_FOOTER_PAGES =0;
    /**
     * Created by init and initbootom and cancelled in onDestroy; each Timer runs its schedule on a
     * background thread of its own.
     */
    private Timer swipeTimer, footerSwipeTimer;
    /**
     * Both banners are loaded with one request in onCreate and are paused, resumed and destroyed
     * together.
     */
    private AdView mAdView,mAdViewfooter;
    private  int j=0;
    /**
     * Read only by the delayed cue in onInitializationSuccess, so the player gets whatever value
     * this field holds five seconds after initialization.
     */
    String YOUTUBE_VIDEO_CODE;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);

        //drawer layout
        toolbar = findViewById(R.id.toolbar);
        // Installing the toolbar first makes the getSupportActionBar calls that follow act on it.
        setSupportActionBar(toolbar);
        getSupportActionBar().setLogo(R.drawable.bhnlogo);
        // The empty title leaves only the logo showing beside the home button.
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        mDrawer = findViewById(R.id.drawer_layout);
        // Created only after mDrawer is found and the toolbar is installed, because the toggle is
        // built from both.
        drawerToggle = setupDrawerToggle();

        // Set the drawer toggle as the DrawerListener
        mDrawer.setDrawerListener(drawerToggle);

        // The drawer's items are added later by navigationmenuload; setupDrawerContent only
        // attaches the selection handler.
        nvDrawer = findViewById(R.id.nvView);
        // Setup drawer view
        setupDrawerContent(nvDrawer);

        host=findViewById(R.id.tabHost);
        // A TabHost obtained from a layout must have setup() called before any tab is added.
        host.setup();
        host.setPadding(0,0,0,0);

        // For TAB 1
        TabHost.TabSpec spec = host.newTabSpec("Tab One");
        // The tag "Tab One" given to this spec is the value onTabChanged compares against to show
        // or hide Tload.
        spec.setContent(R.id.tab1);
        spec.setIndicator(getString(R.string.Tab1));
        host.addTab(spec);
        // For TAB 2
        TabHost.TabSpec spec3=host.newTabSpec("Tab Two");
        spec3.setContent(R.id.tab2);
        spec3.setIndicator(getString(R.string.Tab2));
        host.addTab(spec3);
        //Tab For Video List
        TabHost.TabSpec spec6=host.newTabSpec("Tab Three");
        spec6.setContent(R.id.tab4);
        spec6.setIndicator(getString(R.string.Tab4));
        host.addTab(spec6);
        // tab title bold and text size
        TextView tv1 = host.getTabWidget().getChildAt(0).findViewById(android.R.id.title);
        TextView tv2 = host.getTabWidget().getChildAt(1).findViewById(android.R.id.title);
        TextView tv3 = host.getTabWidget().getChildAt(2).findViewById(android.R.id.title);
        tv1.setTypeface(null, Typeface.BOLD);
        tv2.setTypeface(null, Typeface.BOLD);
        tv3.setTypeface(null, Typeface.BOLD);
        tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tv3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // The placeholders must be in place before any feed is parsed, because every click handler
        // reads the parallel lists at an offset of one.
        AddZero();

        //ListView
        listview = findViewById(R.id.listview);
        listview2=findViewById(R.id.listview2);
        listview4=findViewById(R.id.listview4);
        // Runs after the three ListViews are found, since it attaches headers, footers and
        // adapters to them.
        setListViewAdapter();
        tv = findViewById(R.id.textView2);
        tv.setSelected(true);
        TV1=findViewById(R.id.textView5);
        Tload=findViewById(R.id.textView9);
        l1=findViewById(R.id.Linearlayout);
        l2=findViewById(R.id.Linear);
        topimage=findViewById(R.id.topad);
        mPager = findViewById(R.id.pager);
        footerpager=findViewById(R.id.pagerbttom);
        mAdView = findViewById(R.id.adView);
        mAdViewfooter=findViewById(R.id.adViewfooter);
        // One request object serves both banner ads.
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        mAdViewfooter.loadAd(adRequest);

        indicator = findViewById(R.id.indicator);
        findicator=findViewById(R.id.findicator);

        // Tapping Tload switches to the second tab, index 1.
        Tload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                host.setCurrentTab(1);
            }
        });

        //Change Dynamic visibility of Tload view
        host.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {

                // Tload is shown only while the first tab is current.
                if (tabId.equals("Tab One")) {
                    Tload.setVisibility(View.VISIBLE);
                } else Tload.setVisibility(View.GONE);
            }
        });

        //notification redirect
        if (getIntent().getExtras() != null) {
            // With extras present, this branch only forwards a NEWSID extra to newsnotification
            // while online; no feeds, ads or player are loaded here, and a failed check may open
            // the error404 screen instead.
            if(isInternetOn())
            {
                // Every extra is read as a string, but only the NEWSID key starts an activity.
                for (String key : getIntent().getExtras().keySet()) {
                    String value = getIntent().getExtras().getString(key);
                    if (key.equals("NEWSID")) {
                        Intent i = new Intent(ListViewActivity.this, newsnotification.class);
                        i.putExtra("NEWSID", value);
                        startActivity(i);
                    }
                }
            }
        }

        else {

            if(getIntent().getExtras()==null)
            {
                // When offline, nothing below runs and the lists keep only their placeholders.
                if (isInternetOn()) {

                    // Every task is started on the thread pool executor so they can run in
                    // parallel instead of one after another, which means their results can arrive
                    // in any order.
                    new GetJsonFromUrlTask(this,getString(R.string.Domain_name_api)+"latestnewsdemo.php",0,true).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    Video();
                    Category();
                    Advt();
                    FooterAdvt();
                    BreakingNews();
                    ///////Youtube video ////////
                    YouTubePlayerSupportFragment frag = (YouTubePlayerSupportFragment)getSupportFragmentManager().findFragmentById(R.id.youtube_fragment);
                    frag.initialize(getString(R.string.Youtube_Api), this);

                    LoadPopup();
                    topad();
                  /// Home News Tab List ****//////
                    new GetJsonFromUrlTask(this,getString(R.string.Domain_name_api)+"homenewsdemo.php",1,false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    new GetJsonFromUrlTaskCategory(this,getString(R.string.Domain_name_api) + "categorynewsdemo.php","41",1,false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }
    }

    // placeholder entries at index 0 line up with the list header rows
    private void AddZero(){
        // Each group gets exactly one entry at index 0. Authorname2 and Authorimage2, added in the
        // last group, are read by the third tab's handler along with the other lists ending in 2,
        // so every list a handler reads starts at the same length.
        NewsIdAL.add(0,"");
        HeadingAL.add(0,"");
        DescriptionAL.add(0,"");
        DatetimeAL.add(0,"");
        ImageURLAL.add(0,"");
        VideoIdAL.add(0,"");
        Authorname.add(0,"");
        Authorimage.add(0,"");

        NewsIdAL1.add(0,"");
        HeadingAL1.add(0,"");
        DescriptionAL1.add(0,"");
        DatetimeAL1.add(0,"");
        ImageURLAL1.add(0,"");
        VideoIdAL1.add(0,"");
        Authorname1.add(0,"");
        Authorimage1.add(0,"");

        NewsIdAL2.add(0,"");
        HeadingAL2.add(0,"");
        DescriptionAL2.add(0,"");
        DatetimeAL2.add(0,"");
        ImageURLAL2.add(0,"");
        VideoIdAL2.add(0,"");

        NewsIdAL3.add(0,"");
        HeadingAL3.add(0,"");
        DescriptionAL3.add(0,"");
        DatetimeAL3.add(0,"");
        ImageURLAL3.add(0,"");
        VideoIdAL3.add(0,"");
        Authorname2.add(0,"");
        Authorimage2.add(0,"");


    }

    //when async task completed make all views visible
    private void Visible()
    {
        // Called at the end of parseJsonResponse whether or not the feed parsed, so these views
        // appear even when the list stays empty.
        l1.setVisibility(View.VISIBLE);
        TV1.setVisibility(View.VISIBLE);
        l2.setVisibility(View.VISIBLE);
        Tload.setVisibility(View.VISIBLE);
    }


    /**
     * Creates one row list and one CustomListViewAdapter per tab; the parse methods later append
     * to these same lists and then notify the matching adapter.
     */
    private void setListViewAdapter() {

        newses = new ArrayList<News>();
        newsesOne= new ArrayList<News>();
        newsesThree=new ArrayList<News>();

        adapter = new CustomListViewAdapter(ListViewActivity.this,newses);
        adapterOne = new CustomListViewAdapter(ListViewActivity.this,newsesOne);
        adapterThree=new CustomListViewAdapter(ListViewActivity.this,newsesThree);

        LayoutInflater footerInflater = getLayoutInflater();
        // Headers and footers are added before setAdapter, which older Android versions require;
        // if inflation fails, the error is only logged and the adapters are still set.
        try {
            ViewGroup fr = (ViewGroup) footerInflater.inflate(R.layout.footer_layout_load, listview, false);
            ViewGroup hr = (ViewGroup) footerInflater.inflate(R.layout.header_layout, listview, false);
            ViewGroup hri= (ViewGroup) footerInflater.inflate(R.layout.header_main, listview, false);
            // The single header takes position 0, so the first story is position 1, which matches
            // its index after the AddZero placeholder; listview2 gets the same layout with its own
            // header.
            listview.addHeaderView(hr);
            listview.addFooterView(fr);
            listview2.addHeaderView(hri);
            listview2.addFooterView(footerInflater.inflate(R.layout.footer_layout_load, listview2, false));

        } catch (Exception e) {e.printStackTrace();}

        listview.setAdapter(adapter);
        listview2.setAdapter(adapterOne);
        // listview4 gets no header or footer, which is why its click handler adds 1 to the
        // position.
        listview4.setAdapter(adapterThree);

    }


    /**
     * Like the other starters below, this only launches its task on the thread pool and returns at
     * once without waiting for the task.
     */
    private void topad() {
        new TopAdAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * TYPE_MOBILE or TYPE_WIFI being CONNECTED or CONNECTING counts as online. Otherwise,
     * if either one reports DISCONNECTED, the error404 screen is started as a side effect and
     * false is returned. Any other combination returns false with no screen.
     */
    private boolean isInternetOn() {
        boolean conn=false;
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService (Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State mobile = error404.stateOf(conMgr, ConnectivityManager.TYPE_MOBILE);
        NetworkInfo.State wifi = error404.stateOf(conMgr, ConnectivityManager.TYPE_WIFI);
        // A CONNECTING state also counts as online, so feed requests can start before the link is
        // fully up.
        if (
                (mobile == NetworkInfo.State.CONNECTED) || (mobile == NetworkInfo.State.CONNECTING) || (wifi == NetworkInfo.State.CONNECTING)
                        || (wifi == NetworkInfo.State.CONNECTED)) {
            conn= true;

        } else if (
                (mobile == NetworkInfo.State.DISCONNECTED) || (wifi == NetworkInfo.State.DISCONNECTED)
                ) {


            // CLEAR_TOP removes any activities that sit above an existing error404 in the task.
            Intent notIntent = new Intent(this, error404.class);
            notIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(notIntent);
        }
        return conn;
    }


    /**
     * Appends each story in the response's news array to the first tab's parallel lists and row
     * list, then sets the row click handler and refreshes the adapter. Nothing is cleared first,
     * so a second call adds its stories after those of the first.
     */
    public void parseJsonResponse(String jsonString) {
        JSONObject jsonParent;
        JSONArray newsArray;
        try {
            jsonParent=new JSONObject(jsonString);

            // The news value is read as a string and parsed again, so it may arrive either as an
            // array or as a string holding one. A missing key in any item throws and ends the
            // loop: items already appended stay, but the listener and notifyDataSetChanged below
            // are skipped.
            newsArray=new JSONArray(jsonParent.getString("news"));

            for (int c = 0; c <newsArray.length(); c++)
            {
                JSONObject jsonNews = newsArray.getJSONObject(c);
                News n = new News();
                String mHeading = jsonNews.getString("news_heading");
                String mDescription = jsonNews.getString("news_description").trim();
                // Get Image path
                String mImage = jsonNews.getString("news_image");
                //get date and time
                String mDate = jsonNews.getString("news_date");
                String mTime=jsonNews.getString("news_time");
                //get news id
                String mNewsid=jsonNews.getString("nid");
                String author_name=jsonNews.getString("author_name");
                String author_image=jsonNews.getString("author_image");
                //get video id
                String mVideoId=jsonNews.getString("news_video").trim().replace("/","");



                //combine date and time
                String mDateTime=mDate+" "+mTime;

                //Image path overlapping
                String image_url;
                // org.json returns the text "null" for a JSON null, which is replaced by the
                // bundled logo drawable instead of a server path.
                if(mImage.equals("null"))
                {
                    image_url="android.resource://com.edu.samajkihalchal/drawable/applogo";
                }
                else
                {

                    // A server image's address is the Domain_name resource, then admin/upload/,
                    // then the stored file name.
                    image_url=getString(R.string.Domain_name) + "admin/upload/" + mImage;
                }

                //trim heading and description for read more
                String mHead = Html.fromHtml(mHeading).toString();
                // Html.fromHtml strips markup and decodes entities, so the row shows plain text.
                String mDesc=Html.fromHtml(mDescription).toString();

                //no description find
                if (mDesc.length() < 1) {mDesc = "";
                } else if (mDesc.length()>= 100) {mDesc = mDesc.substring(0, 100); }

                //add to array list
                NewsIdAL.add(mNewsid);
                HeadingAL.add(mHead);
                // The stored description is the trimmed original with its markup, not the
                // shortened plain text, so newssingle receives the full text.
                DescriptionAL.add(mDescription);
                ImageURLAL.add(image_url);
                DatetimeAL.add(mDateTime);
                //News list video id
                VideoIdAL.add(mVideoId);
                Authorname.add(author_name);
                Authorimage.add(author_image);

                // The ellipsis is added after storing and even to an empty description: a
                // 250-character text shows its first 100 characters plus "..." (103 characters),
                // and an empty one shows "..." alone.
                mDesc=mDesc+"...";

                n.setHeading(mHead);
                n.setImageUrl(image_url);
                n.setDescription(mDesc);
                n.setDatetime(mDateTime);

                // Each story becomes one row, which carries only the heading, image, shortened
                // description and date; the other fields stay in the parallel lists.
                newses.add(n);
            }


            //display list item

            listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // position counts the header row, so the first story is position 1 and reads
                    // index 1 after the placeholder; tapping the header reads the empty
                    // placeholder strings.
                    String NETID = NewsIdAL.get(position).toString();
                    String IMG = ImageURLAL.get(position).toString();
                    String HEAD = HeadingAL.get(position).toString();
                    String DESC = DescriptionAL.get(position).toString();
                    String DATTIME= DatetimeAL.get(position).toString();
                    String VID= VideoIdAL.get(position).toString();
                    String atname=Authorname.get(position).toString();
                    String atimage=Authorimage.get(position).toString();


                    // All eight fields travel as string extras, and newssingle receives the same
                    // keys from all three tabs.
                    Intent res = new Intent(ListViewActivity.this, newssingle.class);
                    res.putExtra("NEWSID", NETID);
                    res.putExtra("IMAGE", IMG);
                    res.putExtra("HEADING", HEAD);
                    res.putExtra("DESC", DESC);
                    res.putExtra("DATETIME", DATTIME);
                    res.putExtra("VIDEOID",VID);
                    res.putExtra("atname",atname);
                    res.putExtra("atimage",atimage);

                    startActivity(res);
                }
            });
            // Tells the adapter that rows were appended, so the list redraws.
            adapter.notifyDataSetChanged();


        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Outside the try, so the hidden views are shown even after a parse failure.
        Visible();
    }


    /**
     * Parses the same way as parseJsonResponse, but for the second tab, filling the lists ending
     * in 1 and newsesOne. It differs in two ways: the heading and plain-text description are also
     * trimmed, and Visible is not called.
     */
    public void parseJsonResponseOne(String jsonString) {

        JSONObject jsonParent;
        JSONArray newsArray;

        try {
            jsonParent=new JSONObject(jsonString);

            newsArray=new JSONArray(jsonParent.getString("news"));

            for (int b = 0; b <newsArray.length(); b++) {

                JSONObject jsonNews = newsArray.getJSONObject(b);
                News n = new News();
                String mHeading = jsonNews.getString("news_heading");
                String mDescription = jsonNews.getString("news_description").trim();
                // Get Image path
                String mImage = jsonNews.getString("news_image");
                //get date and time
                String mDate = jsonNews.getString("news_date");
                String mTime=jsonNews.getString("news_time");
                //get news id
                String mNewsid=jsonNews.getString("nid");
                String author_name=jsonNews.getString("author_name");
                String author_image=jsonNews.getString("author_image");
                //get video id
                String mVideoId=jsonNews.getString("news_video").trim().replace("/","");



                //combine date and time
                String mDateTime=mDate+" "+mTime;

                //Image path overlapping
                String image_url;
                if(mImage.equals("null"))
                {
                    image_url="android.resource://com.edu.samajkihalchal/drawable/applogo";
                }
                else
                {

                    image_url=getString(R.string.Domain_name) + "admin/upload/" + mImage;
                }

                //trim heading and description for read more
                String mHead = Html.fromHtml(mHeading).toString().trim();
                String mDesc=Html.fromHtml(mDescription).toString().trim();

                //no description find
                if (mDesc.length() < 1) {mDesc = "";
                } else if (mDesc.length()>= 100) {mDesc = mDesc.substring(0, 100); }

                //add to array list
                NewsIdAL1.add(mNewsid);
                HeadingAL1.add(mHead);
                // As on the first tab, the stored description keeps its markup.
                DescriptionAL1.add(mDescription);
                ImageURLAL1.add(image_url);
                DatetimeAL1.add(mDateTime);
                //News list video id
                VideoIdAL1.add(mVideoId);
                Authorname1.add(author_name);
                Authorimage1.add(author_image);


                mDesc=mDesc+"...";

                n.setHeading(mHead);
                n.setImageUrl(image_url);
                n.setDescription(mDesc);
                n.setDatetime(mDateTime);

                newsesOne.add(n);
            }


            //display list item

            listview2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // listview2 also has one header, so position maps straight to the same index
                    // in the lists ending in 1.
                    String NETID = NewsIdAL1.get(position).toString();
                    String IMG = ImageURLAL1.get(position).toString();
                    String HEAD = HeadingAL1.get(position).toString();
                    String DESC = DescriptionAL1.get(position).toString();
                    String DATTIME= DatetimeAL1.get(position).toString();
                    String VID= VideoIdAL1.get(position).toString();
                    String atname=Authorname1.get(position).toString();
                    String atimage=Authorimage1.get(position).toString();

                    Intent res = new Intent(ListViewActivity.this, newssingle.class);
                    res.putExtra("NEWSID", NETID);
                    res.putExtra("IMAGE", IMG);
                    res.putExtra("HEADING", HEAD);
                    res.putExtra("DESC", DESC);
                    res.putExtra("DATETIME", DATTIME);
                    res.putExtra("VIDEOID",VID);
                    res.putExtra("atname",atname);
                    res.putExtra("atimage",atimage);

                    startActivity(res);
                }
            });
            // Redraws the second tab with the appended rows.
            adapterOne.notifyDataSetChanged();


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Parses the third tab's feed into the lists ending in 2 and newsesThree. It differs from the
     * other parsers: news must be a real JSON array, the video value is stored unchanged, the full
     * plain-text description is stored, and rows end in "...Read More".
     */
    public void parseJsonResponseVideolist(String jsonString) {

        JSONObject jsonParent;
        JSONArray newsArray;

        try {
            jsonParent=new JSONObject(jsonString);
            // getJSONArray throws if news arrives as a string, a form the other two parsers accept
            // by parsing it again.
            newsArray=jsonParent.getJSONArray("news");

            for (int b = 0; b <newsArray.length(); b++) {

                JSONObject jsonNews = newsArray.getJSONObject(b);
                News n = new News();
                String mHeading = jsonNews.getString("news_heading");
                String mDescription = jsonNews.getString("news_description").trim();
                // Get Image path
                String mImage = jsonNews.getString("news_image");
                //get date and time
                String mDate = jsonNews.getString("news_date");
                String mTime=jsonNews.getString("news_time");
                //get news id
                String mNewsid=jsonNews.getString("nid");
                // Stored as given, without the trimming and slash removal the other tabs apply.
                String vid=jsonNews.getString("news_video");
                String author_name=jsonNews.getString("author_name");
                String author_image=jsonNews.getString("author_image");



                //combine date and time
                String mDateTime=mDate+" "+mTime;

                //Image path overlapping
                String image_url;
                if(mImage.equals("null"))
                {
                    image_url="android.resource://com.edu.samajkihalchal/drawable/applogo";
                }
                else
                {

                    image_url=getString(R.string.Domain_name) + "admin/upload/" + mImage;
                }

                //trim heading and description for read more
                String mHead = Html.fromHtml(mHeading).toString();
                String mDesc=Html.fromHtml(mDescription).toString();
                // The copy is taken before truncation, so the stored description is the whole
                // plain text, while the other tabs store the text with its markup.
                String mDescFull=mDesc;
                //no description find
                if (mDesc.length() < 1) {mDesc = "";
                } else if (mDesc.length()< 100) {mDesc=mDesc;}
                else {mDesc = mDesc.substring(0, 100); }

                //add to array list
                NewsIdAL2.add(mNewsid);
                HeadingAL2.add(mHead);
                DescriptionAL2.add(mDescFull);
                ImageURLAL2.add(image_url);
                DatetimeAL2.add(mDateTime);
                VideoIdAL2.add(vid);
                Authorname2.add(author_name);
                Authorimage2.add(author_image);


                // Row text is at most 100 characters plus the 12 characters of "...Read More", so
                // a 40-character description becomes 52 characters.
                mDesc=mDesc+"...Read More";

                n.setHeading(mHead);
                n.setImageUrl(image_url);
                n.setDescription(mDesc);
                n.setDatetime(mDateTime);

                newsesThree.add(n);
            }



            //display list item

            listview4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // listview4 has no header, so position 0 is the first story, which is stored
                    // at index 1 after the placeholder; hence position + 1.
                    String NETID = NewsIdAL2.get(position+1).toString();
                    String IMG = ImageURLAL2.get(position+1).toString();
                    String HEAD = HeadingAL2.get(position+1).toString();
                    String DESC = DescriptionAL2.get(position+1).toString();
                    String DATTIME= DatetimeAL2.get(position+1).toString();
                    String VID= VideoIdAL2.get(position+1).toString();
                    String atname=Authorname2.get(position+1).toString();
                    String atimage=Authorimage2.get(position+1).toString();


                    Intent res = new Intent(ListViewActivity.this, newssingle.class);
                    res.putExtra("NEWSID", NETID);
                    res.putExtra("IMAGE", IMG);
                    res.putExtra("HEADING", HEAD);
                    res.putExtra("DESC", DESC);
                    res.putExtra("DATETIME", DATTIME);
                    res.putExtra("VIDEOID",VID);
                    res.putExtra("atname",atname);
                    res.putExtra("atimage",atimage);

                    startActivity(res);
                }
            });
            adapterThree.notifyDataSetChanged();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void BreakingNews() {
        new BreakingAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }



    private void FooterAdvt() {
        new FooterAdvtAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void Advt() {
        new AdvtAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private void Video()
    {
        new VideoAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Binding the toggle to the toolbar makes the home button open and close mDrawer; the two
     * strings are accessibility descriptions for those actions.
     */
    private ActionBarDrawerToggle setupDrawerToggle() {
        return new ActionBarDrawerToggle(this, mDrawer, toolbar, R.string.navigation_drawer_open,  R.string.navigation_drawer_close);
    }


    private void setupDrawerContent(NavigationView navigationView) {
        // The ids tested below are the fixed ones added by navigationmenuload, and any other id is
        // treated as a category id from cidAL. A category id equal to one of the fixed ids would
        // be taken by that fixed branch instead.
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        int id = menuItem.getItemId();
                        if (id == 111111) {

                            // The share item sends a plain-text message, the fixed intro followed
                            // by the app_share_link string, through the system chooser.
                            Intent i = new Intent(android.content.Intent.ACTION_SEND);
                            i.setType("text/plain");
                            String sAux = "Download Our App\n\n";
                            sAux = sAux + getString(R.string.app_share_link);
                            i.putExtra(android.content.Intent.EXTRA_SUBJECT, "Subject Here");
                            i.putExtra(android.content.Intent.EXTRA_TEXT, sAux);
                            startActivity(Intent.createChooser(i, "Share via"));
                        }

                        else if(id==22222222)
                        {
                            Intent s=new Intent(ListViewActivity.this,newsuggestion.class);
                            startActivity(s);

                        }
                        else if(id==121213)
                        {
                            Intent s=new Intent(ListViewActivity.this,about_us.class);
                            startActivity(s);

                        }
                        else if(id==21221245)
                        {
                            Intent s=new Intent(ListViewActivity.this,categorynews.class);
                            // Sends the fixed int 34 under NEWSID, the same key the final branch
                            // fills with a menu id.
                            s.putExtra("NEWSID",34);
                            startActivity(s);

                        }


                        else if(id==121345)
                        {
                            // This branch and the fixed-id branches after it open a web page in
                            // whichever app handles ACTION_VIEW for the URI.
                            Intent httpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://m.erail.in/m/"));
                            startActivity(httpIntent);
                        }

                        else if(id==1213456)
                        {
                            Intent httpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://aajtak.intoday.in/livetv.html"));
                            startActivity(httpIntent);
                        }

                        else if(id==1213457){
                            Intent httpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.zeerajasthannews.com/"));
                            startActivity(httpIntent);

                        }
                        else if(id==1213458){
                            Intent httpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.inkhabar.com/livetv/india-news-rajasthan-live-tv/"));
                            startActivity(httpIntent);
                        }
                        else if(id==1213459){
                            Intent httpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.firstindianews.com/liveTv/"));
                            startActivity(httpIntent);
                        }
                        else if(id==1213450){
                            Intent httpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.samacharplus.com/index.php/en/2014-08-19-07-36-36/2014-08-19-07-38-39"));
                            startActivity(httpIntent);
                        }
                        else if(id==1213452){
                            Intent httpIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.jantv.in/"));
                            startActivity(httpIntent);
                        }

                        else {
                            // Any other id, such as a category id added from cidAL, is passed on
                            // as an int NEWSID.
                            Intent cat = new Intent(ListViewActivity.this, categorynews.class);
                            cat.putExtra("NEWSID",id);
                            startActivity(cat);
                        }

                        // Close the navigation drawer
                        mDrawer.closeDrawers();
                        // The drawer closes after every choice, and returning true marks the item
                        // as handled.
                        return true;
                    }

                });
    }

    @Override
    public void onBackPressed() {

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back first closes an open drawer, and leaves the screen only when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        }
        else
        {
            super.onBackPressed();
            // finish follows the default back handling, and the two gc calls only request a
            // collection.
            finish();
            System.gc();
            Runtime.getRuntime().gc();
        }




    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Keeps the toggle's icon in step after a rotation or another configuration change.
        drawerToggle.onConfigurationChanged(newConfig);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Activate the navigation drawer toggle
        if (drawerToggle.onOptionsItemSelected(item)) {
            // The toggle handles taps on the home button by opening or closing the drawer.
            return true;
        }

        // Handle your other action bar items...
        int id=item.getItemId();
        // Refresh starts a new instance of this activity, finishes this one and suppresses the
        // transition, so the new instance runs onCreate and fetches everything again.
        if(id==R.id.refresh)
        {
            Intent intent = new Intent(this, ListViewActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            System.gc();
            Runtime.getRuntime().gc();
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        }

        // Also reached after a refresh, so the default handler sees that item too.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncing after state is restored makes the toggle icon match whether the drawer was left
        // open.
        drawerToggle.syncState();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);

        // Returning true makes the inflated menu appear.
        return true;

    }

    private void Category() {
        new CategoryAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Fills the drawer in three groups: group 0 holds fixed items, group 1 one item per category
     * and group 2 share and about. Items are added, not replaced, so a second call adds them
     * again.
     */
    final void navigationmenuload(){
        Menu m=nvDrawer.getMenu();

        m.add(0,22222222,0,"आप की खबर");
        m.add(0,21221245,0, "वीडियो");
        m.add(0,121345,0, "रेलवे समय");
        m.add(0,1213456,0, "AAJ Tak");
        m.add(0,1213457,0, "Zee Rajasthan");
        m.add(0,1213458,0, "India News Rajasthan ");
        m.add(0,1213459,0, "First India Rajasthan");
        m.add(0, 1213450,0, "Samachar Plus Rajasthan");
        m.add(0, 1213452,0, "Jan TV");

        for(int b=0;b<categoryAL.size();b++) {
            // categoryAL sets the count, so cidAL must hold at least as many entries, each an
            // Integer, or the cast throws ClassCastException.
            m.add(1,(Integer) cidAL.get(b), 0, categoryAL.get(b).toString());
        }
        m.add(2,111111,0,"Share").setIcon(R.drawable.share);

        m.add(2,121213,0, "About Us").setIcon(R.drawable.about);

    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        // A recoverable error gets the library's own dialog with request code 1; any other error
        // gets a toast built from the error_player format string and the result text.
        if (result.isUserRecoverableError()) {
            result.getErrorDialog(this,1).show();
        } else {

            String errorMessage = String.format(getString(R.string.error_player), result.toString());

            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, final YouTubePlayer player, boolean wasRestored) {
        // Nothing is cued when the player was restored from saved state.
        if (!wasRestored){

            // The Handler is bound to the thread running this callback, so the cue runs there
            // after 5000 ms.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Cueing loads the video without starting playback; if this throws
                        // IllegalStateException or NullPointerException, the player is released.
                        player.cueVideo(YOUTUBE_VIDEO_CODE);
                    } catch (IllegalStateException | NullPointerException e) {
                        player.release();
                    }
                }
            }, 5000);


        }
    }

    ////////////Add ads////////////

    @Override
    public void onDestroy() {
        // mAdView and mAdViewfooter are assigned together in onCreate, so checking one covers
        // both.
        if (mAdView != null) {
            mAdView.destroy();
            mAdViewfooter.destroy();
        }
        // the sliders stop with the screen
        if (swipeTimer != null) swipeTimer.cancel();
        // Without cancelling, the timer threads would keep posting page changes for a screen that
        // is already destroyed.
        if (footerSwipeTimer != null) footerSwipeTimer.cancel();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            // Ads pause before the activity pauses, and in onResume they resume only after the
            // activity has resumed.
            mAdView.pause();
            mAdViewfooter.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
            mAdViewfooter.resume();
        }
    }

    private void LoadPopup(){
        // Starts the popup ad task; Showpopup takes the image URL to display.
        new PopupAdvtAsync(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    final void Showpopup(String bimage1){
        // A full-screen light dialog with no title bar holds the zoomable image, and it is shown
        // before its views are filled.
        final Dialog dialog = new Dialog(ListViewActivity.this,android.R.style.Theme_Light_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.popup_zoom);
        dialog.show();
        TouchImageView img = dialog.findViewById(R.id.imageView4);
        // Picasso loads the image asynchronously, so the dialog can appear empty until the image
        // arrives.
        Picasso.with(getApplicationContext()).load(bimage1).into(img);

        // Both buttons only dismiss the dialog and request a garbage collection.
        Button close=dialog.findViewById(R.id.button3);
            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();


                    System.gc();
                    Runtime.getRuntime().gc();

                }
            });

        Button cancel=dialog.findViewById(R.id.button4);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();


                System.gc();
                Runtime.getRuntime().gc();

            }
        });
    }
    //////// Image Slider Alogrithm////////

    final void init() {
        // Reads AdvtImageUrlAL at call time, so call this only once the top ad lists are filled.
        mPager.setAdapter(new SlidingImage_Adapter(this,AdvtImageUrlAL,AdvtImageUrlALcall));

        NUM_PAGES =AdvtImageUrlAL.size();

        indicator.setViewPager(mPager);
        // The radius is 5 dp converted to pixels, so at density 2.0 it is 10 px.
        final float density = getResources().getDisplayMetrics().density;
        //Set circle indicator radius
        indicator.setRadius(5 * density);


        // Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // the next tick moves on from the page shown, whether the timer or a swipe chose it
                currentPage = position + 1;

            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });


        // Auto start of viewpager
        final Handler handler = new Handler();
        // Runs on the thread that called init. With 3 pages, the ticks show pages 0, 1 and 2; then
        // currentPage reaches 3, is reset, and page 0 shows again.
        final Runnable Update = new Runnable() {
            public void run() {
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                }
                mPager.setCurrentItem(currentPage++, true);
            }
        };
        // The first move comes after 7 s, then one every 7 s; the TimerTask only posts Update,
        // because views must not be changed from the Timer's own thread.
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 7000, 7000);
    }

    /**
     * Footer slider: same scheme as init(), fed from AdvtImageUrlAL1 and AdvtImageUrlALcall1, with
     * a page count and current page of its own.
     */
    final void initbootom() {

        // Same call-time rule: AdvtImageUrlAL1 must be filled before this runs.
        footerpager.setAdapter(new SlidingImage_Adapter(this,AdvtImageUrlAL1,AdvtImageUrlALcall1));

        NUM_FOOTER_PAGES =AdvtImageUrlAL1.size();

        findicator.setViewPager(footerpager);
        final float density = getResources().getDisplayMetrics().density;
        //Set circle indicator radius
        findicator.setRadius(5 * density);
        // Pager listener over indicator
        findicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // A swipe or a tick makes the next footer tick go to the page after the one shown.
                currentFooterPage = position + 1;

            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });


        // Auto start of viewpager
        final Handler handler = new Handler();
        // Wraps at NUM_FOOTER_PAGES, so with 2 pages the footer shows 0, 1, 0, 1, moving every 7
        // s.
        final Runnable Update = new Runnable() {
            public void run() {
                if (currentFooterPage == NUM_FOOTER_PAGES) {
                    currentFooterPage = 0;
                }
                footerpager.setCurrentItem(currentFooterPage++, true);
            }
        };
        // Kept in its own field so onDestroy can cancel it separately from the top slider's timer.
        footerSwipeTimer = new Timer();
        footerSwipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(Update);
            }
        }, 7000, 7000);
    }
}
