/*
 * Base for Robolectric tests of the app. Each test first resets the static state a new process
 * would start without. The helpers then copy the databases, run screens through their full
 * lifecycle, drain the paused main looper, catch the intents the app starts, and read or tap
 * RecyclerView rows by binding them directly. launch follows the real start path through
 * SplashActivity, whose ad-id request needs the local server from startAdServer.
 */
package com.MeltaRex.XinhXinhBaBau;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.MeltaRex.XinhXinhBaBau.api.AdItem;
import com.MeltaRex.XinhXinhBaBau.database.KienThucDatabaseHelper;
import com.MeltaRex.XinhXinhBaBau.database.MainDatabaseHelper;
import com.MeltaRex.XinhXinhBaBau.database.MeltaRexDbHelper;
import com.MeltaRex.XinhXinhBaBau.database.ThaiKyDbHelper;
import com.daimajia.slider.library.SliderLayout;
import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import adserver.AdIdServer;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each test starts from a new process's state: no ad ids, no helper instances, and (once
 * copyDatabases has run) the bundled databases in place as SplashActivity leaves them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Resolved against the working directory; the server and fetchedAdIds read the same file, so
     * fetched ids match served ones.
     */
    static final Path AD_IDS = Paths.get("stubs/adserver/ids.json");

    protected Application app;

    @Before
    public void newProcess() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SplashActivity.adItems.clear();
        for (Class<?> helper : Arrays.asList(MainDatabaseHelper.class, KienThucDatabaseHelper.class,
                MeltaRexDbHelper.class, ThaiKyDbHelper.class)) {
            // Each helper's static field must be named "instance". Clearing it makes getInstance
            // build a new helper against this test's application instead of reusing one left from
            // an earlier test.
            Field instance = helper.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /**
     * Same helpers and order as SplashActivity.onCreate, so tests see the files the app would.
     */
    protected void copyDatabases() throws IOException {
        MainDatabaseHelper.getInstance(app).ensureDatabase();
        KienThucDatabaseHelper.getInstance(app).ensureDatabase();
        MeltaRexDbHelper.getInstance(app).ensureDatabase();
        ThaiKyDbHelper.getInstance(app).ensureDatabase();
    }

    protected static HttpServer startAdServer() throws IOException {
        // The caller must stop the returned server, as Launch does in a finally block.
        return AdIdServer.start(80, AD_IDS);
    }

    /** The ad ids as the stand-in server hands them out. */
    protected static void fetchedAdIds() throws IOException {
        // Parses the file as an array of AdItem and appends it, as openMain would after a
        // successful request.
        SplashActivity.adItems.addAll(Arrays.asList(
                new Gson().fromJson(new String(Files.readAllBytes(AD_IDS), "UTF-8"), AdItem[].class)));
    }

    protected static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    protected <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup drives the activity through create, start, resume and visible; idle then runs
        // whatever those posted to the main looper.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    protected <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(app, screen));
    }

    /** Opens the screen that an intent started, as the system would. */
    protected Activity open(Intent started) throws ClassNotFoundException {
        return open(Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started);
    }

    /** Starts the app as the launcher does and waits for the screen that the splash opens. */
    protected Intent launch() throws InterruptedException {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        Activity splash = open(SplashActivity.class, launcher);
        Intent next = null;
        // Up to 200 rounds of 50 ms gives about ten seconds of real time. The ad-id callback may
        // arrive on another thread and posts to the main looper, so the looper is drained each
        // round before the started intent can appear.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(50);
            idle();
            next = nextStarted();
        }
        assertNotNull("the splash opened no screen", next);
        assertTrue(splash.isFinishing());
        return next;
    }

    protected Intent nextStarted() {
        // Each call consumes the intent it returns; the next call gives the following started
        // intent or null.
        return shadowOf(app).getNextStartedActivity();
    }

    protected Intent click(View view) {
        view.performClick();
        return nextStarted();
    }

    protected Intent click(Activity screen, int id) {
        return click(screen.findViewById(id));
    }

    /** What a list shows, row by row: "" for the placeholder, "# heading", or a row's title. */
    protected static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Every position is bound into a new holder, so rows beyond the visible area count
            // too. A view with R.id.title is a row, a TextView root is a heading, and anything
            // else is the placeholder.
            View row = bind(list, i).itemView;
            TextView title = row.findViewById(R.id.title);
            rows.add(title != null ? title.getText().toString()
                    : row instanceof TextView ? "# " + ((TextView) row).getText() : "");
        }
        return rows;
    }

    @SuppressWarnings("unchecked")
    protected static RecyclerView.ViewHolder bind(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** Taps the row that shows the given title and returns the screen it starts. */
    protected Intent tapRow(RecyclerView list, String title) {
        // A title that is not shown gives index -1, and binding that position fails.
        return click(bind(list, rows(list).indexOf(title)).itemView);
    }

    /** Picasso loads on its own threads and hands the image over on the app's clock. */
    protected static void assertImageLoads(ImageView image) throws InterruptedException {
        // Up to 100 rounds, each sleeping 20 ms of real time and advancing the app's clock by 50
        // ms.
        for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertNotNull("the image did not load", image.getDrawable());
    }

    /** The transition that a slider's timer last set. */
    protected static Object transformer(SliderLayout slider) throws ReflectiveOperationException {
        // The field is private to the library and is found by its name.
        Field transformer = SliderLayout.class.getDeclaredField("mViewPagerTransformer");
        transformer.setAccessible(true);
        return transformer.get(slider);
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
