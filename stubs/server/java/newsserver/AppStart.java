package newsserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.ListView;
import android.widget.TextView;

import com.edu.samajkihalchal.News;
import com.edu.samajkihalchal.R;
import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: runs the app as its users do, with Robolectric standing in for the device. It starts
 * the news server replacement, launches the manifest's launcher activity, follows it to the main
 * screen, waits for the fetches, and prints what the screen shows. Run: mvn -q test-compile exec:exec
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(AppStart.class, "device"));
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Lets the main thread run until condition holds, for at most 30 seconds; says whether it held. */
    public static boolean until(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) return false;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return true;
    }

    /** The activity that activity has just started, as the device would start it. */
    public static Activity follow(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return Robolectric.buildActivity(classOf(next), next).setup().get();
    }

    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void device() throws Exception {
        NewsServer server = NewsServer.start();
        try {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity splash = Robolectric.buildActivity(classOf(launch), launch).setup().get();
            until(() -> splash.isFinishing());
            Activity main = follow(splash);
            ListView[] tabs = {main.findViewById(R.id.listview), main.findViewById(R.id.listview2), main.findViewById(R.id.listview4)};
            Menu drawer = ((NavigationView) main.findViewById(R.id.nvView)).getMenu();
            TextView ticker = main.findViewById(R.id.textView2);
            until(() -> tabs[0].getAdapter().getCount() > 2 && tabs[1].getAdapter().getCount() > 2
                    && tabs[2].getAdapter().getCount() > 0 && drawer.size() > 0 && ticker.length() > 0);
            String[] names = {main.getString(R.string.Tab1), main.getString(R.string.Tab2), main.getString(R.string.Tab4)};
            for (int t = 0; t < tabs.length; t++) {
                System.out.println("== Tab " + (t + 1) + ": " + names[t]);
                for (int i = 0; i < tabs[t].getAdapter().getCount(); i++) {
                    if (tabs[t].getAdapter().getItem(i) instanceof News) {
                        News news = (News) tabs[t].getAdapter().getItem(i);
                        System.out.println("  " + news.getHeading() + "  (" + news.getDatetime() + ")");
                    }
                }
            }
            System.out.println("== Ticker: " + ticker.getText());
            System.out.println("== Drawer:");
            for (int i = 0; i < drawer.size(); i++) {
                System.out.println("  " + drawer.getItem(i).getTitle());
            }
        } finally {
            server.stop();
        }
    }
}
