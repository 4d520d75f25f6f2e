/*
 * Robolectric tests that drive the app's secondary screens (category lists, the two news forms,
 * the video player, the detail and ad screens, About Us) against the shared news server that
 * Screens starts for the class. Most screens are built from the intent that drawerEntry or a list
 * click leaves behind, because started() hands that intent over and forgets it, so each click must
 * be read right after it is made. The form tests pick pictures by feeding a gallery result back to
 * the form, submit through submit(), and then compare server.pending and the stored picture bytes
 * with what was sent. Gallery is registered only by the video form test, under the authority
 * "pictures".
 */
package com.edu.samajkihalchal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class OtherScreensTest extends Screens {

    /** A gallery that gives, for content://pictures/N?path=P, the file P in its data column. */
    public static class Gallery extends ContentProvider {
        /**
         * Ignores selection and order and answers any URI with one row holding its path query
         * parameter; this works only when the projection names a single column, since MatrixCursor
         * needs one value per column.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {uri.getQueryParameter("path")});
            return cursor;
        }

        /**
         * Returning true tells the framework the provider is ready to answer queries.
         */
        public boolean onCreate() {
            return true;
        }

        /**
         * The provider is read-only: type lookup, insert, delete and update do nothing and report
         * null or zero rows.
         */
        public String getType(Uri uri) {
            return null;
        }

        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Each call makes a fresh temporary file that is removed when the JVM exits, so tests can hand
     * its file Uri to the forms.
     */
    static File picture(byte[] content) throws Exception {
        File file = File.createTempFile("picked", ".png");
        file.deleteOnExit();
        Files.write(file.toPath(), content);
        return file;
    }

    /**
     * Reads the server's own news1.png, so an upload can be checked byte for byte against a real
     * picture.
     */
    static byte[] shippedPicture() throws Exception {
        return Files.readAllBytes(server.picture("news1.png").toPath());
    }

    /** Picks picture as the gallery would hand it back, into the form's image view. */
    static void pick(Activity form, int imageView, Uri picture) {
        // The click must launch an ACTION_PICK intent; started() takes it off the queue, and the
        // assertion fails if the form started something else.
        form.findViewById(imageView).performClick();
        Intent pick = started(form);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Delivers RESULT_OK with the picture Uri to the form's onActivityResult, under the
        // request code that belongs to that pick intent.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
    }

    /** Fills the form, submits it and waits for the server's reply toast. */
    static String submit(Activity form, String heading, String description) throws Exception {
        // Clearing old toasts makes the wait below end only on a toast raised by this submission,
        // not one left from an earlier call.
        ShadowToast.reset();
        ((EditText) form.findViewById(R.id.eheading)).setText(heading);
        ((EditText) form.findViewById(R.id.edesc)).setText(description);
        form.findViewById(R.id.bsubmit).performClick();
        // Fails with "timed out" if neither the form's check nor the server's reply ever raises a
        // toast.
        until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Opens the app through Splash, clicks the drawer item whose title matches exactly and returns
     * the intent it started; if no title matches, nothing starts and the result is null.
     */
    static Intent drawerEntry(String title) throws Exception {
        ListViewActivity main = mainScreen().get();
        Menu menu = ((NavigationView) main.findViewById(R.id.nvView)).getMenu();
        // The drawer menu is filled asynchronously, so its items are waited for before searching.
        until(() -> menu.size() > 0);
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).getTitle().toString().equals(title)) menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
        }
        return started(main);
    }

    /**
     * Clicks the row at that position, using the position as its id too, and returns the NEWSID
     * extra of the detail intent it starts.
     */
    static String nid(ListView list, int row) {
        list.performItemClick(null, row, row);
        return started((Activity) list.getContext()).getStringExtra("NEWSID");
    }

    static void toEnd(ListView list) {
        // Selecting the second-last adapter position brings the list's end into view; with 11
        // entries the selection is 9. idle(100) lets the layout run.
        list.setSelection(list.getCount() - 2);
        idle(100);
    }

    @Test
    public void categoryNewsPagesOnScrollingToTheEndAndEachRowOpensItsDetail() throws Exception {
        categorynews screen = Robolectric.buildActivity(categorynews.class, drawerEntry("राजनीति")).setup().get();
        ListView list = screen.findViewById(R.id.ListviewCat);
        View spinner = screen.findViewById(R.id.progressBar);
        // The first page fills the list with 10 news rows while header and footer entries are not
        // counted.
        until(() -> rows(screen, R.id.ListviewCat) == 10);
        assertEquals(View.GONE, spinner.getVisibility());
        assertEquals("11", nid(list, 0));
        // the next page loads once the list comes to rest at its end, not while it is being moved
        toEnd(list);
        // A touch scroll that is still moving must not start the next page, so the spinner stays
        // hidden.
        screen.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        assertEquals(View.GONE, spinner.getVisibility());
        screen.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // The second page adds two rows, taking the list from 10 to 12.
        until(() -> rows(screen, R.id.ListviewCat) == 12);
        assertEquals("2", nid(list, 9));
        assertEquals("1", nid(list, 10));
        assertEquals("3", nid(list, 11));
        // a tap on the footer row below the news opens nothing
        toEnd(list);
        // Once the list is scrolled to its end, its last child view is the footer.
        View footer = list.getChildAt(list.getChildCount() - 1);
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart, 2 px below the footer's top, make a tap on the footer
        // itself.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, footer.getTop() + 2, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, footer.getTop() + 2, 0));
        // Gives the click that the list posts after the tap time to run before checking that
        // nothing started.
        idle(500);
        assertEquals(null, started(screen));
        // page 3 is past the end: it adds nothing
        toEnd(list);
        screen.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The spinner hides when the fetch ends, even when it brings no rows.
        until(() -> spinner.getVisibility() == View.GONE);
        assertEquals(12, rows(screen, R.id.ListviewCat));
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void newsSuggestionNeedsHeadingAndDescriptionAndUploadsTwoPictures() throws Exception {
        newsuggestion form = Robolectric.buildActivity(newsuggestion.class, drawerEntry("आप की खबर")).setup().get();
        // With both fields empty the form refuses locally, before any request is made.
        form.findViewById(R.id.bsubmit).performClick();
        assertEquals("Heading And Description Can't be Empty", ShadowToast.getTextOfLatestToast());
        assertEquals("Heading And Description Can't be Empty", submit(form, "शीर्षक", ""));
        // Only entries added after this count belong to this test, since other tests share the
        // same server.
        int stored = server.pending.size();
        File first = picture(shippedPicture());
        // Three odd bytes make the second upload distinguishable from the first.
        File second = picture(new byte[] {1, 2, 3});
        pick(form, R.id.imageView5, Uri.fromFile(first));
        pick(form, R.id.imageView7, Uri.fromFile(second));
        assertEquals("News Submitted for Approval", submit(form, "गाँव में मेला", "मेले का पूरा विवरण"));
        assertTrue(form.isFinishing());
        assertEquals(stored + 1, server.pending.size());
        JSONObject news = server.pending.get(stored);
        assertEquals("गाँव में मेला", news.getString("heading"));
        assertEquals("मेले का पूरा विवरण", news.getString("description"));
        // The stored datetime starts with today's date in dd-MM-yyyy form.
        assertTrue(news.getString("datetime").startsWith(new SimpleDateFormat("dd-MM-yyyy").format(new Date())));
        // The server hands back the name under which each uploaded picture was stored, and that
        // file must hold exactly the bytes that were picked.
        assertArrayEquals(shippedPicture(), Files.readAllBytes(server.picture(news.getString("image1")).toPath()));
        assertArrayEquals(new byte[] {1, 2, 3}, Files.readAllBytes(server.picture(news.getString("image2")).toPath()));
    }

    @Test
    public void serverRefusalsGiveTheirToastsAndStoreNothing() throws Exception {
        newsuggestion form = Robolectric.buildActivity(newsuggestion.class).setup().get();
        int stored = server.pending.size();
        // A heading of spaces gets past the form's empty check, and the server refuses it.
        assertEquals("News Submission Failed", submit(form, "   ", "विवरण"));
        // An empty picture file makes the image upload fail before any news is stored.
        pick(form, R.id.imageView5, Uri.fromFile(picture(new byte[0])));
        assertEquals("Error in Image Uploading", submit(form, "शीर्षक", "विवरण"));
        // After a refusal the form stays open and the pending list is unchanged.
        assertFalse(form.isFinishing());
        assertEquals(stored, server.pending.size());
    }

    @Test
    public void videoNewsFormUploadsItsOnePictureFromTheGalleryAndShowsItsAd() throws Exception {
        Robolectric.setupContentProvider(Gallery.class, "pictures");
        addvideonews form = Robolectric.buildActivity(addvideonews.class).setup().get();
        // The ad stub's text names its last call, so "Ad loaded" shows loadAd ran during setup.
        assertEquals("Ad loaded", ((AdView) form.findViewById(R.id.adViewother)).getText().toString());
        // This form offers one picture only, so the second image view is hidden.
        assertEquals(View.GONE, form.findViewById(R.id.imageView7).getVisibility());
        assertEquals("Heading And Description Can't be Empty", submit(form, "", "विवरण"));
        int stored = server.pending.size();
        File file = picture(shippedPicture());
        // The picture comes as a content Uri whose path parameter Gallery returns in the data
        // column, so the form has to resolve it through the provider.
        pick(form, R.id.imageView5, Uri.parse("content://pictures/7").buildUpon().appendQueryParameter("path", file.getPath()).build());
        assertEquals("News Submitted for Approval", submit(form, "वीडियो खबर", "विवरण"));
        JSONObject news = server.pending.get(stored);
        assertEquals("वीडियो खबर", news.getString("heading"));
        assertArrayEquals(shippedPicture(), Files.readAllBytes(server.picture(news.getString("image1")).toPath()));
        assertFalse(news.has("image2"));

        // leaving the screen while a submission runs takes its dialog with it
        ActivityController<addvideonews> left = Robolectric.buildActivity(addvideonews.class).setup();
        ((EditText) left.get().findViewById(R.id.eheading)).setText("शीर्षक");
        ((EditText) left.get().findViewById(R.id.edesc)).setText("विवरण");
        // The toast reset lets the later wait observe only this submission's reply.
        ShadowToast.reset();
        left.get().findViewById(R.id.bsubmit).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // Destroying the screen while the request runs must dismiss the loading dialog it showed.
        left.pause().stop().destroy();
        assertFalse(loading.isShowing());
        // Waiting for the reply keeps the background request from running into the next test.
        until(() -> ShadowToast.getTextOfLatestToast() != null);
    }

    @Test
    public void aDeviceWithoutAMobileRadioWorksOnItsWifi() throws Exception {
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE));
        // No mobile network info at all, as on a device with no mobile radio, while Wi-Fi reports
        // connected.
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        loadedMainScreen();
        categorynews category = Robolectric.buildActivity(categorynews.class, drawerEntry("खेल")).setup().get();
        until(() -> rows(category, R.id.ListviewCat) > 0);
        assertEquals("News Submitted for Approval", submit(Robolectric.buildActivity(newsuggestion.class).setup().get(), "शीर्षक", "विवरण"));
        assertEquals("News Submitted for Approval", submit(Robolectric.buildActivity(addvideonews.class).setup().get(), "शीर्षक", "विवरण"));
        error404 error = Robolectric.buildActivity(error404.class).setup().get();
        // A back press on the error screen finishes it.
        error.onBackPressed();
        assertTrue(error.isFinishing());
    }

    @Test
    public void videoPlayerPlaysTheNewsStream() {
        videoplay player = Robolectric.buildActivity(videoplay.class).setup().get();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.videoView));
        assertEquals("http://news.example/videonnew.mp4", video.getVideoURIString());
        // START means the player called start on the video view after setting its URI.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void detailScreensShowWhatTheyAreHanded() throws Exception {
        ListViewActivity main = loadedMainScreen();
        ((ListView) main.findViewById(R.id.listview)).performItemClick(null, 1, 1);
        // The detail screen is built from the intent that the row click started, so it shows that
        // row's news.
        newssingle detail = Robolectric.buildActivity(newssingle.class, started(main)).setup().get();
        assertEquals("वीडियो झलक: खबर 29", ((TextView) detail.findViewById(R.id.heading)).getText().toString());
        assertEquals("10-12-2026 16:23", ((TextView) detail.findViewById(R.id.datetime)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.description)).getText().toString().startsWith("वीडियो झलक की खबर 29 का पूरा विवरण"));
        assertEquals("डेस्क", ((TextView) detail.findViewById(R.id.author)).getText().toString());
        // In this build the video fragment's view is a TextView that names the cued video id after
        // a play mark.
        TextView player = (TextView) detail.getSupportFragmentManager().findFragmentById(R.id.youtube_fragment).getView();
        assertEquals("▶ vid029", player.getText().toString());

        ((ListView) main.findViewById(R.id.listview)).performItemClick(null, 10, 10);
        newssingle noVideo = Robolectric.buildActivity(newssingle.class, started(main)).setup().get();
        // Row 10 has no video, so the player fragment's view is hidden.
        assertEquals(View.GONE, noVideo.getSupportFragmentManager().findFragmentById(R.id.youtube_fragment).getView().getVisibility());

        // The top image becomes clickable only after its news has loaded.
        until(() -> main.topimage.hasOnClickListeners());
        main.topimage.performClick();
        newsad ad = Robolectric.buildActivity(newsad.class, started(main)).setup().get();
        assertEquals("विधानसभा सत्र: खबर 7", ((TextView) ad.findViewById(R.id.heading)).getText().toString());
    }

    @Test
    public void aboutUsShowsTheAppsAboutText() throws Exception {
        about_us about = Robolectric.buildActivity(about_us.class, drawerEntry("About Us")).setup().get();
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches views whose text contains the about string, ignoring case;
        // exactly one such view must be on screen.
        about.getWindow().getDecorView().findViewsWithText(found, about.getString(R.string.about_text), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, found.size());
    }
}
