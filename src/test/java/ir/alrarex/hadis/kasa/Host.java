package ir.alrarex.hadis.kasa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.StandInServer;

/** The host's part, as a device would do it: the server stand-in, media the player can open, and starting the activities that the app asks for. */
final class Host {
    static Activity launchHome() throws Exception {
        StandInServer.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        Activity logo = Robolectric.buildActivity(ActivityLogo.class).setup().get();
        idle(10000);
        return next(logo);
    }

    /** Runs the main looper for this many milliseconds of the host's clock. */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /** Builds and shows the activity that {@code from} started last (null when it started none). */
    @SuppressWarnings("unchecked")
    static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) return null;
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Waits until the server polls and push jobs started so far have ended and their posts have run, so none acts in the next test. */
    static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        for (int quiet = 0; quiet < 2 && System.currentTimeMillis() < end; quiet = busy() ? 0 : quiet + 1) {
            Thread.sleep(50);
            idle(0);
        }
    }

    private static boolean busy() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values())
            for (StackTraceElement frame : stack)
                if (frame.getClassName().matches("ir\\.alrarex\\.hadis\\.kasa\\.(ServerPollTask|PostParamTask|ActionReporter"
                        + "|DelayedStartTask|DelayedActivityLauncher|BigPictureNotificationTask2?|NotificationImage(Task|Runnable))"))
                    return true;
        return false;
    }

    static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.addAll(visibleTexts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }
}
