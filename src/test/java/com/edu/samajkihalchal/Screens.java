package com.edu.samajkihalchal;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import java.time.Duration;

import newsserver.AppStart;
import newsserver.NewsServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * What the screen tests share: the news server replacement, and the app started from Splash.
 */
abstract class Screens {

    static NewsServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = NewsServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    static void until(java.util.function.BooleanSupplier condition) throws InterruptedException {
        assertTrue("timed out", AppStart.until(condition));
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Splash, then the main screen that it opens, as a user starts the app. */
    static ActivityController<ListViewActivity> mainScreen() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        idle(2000);
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        return Robolectric.buildActivity(ListViewActivity.class, next).setup();
    }

    /** The main screen once its three tabs have their rows. */
    static ListViewActivity loadedMainScreen() throws InterruptedException {
        ListViewActivity main = mainScreen().get();
        until(() -> rows(main, R.id.listview) == 10 && rows(main, R.id.listview2) == 10 && rows(main, R.id.listview4) == 5);
        return main;
    }

    /** The news rows of a list, without its header and footer. */
    static int rows(android.app.Activity activity, int list) {
        ListView view = activity.findViewById(list);
        int rows = 0;
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            if (view.getAdapter().getItem(i) instanceof News) rows++;
        }
        return rows;
    }

    /** The activity that activity asked to start last, and forgets it. */
    static Intent started(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
