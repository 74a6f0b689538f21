/*
 * Helpers the Robolectric tests share to act as the device host. launchHome starts StandInServer,
 * sets media lengths for the shadow player, and walks from ActivityLogo to whatever it starts.
 * serve gives the server an edited copy of its config through the standin.dir property. The wait
 * helpers mix real sleeps with advancing the main looper, because the app's background threads
 * post their results to it. running finds those threads by scanning every live stack trace.
 */
package ir.alrarex.hadis.kasa;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/** The host's part, as a device would do it: the server stand-in, media the player can open, and starting the activities that the app asks for. */
final class Host {
    static Activity launchHome() throws Exception {
        StandInServer.start();
        // Every source plays for 2 s, but resource id 0, which names no resource.
        DataSource none = DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/0");
        // A null result leaves the resource id 0 source without media info. For every other
        // source, the 0 after the 2000 ms length is the preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> source.equals(none) ? null : new ShadowMediaPlayer.MediaInfo(2000, 0));
        Activity logo = Robolectric.buildActivity(ActivityLogo.class).setup().get();
        idle(10000);
        return next(logo);
    }

    /** Has the stand-in serve its shipped files with these config keys changed (key, value, key, value...) until the property is cleared. */
    static void serve(Object... keysAndValues) throws Exception {
        File dir = Files.createTempDirectory("standin").toFile();
        for (File f : new File("stubs/server").listFiles())
            if (f.isFile()) Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
        JSONObject config = new JSONObject(new String(Files.readAllBytes(new File(dir, "config.json").toPath()), StandardCharsets.UTF_8));
        // Arguments are read in pairs, so an odd count fails on the last key and a non-String key
        // fails the cast. Values keep their Java type: serve("k", 6) puts a JSON number and
        // serve("k", true) a boolean.
        for (int i = 0; i < keysAndValues.length; i += 2) config.put((String) keysAndValues[i], keysAndValues[i + 1]);
        Files.write(new File(dir, "config.json").toPath(), config.toString().getBytes(StandardCharsets.UTF_8));
        // Each call starts again from the shipped files in a new directory, so an earlier call's
        // changes are replaced, not added to.
        System.setProperty("standin.dir", dir.getPath());
    }

    /** Sets the host's clock to local noon, inside the app's 8-22 h sound window. */
    static void atNoon() {
        int utc = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset moves the local hour to 12 and keeps the minutes. At 09:40 UTC it is (12 - 9)
        // * 3600000 = 10800000 ms, giving 12:40; at 15:40 UTC it is -3 h.
        TimeZone.setDefault(new SimpleTimeZone((12 - utc) * 3600000, "noon"));
    }

    /** Runs the main looper for this many milliseconds of the host's clock. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /** Builds and shows the activity that {@code from} started last (null when it started none). */
    @SuppressWarnings("unchecked")
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // An implicit intent, such as a link opened for viewing, has no component and also gives
        // null.
        if (intent == null || intent.getComponent() == null) return null;
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the server polls and push jobs started so far have ended and their posts have run, so none acts in the next test. */
    static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        // Returns once two checks in a row, about 50 ms apart, find no matching thread; a busy
        // check sets quiet back to 0. After 15 s of wall time it gives up without failing.
        for (int quiet = 0; quiet < 2 && System.currentTimeMillis() < end; quiet = busy() ? 0 : quiet + 1) {
            Thread.sleep(50);
            idle(0);
        }
    }

    private static boolean busy() {
        return !running("ServerPollTask|PostParamTask|ActionReporter"
                + "|DelayedStartTask|DelayedActivityLauncher|(Activity)?BigPictureNotificationTask|NotificationImage(Task|Runnable)").isEmpty();
    }

    /** The threads that are running one of the app's classes whose names match. */
    static Set<Thread> running(String names) {
        Set<Thread> found = new HashSet<>();
        Thread.getAllStackTraces().forEach((thread, stack) -> {
            for (StackTraceElement frame : stack)
                if (frame.getClassName().matches("ir\\.alrarex\\.hadis\\.kasa\\.(" + names + ")")) found.add(thread);
        });
        return found;
    }

    /** Runs the main looper while waiting up to 10 s for the condition, then asserts it. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Runs up to 200 rounds of 50 ms sleep plus 50 ms of looper clock, about 10 s in all. The
        // assert evaluates the condition once more, so one that became true in the last round
        // passes.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Waits for the app to start an activity of this type; the others started before it are dropped. */
    /** What the stand-in server recorded in this list from index {@code from} on, as one snapshot. */
    static List<String> recordedSince(List<String> records, int from) {
        List<String> snapshot = List.copyOf(records);
        return snapshot.subList(from, snapshot.size());
    }

    static Intent started(Class<? extends Activity> type) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Each poll takes started intents off the application's queue until one names this
            // type. Those before it are lost and those after it stay queued; the one-element array
            // lets the lambda keep the match.
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && type.getName().equals(i.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        });
        return found[0];
    }

    static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown is false when the view or any ancestor is not visible, so a hidden group drops
        // its whole subtree.
        if (!view.isShown()) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }
}
