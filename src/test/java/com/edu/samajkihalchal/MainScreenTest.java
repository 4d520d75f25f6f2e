/*
 * Robolectric tests that drive ListViewActivity and the detail screens against server replies,
 * checking the tabs, lists, drawer, advert sliders, ticker, popup zoom, embedded player, banner
 * ads, refresh and back, the notification path, the offline error screen and bad replies. tap and
 * assertNews turn a row click into checked detail extras, setOnline switches the shadowed mobile
 * network, and pinch with twoFingers builds two-finger gestures. Most tests wait with until,
 * because the fetch tasks deliver on the main thread only after their background work ends.
 */
package com.edu.samajkihalchal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.youtube.player.YouTubeInitializationResult;

import java.util.Set;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends Screens {

    /**
     * Matches Domain_name + "admin/upload/" as the app builds picture addresses in this test
     * build.
     */
    static final String UPLOAD = "http://localhost:8080/admin/upload/";
    /**
     * The address the app gives an item whose news_image is "null".
     */
    static final String APPLOGO = "android.resource://com.edu.samajkihalchal/drawable/applogo";

    /** Taps a row of a tab's list and returns the detail that it opens. */
    static Intent tap(ListViewActivity main, int list, int position) {
        ListView view = main.findViewById(list);
        // The list position serves as both position and id, so the item listener sees the index
        // the row is shown at, header rows included.
        view.performItemClick(null, position, position);
        Intent detail = started(main);
        // Rows of every tab list open newssingle, never newsad.
        assertEquals(newssingle.class.getName(), detail.getComponent().getClassName());
        return detail;
    }

    static void assertNews(Intent detail, String nid, String heading, String datetime, String video, String author) {
        assertEquals(nid, detail.getStringExtra("NEWSID"));
        assertEquals(heading, detail.getStringExtra("HEADING"));
        assertEquals(datetime, detail.getStringExtra("DATETIME"));
        assertEquals(video, detail.getStringExtra("VIDEOID"));
        // atname is checked so that the author travels to the detail along with the news.
        assertEquals(author, detail.getStringExtra("atname"));
    }

    /**
     * Replaces the shadowed mobile network's info; taken offline before mainScreen, the app opens
     * error404 instead of the main content.
     */
    static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State state = online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED;
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
                online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, state));
    }

    @Test
    public void splashOpensTheMainScreenWithItsTabsToolbarAndDrawer() {
        ListViewActivity main = mainScreen().get();
        TabHost host = main.findViewById(R.id.tabHost);
        // Three tabs, the third being the video tab.
        assertEquals(3, host.getTabWidget().getTabCount());
        assertEquals("वीडियो", ((TextView) host.getTabWidget().getChildAt(2).findViewById(android.R.id.title)).getText().toString());
        assertTrue(main.getSupportActionBar().isShowing());
        assertTrue(main.findViewById(R.id.nvView) instanceof NavigationView);
    }

    @Test
    public void latestTabListsNewestFirstAndOpensEachRowsOwnDetail() throws Exception {
        ListViewActivity main = loadedMainScreen();
        Intent detail = tap(main, R.id.listview, 1);
        // Row 1 of the latest list is news 29, with its picture, time, video and author passed on.
        assertNews(detail, "29", "वीडियो झलक: खबर 29", "10-12-2026 16:23", "vid029", "डेस्क");
        assertEquals(UPLOAD + "news5.png", detail.getStringExtra("IMAGE"));
        // The latest tab passes the description with its HTML intact.
        assertTrue(detail.getStringExtra("DESC").startsWith("<p>"));
        assertNews(tap(main, R.id.listview, 2), "28", "वीडियो झलक: खबर 28", "10-12-2026 12:16", "vid028", "सीमा वर्मा");
        // news 23 has no picture: its row shows the bundled logo
        ListView list = main.findViewById(R.id.listview);
        assertEquals("वीडियो रिपोर्ट: खबर 23", ((News) list.getAdapter().getItem(7)).getHeading());
        // news 23 has news_image null, so both its row and its detail use APPLOGO.
        assertEquals(APPLOGO, ((News) list.getAdapter().getItem(7)).getImageUrl());
        assertEquals(APPLOGO, tap(main, R.id.listview, 7).getStringExtra("IMAGE"));
    }

    @Test
    public void homeTabOpensEachRowsOwnDetail() throws Exception {
        ListViewActivity main = loadedMainScreen();
        ((TabHost) main.findViewById(R.id.tabHost)).setCurrentTab(1);
        // Gives the switched tab time to fill its list.
        idle(100);
        // each list keeps its own header once both have been shown
        ListView latest = main.findViewById(R.id.listview);
        assertTrue(((ListView) main.findViewById(R.id.listview2)).getChildCount() > 1);
        // The latest list's first child still belongs to it after the home tab has shown its own
        // header.
        assertSame(latest, latest.getChildAt(0).getParent());
        assertNews(tap(main, R.id.listview2, 1), "30", "वीडियो झलक: खबर 30", "10-12-2026 08:30", "vid030", "सीमा वर्मा");
        assertNews(tap(main, R.id.listview2, 2), "27", "वीडियो झलक: खबर 27", "09-12-2026 08:09", "vid027", "रमेश शर्मा");
    }

    @Test
    public void videoTabListsCategory41AndOpensEachRowsOwnDetail() throws Exception {
        ListViewActivity main = loadedMainScreen();
        Intent detail = tap(main, R.id.listview4, 0);
        assertNews(detail, "26", "वीडियो रिपोर्ट: खबर 26", "09-12-2026 16:02", "vid026", "सीमा वर्मा");
        // Unlike the latest tab, the video tab passes a description with its paragraph tags
        // removed.
        assertFalse(detail.getStringExtra("DESC").contains("<p>"));
        assertNews(tap(main, R.id.listview4, 1), "25", "वीडियो रिपोर्ट: खबर 25", "09-12-2026 12:55", "vid025", "रमेश शर्मा");
    }

    @Test
    public void moreNewsLabelJumpsToTheHomeTabAndShowsOnTheFirstTabOnly() throws Exception {
        ListViewActivity main = loadedMainScreen();
        TabHost host = main.findViewById(R.id.tabHost);
        View label = main.findViewById(R.id.textView9);
        assertEquals(View.VISIBLE, label.getVisibility());
        label.performClick();
        // The label switches to tab 1 and hides itself there; going back to tab 0 shows it again.
        assertEquals(1, host.getCurrentTab());
        assertEquals(View.GONE, label.getVisibility());
        host.setCurrentTab(0);
        assertEquals(View.VISIBLE, label.getVisibility());
    }

    @Test
    public void drawerListsFixedEntriesThenCategoriesThenShareAndAboutAndOpensEach() throws Exception {
        ListViewActivity main = mainScreen().get();
        Menu menu = ((NavigationView) main.findViewById(R.id.nvView)).getMenu();
        // Waits for CategoryAsync: 9 fixed entries, 5 categories, then Share and About Us make 16.
        until(() -> menu.size() == 16);
        String[] titles = {"आप की खबर", "वीडियो", "रेलवे समय", "AAJ Tak", "Zee Rajasthan", "India News Rajasthan ", "First India Rajasthan",
                "Samachar Plus Rajasthan", "Jan TV", "राजनीति", "खेल", "व्यापार", "मनोरंजन", "वीडियो समाचार", "Share", "About Us"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], menu.getItem(i).getTitle().toString());
        }
        menu.performIdentifierAction(menu.getItem(10).getItemId(), 0);
        Intent category = started(main);
        assertEquals(categorynews.class.getName(), category.getComponent().getClassName());
        // Item 10 is a category from the server; its cid 15 is sent as an int NEWSID.
        assertEquals(15, category.getIntExtra("NEWSID", 0));
        menu.performIdentifierAction(menu.getItem(1).getItemId(), 0);
        // The fixed video entry opens categorynews with category 34.
        assertEquals(34, started(main).getIntExtra("NEWSID", 0));
        menu.performIdentifierAction(menu.getItem(0).getItemId(), 0);
        assertEquals(newsuggestion.class.getName(), started(main).getComponent().getClassName());
        menu.performIdentifierAction(menu.getItem(15).getItemId(), 0);
        assertEquals(about_us.class.getName(), started(main).getComponent().getClassName());
        menu.performIdentifierAction(menu.getItem(14).getItemId(), 0);
        // Share goes through a chooser, so the shared text sits in its wrapped EXTRA_INTENT.
        Intent share = started(main).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(main.getString(R.string.app_share_link)));
        menu.performIdentifierAction(menu.getItem(2).getItemId(), 0);
        Intent railway = started(main);
        // The railway entry opens a fixed web address with ACTION_VIEW.
        assertEquals(Intent.ACTION_VIEW, railway.getAction());
        assertEquals("http://m.erail.in/m/", railway.getDataString());
    }

    @Test
    public void advertSlidersShowTheServersAdvertsMoveEvery7SecondsAndDialOnTap() throws Exception {
        // Timer threads that already exist are noted now so that only the sliders' ones are
        // counted later.
        Set<Thread> others = timers();
        ActivityController<ListViewActivity> controller = mainScreen();
        ListViewActivity main = controller.get();
        ViewPager top = main.findViewById(R.id.pager);
        ViewPager footer = main.findViewById(R.id.pagerbttom);
        // Waits for both AdvtAsync and FooterAdvtAsync to deliver and start their sliders.
        until(() -> top.getAdapter() != null && footer.getAdapter() != null);
        assertEquals(2, top.getAdapter().getCount());
        assertEquals(2, footer.getAdapter().getCount());
        // Page 1 is built straight from the adapter and tapped, so it dials the number at index 1.
        View slide = (View) top.getAdapter().instantiateItem(top, 1);
        slide.performClick();
        Intent dial = started(main);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9123456780", dial.getDataString());
        // the first tick shows page 0, each later one moves each slider on
        until(() -> top.getCurrentItem() == 1 && footer.getCurrentItem() == 1);
        long moved = System.currentTimeMillis();
        until(() -> top.getCurrentItem() == 0 && footer.getCurrentItem() == 0);
        // With two pages, the next tick wraps 1 back to 0; 9000 ms leaves room above the 7 s
        // period.
        assertTrue(System.currentTimeMillis() - moved < 9000);
        // both sliders stop with the screen
        Set<Thread> sliders = timers();
        sliders.removeAll(others);
        // Exactly two new timers, one for each slider.
        assertEquals(2, sliders.size());
        controller.pause().stop().destroy();
        // Destroying the screen must end both slider threads.
        until(() -> sliders.stream().noneMatch(Thread::isAlive));
    }

    static Set<Thread> timers() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).collect(Collectors.toSet());
    }

    @Test
    public void tickerScrollsTheBreakingHeadlines() throws Exception {
        ListViewActivity main = mainScreen().get();
        TextView ticker = main.findViewById(R.id.textView2);
        until(() -> ticker.length() > 0);
        String text = ticker.getText().toString();
        // The server's order of headlines 28, 21 and 7 stays in the ticker text.
        assertTrue(text, text.indexOf("खबर 28") < text.indexOf("खबर 21") && text.indexOf("खबर 21") < text.indexOf("खबर 7"));
        // A TextView's marquee only scrolls while it is selected.
        assertTrue(ticker.isSelected());
    }

    @Test
    public void topAdvertOpensNewsadWithItsItem() throws Exception {
        ListViewActivity main = mainScreen().get();
        until(() -> main.topimage.hasOnClickListeners());
        main.topimage.performClick();
        Intent ad = started(main);
        assertEquals(newsad.class.getName(), ad.getComponent().getClassName());
        // The top advert opens news item 7, with its picture built from the upload prefix and its
        // date and time joined by a space.
        assertEquals("7", ad.getStringExtra("NEWSID"));
        assertEquals("विधानसभा सत्र: खबर 7", ad.getStringExtra("HEADING"));
        assertEquals(UPLOAD + "news7.png", ad.getStringExtra("IMAGE"));
        assertEquals("03-12-2026 12:49", ad.getStringExtra("DATETIME"));
    }

    @Test
    public void popupAdvertShowsZoomablePictureAndEitherButtonClosesIt() throws Exception {
        ListViewActivity main = mainScreen().get();
        // Waits until the popup dialog exists and has its picture, as PopupAdvtAsync delivers
        // later.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.imageView4) != null);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        assertTrue(popup.findViewById(R.id.imageView4) instanceof TouchImageView);
        popup.findViewById(R.id.button3).performClick();
        // button3 closes the popup; the popup is then shown again by hand to check that button4
        // closes it too.
        assertFalse(popup.isShowing());
        main.Showpopup(UPLOAD + "popup.png");
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.button4).performClick();
        assertFalse(again.isShowing());
    }

    /** Spreads two fingers on view from one distance apart to another, and gives the picture's scale. */
    static float pinch(View view, float from, float to) {
        // The first finger goes down at (100, 150); the second sits span pixels to its right and
        // moves in 11 even steps, so 200 to 400 passes 200, 220, up to 400. The result is the
        // matrix's x scale, fitted scale times zoom.
        float[] values = new float[9];
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 150, 0));
        for (int step = 0; step <= 10; step++) {
            float span = from + (to - from) * step / 10;
            // Step 0 adds the second finger, pointer index 1, encoded into the action; later steps
            // are moves.
            int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(twoFingers(t, t + 10 * step + 10, action, span));
        }
        view.dispatchTouchEvent(twoFingers(t, t + 200, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), to));
        ((android.widget.ImageView) view).getImageMatrix().getValues(values);
        return values[android.graphics.Matrix.MSCALE_X];
    }

    static MotionEvent twoFingers(long down, long time, int action, float span) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i].x = 100 + i * span;
            coords[i].y = 150;
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Two pointers with default meta, button, device, edge, source and flag values and a
        // precision of 1.
        return MotionEvent.obtain(down, time, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pinchZoomsThePopupPictureUpToFourTimesItsFittedSize() throws Exception {
        // Offline, so no fetched popup competes; the bundled logo loads without a network.
        setOnline(false);
        ListViewActivity main = mainScreen().get();
        main.Showpopup(APPLOGO);
        TouchImageView picture = ShadowDialog.getLatestDialog().findViewById(R.id.imageView4);
        until(() -> picture.getDrawable() != null);
        // Laying the view out gives it a size, so the picture gets a fitted matrix.
        picture.layout(0, 0, 300, 300);
        // Equal spans make no zoom; this returns the fitted scale and switches the view to MATRIX.
        float fitted = pinch(picture, 200, 200);
        // Doubling the span asks for a factor near 2, well over 1.5.
        assertTrue(pinch(picture, 200, 400) > 1.5f * fitted);
        // 100 to 900 asks for 9 times, clamped to 4.
        assertEquals(4 * fitted, pinch(picture, 100, 900), 0.01f * fitted);
        // From 4 times, 900 to 100 asks for 1/9, clamped to 1/4, back to the fitted size.
        assertEquals(fitted, pinch(picture, 900, 100), 0.01f * fitted);
    }

    @Test
    public void embeddedPlayerCuesTheServersVideoAfter5SecondsAndReportsFailures() throws Exception {
        ListViewActivity main = mainScreen().get();
        until(() -> main.YOUTUBE_VIDEO_CODE != null);
        TextView player = (TextView) main.getSupportFragmentManager().findFragmentById(R.id.youtube_fragment).getView();
        // In this test build the player fragment's view is a TextView that shows the cued code; it
        // stays empty until 5 seconds pass.
        assertEquals("", player.getText().toString());
        idle(5000);
        assertEquals("▶ hc2026intro", player.getText().toString());
        main.onInitializationFailure(null, YouTubeInitializationResult.INVALID_KEY);
        // A failure reported as INVALID_KEY shows a toast that names it.
        assertEquals("Video player error: INVALID_KEY", ShadowToast.getTextOfLatestToast());
        main.onInitializationFailure(null, YouTubeInitializationResult.SERVICE_MISSING);
        // A failure reported as SERVICE_MISSING shows a dialog instead.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bannerAdsLoadPauseResumeAndAreDestroyedWithTheScreen() {
        ActivityController<ListViewActivity> controller = mainScreen();
        AdView ad = controller.get().findViewById(R.id.adView);
        AdView footer = controller.get().findViewById(R.id.adViewfooter);
        // In this test build an AdView shows its last lifecycle call as text.
        assertEquals("Ad resumed", footer.getText().toString());
        assertEquals("Ad resumed", ad.getText().toString());
        controller.pause();
        assertEquals("Ad paused", ad.getText().toString());
        controller.resume();
        assertEquals("Ad resumed", ad.getText().toString());
        controller.pause().stop().destroy();
        assertEquals("Ad destroyed", ad.getText().toString());
    }

    @Test
    public void refreshRebuildsTheMainScreenAndBackClosesTheDrawerFirst() {
        ListViewActivity main = mainScreen().get();
        shadowOf(main).clickMenuItem(R.id.refresh);
        Intent again = started(main);
        assertEquals(ListViewActivity.class.getName(), again.getComponent().getClassName());
        // Refresh starts a new main screen with CLEAR_TOP and finishes the current one.
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(main.isFinishing());

        ListViewActivity other = mainScreen().get();
        DrawerLayout drawer = other.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        // With the drawer open, back only closes it; once the drawer is closed, back finishes the
        // screen.
        other.onBackPressed();
        assertFalse(other.isFinishing());
        drawer.closeDrawer(GravityCompat.START, false);
        other.onBackPressed();
        assertTrue(other.isFinishing());
    }

    @Test
    public void notificationNewsIdOpensAndShowsThatNews() throws Exception {
        // A notification hands NEWSID as a string, which the main screen forwards to
        // newsnotification.
        Intent notification = new Intent(RuntimeEnvironment.getApplication(), ListViewActivity.class).putExtra("NEWSID", "7");
        ListViewActivity main = Robolectric.buildActivity(ListViewActivity.class, notification).setup().get();
        Intent open = started(main);
        assertEquals(newsnotification.class.getName(), open.getComponent().getClassName());
        newsnotification detail = Robolectric.buildActivity(newsnotification.class, open).setup().get();
        TextView heading = detail.findViewById(R.id.heading);
        // Waits for newsnotification's own fetch to fill the heading.
        until(() -> heading.length() > 0);
        assertEquals("विधानसभा सत्र: खबर 7", heading.getText().toString());
    }

    @Test
    public void offlineOpensError404WhoseButtonRestartsAndWhoseBackWaitsForAConnection() {
        setOnline(false);
        ListViewActivity main = mainScreen().get();
        Intent error = started(main);
        assertEquals(error404.class.getName(), error.getComponent().getClassName());
        error404 screen = Robolectric.buildActivity(error404.class, error).setup().get();
        screen.onBackPressed();
        // While offline, back shows a toast and the error screen stays.
        assertEquals("Connect to Internet and Try again", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        screen.findViewById(R.id.button2).performClick();
        // button2 restarts from Splash and finishes the error screen.
        assertEquals(Splash.class.getName(), started(screen).getComponent().getClassName());
        assertTrue(screen.isFinishing());

        setOnline(true);
        error404 later = Robolectric.buildActivity(error404.class, error).setup().get();
        later.onBackPressed();
        // Once online, back simply leaves the error screen.
        assertTrue(later.isFinishing());
    }

    @Test
    public void replyMissingAKeyKeepsTheItemsBeforeIt() {
        // Offline, so only the hand-made reply fills the lists.
        setOnline(false);
        ListViewActivity main = mainScreen().get();
        main.parseJsonResponse("{\"news\":[{\"nid\":\"1\",\"news_heading\":\"One\",\"news_description\":\"d\",\"news_image\":null,"
                + "\"news_date\":\"01-12-2026\",\"news_time\":\"10:00\",\"author_name\":\"a\",\"author_image\":\"\",\"news_video\":\"\"},"
                + "{\"news_heading\":\"Two\"}]}");
        // The second item lacks its keys, so the first is kept and the list holds one row.
        assertEquals(1, rows(main, R.id.listview));
        assertEquals(View.VISIBLE, main.findViewById(R.id.textView9).getVisibility());
        main.parseJsonResponseVideolist("");
        // An empty reply to the video list adds no rows.
        assertEquals(0, rows(main, R.id.listview4));
    }
}
