/*
 * Shared base for Robolectric tests of the app. Before each test it resets the static fields of
 * every listed module to their fresh-process values, starts a GpsServer, and writes the server's
 * URL into gts_server.txt; after each test it stops that server. The helpers act as a user would:
 * they launch and follow screens, answer dialogs, click menu items and list rows, and feed GPS
 * fixes. Other helpers read back files, started and scheduled services, list rows and toasts. idle
 * and waitUntil advance the main looper, since posted layout polls, resumes and HTTP replies only
 * take effect when it runs.
 */
package com.brivino.t;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import gpsserver.GpsServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the tests share: a fresh app state, the server stand-in, and a user's hands. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Each name must match a class com.brivino.t.<name>, or Class.forName fails the setup.
     */
    static final String[] MODULES = {"main", "settings", "statuslocation", "tasks", "chat", "camera",
            "gttrack", "gtupload", "gtcmd", "gttasks", "gtchat", "gtstartup"};
    static final String LOCATION = "android.permission.ACCESS_FINE_LOCATION", PHONE = "android.permission.READ_PHONE_STATE",
            CAMERA = "android.permission.CAMERA";
    protected Application app;
    protected GpsServer server;
    /** Title and message of each dialog the user answered. */
    protected final List<String> dialogs = new ArrayList<>();

    @Before
    public void freshProcess() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Robolectric keeps the app's static fields between tests; a new process starts without them.
        for (String m : MODULES)
            for (Field f : Class.forName("com.brivino.t." + m).getDeclaredFields()) {
                // Only static fields that are not final are touched; constants such as fullScreen
                // cannot be changed.
                if (!java.lang.reflect.Modifier.isStatic(f.getModifiers()) || java.lang.reflect.Modifier.isFinal(f.getModifiers()))
                    continue;
                f.setAccessible(true);
                // Fields not named here keep their values; the rest get the values they are
                // declared with, so isFirst returns to true.
                switch (f.getName()) {
                    case "processBA": case "mostCurrent": case "previousOne": f.set(null, null); break;
                    case "isFirst": f.set(null, true); break;
                    case "processGlobalsRun": case "afterFirstLayout": f.set(null, false); break;
                }
            }
        // Set by hand because initializeProcessGlobals reads the package name from
        // BA.applicationContext.
        anywheresoftware.b4a.BA.applicationContext = app;
        server = GpsServer.start(0);
        // The URL is in the files directory before any screen is launched.
        write("gts_server.txt", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    File file(String name) {
        return new File(app.getFilesDir(), name);
    }

    void write(String name, String text) throws Exception {
        Files.write(file(name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** The text of an internal file, "" when there is none. */
    String read(String name) {
        try {
            // A missing file reads as "" instead of throwing; other read errors become
            // UncheckedIOException.
            return file(name).exists() ? new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8) : "";
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    void grant(String... permissions) {
        shadowOf(app).grantPermissions(permissions);
    }

    void idle() {
        // Runs every main-looper task due within 100 ms of looper time, which covers the 5 ms
        // layout polls and posted resumes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Runs the main thread until the condition holds (HTTP answers come from other threads). */
    void waitUntil(BooleanSupplier condition) {
        // At most 300 rounds of 100 ms looper time plus 10 ms real sleep, about 3 s of wall time.
        // After a final idle it returns even if the condition still fails, so the caller must
        // assert it.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            idle();
            java.util.concurrent.locks.LockSupport.parkNanos(10_000_000);
        }
        idle();
    }

    <T extends Activity> T launch(Class<T> screen) {
        // setup runs create, start and resume; idle then lets WaitForLayout and the posted resume
        // run.
        ActivityController<T> c = Robolectric.buildActivity(screen).setup();
        idle();
        return c.get();
    }

    /** Follows the activity that the shown one started, as Android would. */
    Activity follow(Activity from) {
        // Takes the started intent from the queue, so a second call follows the next started
        // activity.
        Intent i = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<Activity> cls = (Class<Activity>) (Class<?>) classOf(i);
        ActivityController<Activity> c = Robolectric.buildActivity(cls, i).setup();
        idle();
        return c.get();
    }

    static Class<?> classOf(Intent i) {
        try {
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Queued answers, in order; answered is the dialog handled last, so the same dialog is never
     * answered twice.
     */
    private final java.util.ArrayDeque<Object[]> answers = new java.util.ArrayDeque<>();
    private Dialog answered;

    /**
     * Answers the next modal dialog once it shows: a button (-1 OK/Yes, -2 No, -3 Cancel) or a list
     * item (0, 1...), typing text first. Answers go to the dialogs in the order given.
     */
    void answer(int which, String text) {
        answers.add(new Object[]{which, text});
        // Only the first queued answer starts the poller; later ones wait, and the poller
        // reschedules itself while answers remain.
        if (answers.size() > 1)
            return;
        Handler h = new Handler(Looper.getMainLooper());
        h.post(new Runnable() {
            public void run() {
                Dialog d = ShadowDialog.getLatestDialog();
                // Polls every 10 ms until a new dialog is showing.
                if (d == null || !d.isShowing() || d == answered) {
                    h.postDelayed(this, 10);
                    return;
                }
                answered = d;
                Object[] next = answers.poll();
                AlertDialog a = (AlertDialog) d;
                dialogs.add(shadowOf(a).getTitle() + ": " + shadowOf(a).getMessage());
                if (next[1] != null)
                    find(a.getWindow().getDecorView(), EditText.class).setText((String) next[1]);
                // A non-negative value clicks that list item; a negative value clicks the
                // DialogInterface button with that constant.
                if ((int) next[0] >= 0)
                    shadowOf(a).clickOnItem((int) next[0]);
                else
                    a.getButton((int) next[0]).performClick();
                if (!answers.isEmpty())
                    h.postDelayed(this, 10);
            }
        });
    }

    /** Clicks the activity's options-menu item with that title. */
    void menu(Activity a, String title) {
        // Builds the menu afresh on a RoboMenu and clicks every item whose title matches.
        org.robolectric.fakes.RoboMenu m = new org.robolectric.fakes.RoboMenu(a);
        a.onCreateOptionsMenu(m);
        for (int i = 0; i < m.size(); i++)
            if (title.contentEquals(m.getItem(i).getTitle()))
                ((org.robolectric.fakes.RoboMenuItem) m.getItem(i)).click();
        idle();
    }

    /**
     * Depth-first search in child order that returns the first view of the type, or null if there
     * is none.
     */
    static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v))
            return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null)
                    return found;
            }
        return null;
    }

    static ListView list(Activity a) {
        return find(a.getWindow().getDecorView(), ListView.class);
    }

    /** Feeds the GPS a fix at 54.6872, 25.2797 moving at 10 m/s. */
    void fix(float accuracy) {
        android.location.Location l = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        l.setLatitude(54.6872);
        l.setLongitude(25.2797);
        l.setSpeed(10);
        l.setAccuracy(accuracy);
        l.setTime(System.currentTimeMillis());
        shadowOf((android.location.LocationManager) app.getSystemService(android.content.Context.LOCATION_SERVICE)).simulateLocation(l);
        idle();
    }

    /** The stored points that wait for gtupload. */
    String[] locs() {
        return app.getFilesDir().list((d, n) -> n.endsWith(".loc"));
    }

    /** The first lines of a screen's list rows. */
    static List<String> rows(Activity a) {
        ListView lv = list(a);
        List<String> r = new ArrayList<>();
        for (int i = 0; i < lv.getAdapter().getCount(); i++)
            r.add((String) lv.getAdapter().getItem(i));
        return r;
    }

    /** The second line of the row whose first line is title. */
    static String secondLine(Activity a, String title) {
        ListView lv = list(a);
        int i = rows(a).indexOf(title);
        // Depends on the row layout: child 1 of the row holds the texts, and its child 1 is the
        // second label.
        ViewGroup row = (ViewGroup) lv.getAdapter().getView(i, null, lv);
        ViewGroup texts = (ViewGroup) row.getChildAt(1);
        return String.valueOf(((android.widget.TextView) texts.getChildAt(1)).getText());
    }

    void click(Activity a, String title) {
        ListView lv = list(a);
        int i = rows(a).indexOf(title);
        // The row index is used as both the position and the id.
        lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
        idle();
    }

    void longClick(Activity a, String title) {
        ListView lv = list(a);
        int i = rows(a).indexOf(title);
        lv.getOnItemLongClickListener().onItemLongClick(lv, null, i, i);
        idle();
    }

    /** The classes of the services started since the last call. */
    List<Class<?>> startedServices() {
        List<Class<?>> l = new ArrayList<>();
        // Drains the queue of started services, so each one is reported only once.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; )
            l.add(classOf(i));
        return l;
    }

    /** The services whose next start is scheduled. */
    List<Class<?>> scheduled() {
        List<Class<?>> l = new ArrayList<>();
        for (org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm a
                : shadowOf((android.app.AlarmManager) app.getSystemService(android.content.Context.ALARM_SERVICE)).getScheduledAlarms())
            l.add(classOf(shadowOf(a.operation).getSavedIntent()));
        return l;
    }

    /** Starts a service as Android would on Context.startService. */
    <S extends Service> S startService(Class<S> cls) {
        // startCommand is called with flags 0 and start id 1.
        S s = Robolectric.buildService(cls).create().startCommand(0, 1).get();
        idle();
        return s;
    }

    String deviceId() throws Exception {
        // Passes a null BA to the app's own device-id routine.
        return common._getdeviceid(null);
    }

    /** The main account's side of the server stand-in. */
    String account(String query) throws Exception {
        try (InputStream in = new URL(server.url() + "/account?" + query).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    static String lastToast() {
        // String.valueOf returns "null" when no toast has been shown.
        return String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

}
