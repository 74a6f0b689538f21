/*
 * Robolectric tests of the app's server-driven work: the home and MyService polls, push
 * notifications and ActivityPush, server dialogs, rotating ad images, the level-catalog-subject
 * path and the daily alarm. Each test sets the served config with Host.serve or the Prefs
 * preferences and drives the app. It then uses await to idle the main looper until notifications,
 * a dialog, or StandInServer's events and received records show the result. setUp empties those
 * records so counts cover one test. tearDown lets background jobs end before restoring the config
 * property and the changed statics.
 */
package ir.alrarex.hadis.kasa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {
    private static final String PKG = "ir.alrarex.hadis.kasa.";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Read when JUnit builds the instance for a test, so tearDown can put back the value that held
     * before the test changed it.
     */
    private final boolean inForeground = MainActivity.inForeground;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        StandInServer.events.clear();
        StandInServer.received.clear();
        // Every source gets a 2 s length here, but tests that call Host.launchHome get its
        // provider instead, which leaves resource id 0 without one.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    @After
    public void tearDown() throws Exception {
        Host.settle();
        System.clearProperty("standin.dir");
        KasaApp.freeSubjectLimit = 5;
        com.b.a.b.latestVersionCode = -1;
        TextOfSubject.threadsStopped = false;
        HomePage.adClicked = false;
        MainActivity.inForeground = inForeground;
    }

    @Test
    public void homePollReadsConfigAndShowsItsPushes() throws Exception {
        Host.launchHome();
        await(() -> titles().size() == 2);

        assertTrue(StandInServer.received.contains("server.example /android3221289.php?action=ir.alrarex.hadis.kasa "));
        // titles() is sorted, so this order is alphabetical, not the order the pushes were posted.
        assertEquals(List.of("Push one|Push one text", "Shared push|Shared push text"), titles());
        // The all1 report is awaited on its own, since it can still be missing when both
        // notifications are already up.
        await(() -> StandInServer.events.contains("getPush=www.appsite.example/all1"));
        assertTrue(StandInServer.events.containsAll(List.of("number_of_insatll=number_of_insatll", "getPush=www.appsite.example/push1")));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void serviceLoopShowsEachPushOncePerCounterAndCancelEntryCancelsIt() throws Exception {
        prefs().edit().putString("operatorName", "Irancell").commit();
        // With inForeground true the service's pushes come out as notifications.
        // pushDialogOpensActivityPushWhoseButtonOpensItsLink sets it false and gets ActivityPush
        // started instead.
        MainActivity.inForeground = true;
        Robolectric.buildService(MyService.class).create();
        await(() -> titles().size() == 2);
        await(() -> reports("push1") == 1);

        // With canceled_e1 served, the next run removes the push1 notification and leaves only the
        // shared one.
        Host.serve(PKG + "canceled_e1", true);
        Robolectric.buildService(MyService.class).create();
        await(() -> titles().equals(List.of("Shared push|Shared push text")));

        // serve starts again from the shipped config, so canceled_e1 is off again. counter1 = 2
        // lets push1 show a second time, while all1 keeps its counter.
        Host.serve(PKG + "counter1", 2);
        Robolectric.buildService(MyService.class).create();
        await(() -> titles().size() == 2);
        // The pause gives any extra report time to arrive, so the exact counts below would catch a
        // push reported twice: push1 once per counter value, all1 only once.
        Thread.sleep(300);
        assertEquals(2, reports("push1"));
        assertEquals(1, reports("all1"));
    }

    @Test
    public void serversFozoolSwitchForThisVersionBlocksPushesAndIsReported() throws Exception {
        Host.serve("onOrOfFozoolPushFromServer", true);
        prefs().edit().putString("operatorName", "Irancell").commit();
        Robolectric.buildService(MyService.class).create();
        await(() -> StandInServer.received.contains("reports.example /android3221289.php?action=ir.alrarex.hadis.kasa FozoolPushGetInTale=1.0"));
        // Sleeping and idling twice gives pushes the service might still post a chance to show
        // before asserting there are none.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);
        assertEquals(List.of(), titles());
        assertEquals(0, reports("push1"));
    }

    @Test
    public void pushDialogOpensActivityPushWhoseButtonOpensItsLink() throws Exception {
        prefs().edit().putString("operatorName", "Irancell").commit();
        MainActivity.inForeground = false;
        Robolectric.buildService(MyService.class).create();
        Intent[] started = new Intent[1];
        // Each poll takes one started intent off the queue and keeps it in started[0]; the wait
        // ends on the first one naming ActivityPush.
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null
                && ActivityPush.class.getName().equals(started[0].getComponent().getClassName()));

        // Built from the same intent the service started, so the screen shows that push's title,
        // message, button and icon.
        Activity push = Robolectric.buildActivity(ActivityPush.class, started[0]).setup().get();
        assertEquals("Push two", text(push, R.id.txtPushTitle));
        assertEquals("Push two text", text(push, R.id.txtPushMessage));
        assertEquals("Push two button", text(push, R.id.btnPushAction));
        // The icon is set later than the texts, so its width, 5 px for the served image, is
        // awaited.
        await(() -> bitmapWidth(push.findViewById(R.id.imgPushIcon)) == 5);
        push.findViewById(R.id.btnPushAction).performClick();
        // The action button starts a view of the push link and finishes the screen; the click is
        // then reported to the server.
        assertEquals("http://www.appsite.example/push2", shadowOf(push).getNextStartedActivity().getDataString());
        assertTrue(push.isFinishing());
        await(() -> StandInServer.events.contains("ClickedActivityPush=www.appsite.example/push2"));

        Activity second = Robolectric.buildActivity(ActivityPush.class, started[0]).setup().get();
        second.findViewById(R.id.btnPushClose).performClick();
        assertTrue(second.isFinishing());
    }

    @Test
    public void firstDialogShowsAfterItsEntryCountAndOpensItsLink() throws Exception {
        Host.serve("first_dialog_Sound", "no_such_sound");
        prefs().edit().putInt("enterNumber", 1).putBoolean("NightSound", true).commit();
        Host.launchHome();
        Dialog dialog = awaitDialog();

        assertEquals("Server news", text(dialog, R.id.txtFirstDialog));
        assertEquals("Open news", text(dialog, R.id.other_application));
        await(() -> bitmapWidth(dialog.findViewById(R.id.about_prg)) == 6);
        dialog.findViewById(R.id.other_application).performClick();
        assertEquals("http://www.appsite.example/news", shadowOf(app).getNextStartedActivity().getDataString());
        // Clicking opens the news link and dismisses the dialog; both the showing and the click
        // are reported.
        assertFalse(dialog.isShowing());
        await(() -> StandInServer.events.containsAll(List.of("firstDialogShow=www.appsite.example/news", "firstDialogClicked=www.appsite.example/news")));
    }

    @Test
    public void promoDialogWithoutOtherAppOpensItsDataLink() throws Exception {
        // An empty other-app package makes the button open the dialog's data link, the same one as
        // in the test above.
        Host.serve("other_application_packageName", "");
        prefs().edit().putInt("enterNumber", 1).commit();
        Host.launchHome();
        Dialog dialog = awaitDialog();

        assertEquals("Server news", text(dialog, R.id.txtFirstDialog));
        await(() -> bitmapWidth(dialog.findViewById(R.id.about_prg)) == 6);
        dialog.findViewById(R.id.other_application).performClick();
        assertEquals("http://www.appsite.example/news", shadowOf(app).getNextStartedActivity().getDataString());
        await(() -> StandInServer.events.containsAll(List.of("firstDialogShow=www.appsite.example/news", "firstDialogClicked=www.appsite.example/news")));
    }

    @Test
    public void shareDialogSharesTheServersDescription() throws Exception {
        Host.serve("share_Dialog_on_e", true);
        prefs().edit().putInt("enterNumber", 1).commit();
        Host.launchHome();
        Dialog dialog = awaitDialog();

        assertEquals("Share this app", text(dialog, R.id.txtFirstDialog));
        assertEquals("Share", text(dialog, R.id.other_application));
        dialog.findViewById(R.id.other_application).performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        // The chooser carries the share intent in EXTRA_INTENT, and that intent's text is the
        // description the server serves.
        assertEquals("A reading app", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void firstDialogStopsAtItsCountUntilTheTextChanges() throws Exception {
        // The stored text equals the served one and the stored show count is 2. So with
        // enterNumber 5 the launch shows no dialog, even after the poll has posted its
        // notifications.
        prefs().edit().putInt("enterNumber", 5).putString("ALL_txt_dialog_first_show", "Server news")
                .putInt("numberOfDialogShowFromServer", 2).commit();
        Host.launchHome();
        await(() -> titles().size() == 2);
        assertNull(ShadowDialog.getLatestDialog());

        // A new served text no longer matches the stored one, so a fresh HomePage shows the dialog
        // again.
        Host.serve("txt_dialog_first_show", "Server update");
        Robolectric.buildActivity(HomePage.class).setup();
        assertEquals("Server update", text(awaitDialog(), R.id.txtFirstDialog));
    }

    @Test
    public void homeAdImagesAlternateAndOpenTheirLink() throws Exception {
        // Loop threads left by earlier tests are recorded first, so newLoops keeps only this
        // launch's threads.
        Set<Thread> before = Host.running("AdRotationRunnable");
        Activity home = Host.launchHome();
        ImageView one = home.findViewById(R.id.imgAdv1), two = home.findViewById(R.id.imgAdv2);
        // Widths 8 and 4 tell the two served images apart. The next two waits see them swap: first
        // one is visible, then two is visible with one hidden.
        await(() -> bitmapWidth(one) == 8 && bitmapWidth(two) == 4);
        await(() -> one.getVisibility() == View.VISIBLE);
        await(() -> two.getVisibility() == View.VISIBLE && one.getVisibility() == View.INVISIBLE);
        Set<Thread> loop = newLoops("AdRotationRunnable", before);

        two.performClick();
        assertEquals("http://www.appsite.example/adv", shadowOf(app).getNextStartedActivity().getDataString());
        await(() -> StandInServer.events.contains("AdvClicked=http://www.appsite.example/adv"));
        // The loop threads found above must all end once the ad is clicked.
        await(() -> loop.stream().noneMatch(Thread::isAlive));
    }

    @Test
    public void homeAdImageLoopEndsWithItsScreen() throws Exception {
        Set<Thread> before = Host.running("AdRotationRunnable");
        ActivityController<HomePage> home = Robolectric.buildActivity(HomePage.class).setup();
        await(() -> !before.containsAll(Host.running("AdRotationRunnable")));
        Set<Thread> loop = newLoops("AdRotationRunnable", before);

        // Taking the screen through pause, stop and destroy must end its loop.
        home.pause().stop().destroy();
        await(() -> loop.stream().noneMatch(Thread::isAlive));
    }

    @Test
    public void configReachesLevelScreenCatalogAndSubjectAds() throws Exception {
        Host.serve(PKG + "numberOfFreeComeFromeServer", 6, "ideaDialog", false);
        com.b.a.b.latestVersionCode = 2;
        Set<Thread> before = Host.running("BannerFlipLoop");
        Activity home = Host.launchHome();
        await(() -> titles().size() == 2);

        home.findViewById(R.id.btnLearning).performClick();
        Activity level = Host.next(home);
        // Runs 100 ms of looper time so the level screen's dialog is shown before its text is
        // read.
        Host.idle(100);
        assertTrue(text(ShadowDialog.getLatestDialog(), R.id.txtFirstDialog).startsWith("نسخه جدید"));
        level.findViewById(R.id.btnLevel2).performClick();
        Activity catalog = Host.next(level);
        ListView list = catalog.findViewById(R.id.lst);
        // Lays out the list's rows so getChildAt(2), the third row, exists to be clicked.
        shadowOf(list).populateItems();
        list.getChildAt(2).performClick();
        Activity subject = Host.next(catalog);
        assertEquals(TextOfSubject.class, subject.getClass());

        ImageView one = subject.findViewById(R.id.imgAdv1), two = subject.findViewById(R.id.imgAdv2);
        await(() -> bitmapWidth(one) == 8 && one.getVisibility() == View.VISIBLE);
        await(() -> two.getVisibility() == View.VISIBLE && one.getVisibility() == View.INVISIBLE);
        // The subject screen's ad loop is found under BannerFlipLoop, not AdRotationRunnable.
        Set<Thread> loop = newLoops("BannerFlipLoop", before);
        two.performClick();
        assertEquals("http://www.appsite.example/adv", shadowOf(subject).getNextStartedActivity().getDataString());
        await(() -> StandInServer.events.contains("AdvClicked=http://www.appsite.example/adv"));
        await(() -> loop.stream().noneMatch(Thread::isAlive));
    }

    @Test
    public void dailyAlarmStartsTheService() throws Exception {
        Host.launchHome();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.getIntervalMs());
        while (shadowOf(app).getNextStartedService() != null) ;

        alarm.operation.send();
        // Sending the alarm's PendingIntent does what the daily alarm would; idling runs any
        // posted work before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /** The loops of this type started since {@code before}; asserts there is one. */
    private static Set<Thread> newLoops(String type, Set<Thread> before) {
        Set<Thread> found = Host.running(type);
        // running returns a new set on each call, so removing the earlier threads leaves only
        // those started since.
        found.removeAll(before);
        assertFalse(found.isEmpty());
        return found;
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("Prefs", Context.MODE_PRIVATE);
    }

    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(manager).getAllNotifications()) {
            // Each notification's contentView is inflated to read its title and text views, joined
            // as title|text. Sorting makes the list independent of posting order.
            View view = n.contentView.apply(app, null);
            titles.add(((TextView) view.findViewById(R.id.title)).getText() + "|" + ((TextView) view.findViewById(R.id.text)).getText());
        }
        titles.sort(null);
        return titles;
    }

    private static long reports(String push) {
        // Counts exact matches only, so push1 and push10 never mix; %2F is the URL-encoded slash
        // before the push name.
        return StandInServer.received.stream().filter(r -> r.equals("reports.example /android3221289.php?action=ir.alrarex.hadis.kasa getPush=www.appsite.example%2F" + push)).count();
    }

    private static Dialog awaitDialog() throws Exception {
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Object owner, int id) {
        View v = owner instanceof Activity ? ((Activity) owner).findViewById(id) : ((Dialog) owner).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static int bitmapWidth(ImageView view) {
        // -1 stands for no bitmap yet, so a wait on a width keeps failing until the image is set.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth() : -1;
    }

    private static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // Fails as soon as 10 s of wall time pass. idle runs only tasks already due and,
            // unlike Host.waitFor, does not move the looper clock.
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
