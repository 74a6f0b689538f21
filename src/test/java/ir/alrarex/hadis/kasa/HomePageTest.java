/*
 * Drives the home screen: what its buttons start, click sounds and silent mode, the exit dialogs,
 * a server-driven banner, the idea prompt, and entry counting kept in MainActivity.prefs. Server
 * config goes through serve, which adds to a growing key list, so each test switches on features
 * on top of the quiet defaults from @Before. Every launch waits for MainActivity.adLoaded to turn
 * true before the test looks at the screen. Every MediaPlayer the app creates is captured by a
 * create listener, so played() can tell which raw sound started. Statics on KasaApp, MainActivity
 * and HomePage are saved per instance and restored after each test.
 */
package ir.alrarex.hadis.kasa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {
    private static final String PKG = "ir.alrarex.hadis.kasa";
    /**
     * Flags some tests flip to reach a given home layout. They are captured when the instance is
     * built, before the test runs.
     */
    private final boolean night = KasaApp.isNightMode, offline = KasaApp.isOffline, firstRun = KasaApp.isFirstRun;
    private final int free = KasaApp.freeSubjectLimit;
    private final TimeZone zone = TimeZone.getDefault();
    /**
     * Filled by the create listener and cleared by played(), so each check sees only the players
     * made since the previous one.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();
    /**
     * Starts empty for each test because JUnit builds a new instance per test.
     */
    private final List<Object> served = new ArrayList<>();

    /** Serves the shipped config with the home screen's server features quiet; a test switches on what it drives. */
    @Before
    public void quietServer() throws Exception {
        serve("ALL.clickBanerOn", false, "number_of_txt_dialog_firstshow", 0, "share_Dialog_on_e", false,
                "Out_dialog_On", false, "fullAdadShowed", false, "ideaDialog", false, "adPlayVideo", false,
                "adPlayVideoForc", false, "magnet_video_On", false, "ALL.timeForCunterEnterAbane", 20);
        // Every player the app creates is recorded, along with its shadow's source and state.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @After
    public void restore() throws Exception {
        Host.settle();
        System.clearProperty("standin.dir");
        TimeZone.setDefault(zone);
        KasaApp.isNightMode = night;
        KasaApp.isOffline = offline;
        KasaApp.isFirstRun = firstRun;
        KasaApp.freeSubjectLimit = free;
        // Clears the idea-prompt statics, which would otherwise carry into the next test.
        MainActivity.ideaPending = false;
        MainActivity.ideaDialogOn = false;
        HomePage.ideaPromptRunning = false;
    }

    @Test
    public void learningOpensLevelScreenWithTheClickSoundRuleAndSilentModeQuietsTheCatalogRows() throws Exception {
        Host.atNoon();
        Activity home = launch();
        MainActivity.prefsEditor.putBoolean("NightSound", true).commit();
        // Clears the players from launch, so only the learning button's sound counts.
        players.clear();
        click(home, R.id.btnLearning);
        assertEquals(activityLevel.class.getName(), started(i -> true).getComponent().getClassName());
        // With NightSound on at noon, the learning button plays btn_clicked.
        assertTrue(clickSoundPlayed());

        MainActivity.prefsEditor.putBoolean("NightSound", false).commit();
        ((AudioManager) home.getSystemService(Activity.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        click(home, R.id.btnLearning);
        Activity level = Host.next(home);
        assertFalse(clickSoundPlayed());
        click(level, R.id.btnLevel1);
        ListView list = Host.next(level).findViewById(R.id.lst);
        shadowOf(list).populateItems();
        list.getChildAt(0).performClick();
        assertFalse(played(R.raw.list_view_clicked));
    }

    @Test
    public void secondButtonDoesWhatItsLabelSays() throws Exception {
        KasaApp.isNightMode = false;
        KasaApp.isOffline = true;
        // The second button's label and target depend on the flags. Offline it opens Favorites,
        // online on a first run it asks for a rating, otherwise it opens the suggestion mail.
        assertEquals("علاقه مندی ها", secondButton(home().get()));
        assertEquals(Favorites.class.getName(), started(i -> true).getComponent().getClassName());
        KasaApp.isOffline = false;
        KasaApp.isFirstRun = true;
        assertEquals("ثبت نظر", secondButton(home().get()));
        // The rating goes to the store app as an EDIT intent on this package's page.
        Intent rate = started(i -> Intent.ACTION_EDIT.equals(i.getAction()));
        assertEquals("bazaar://details?id=" + PKG, rate.getDataString());
        assertEquals("com.farsitel.bazaar", rate.getPackage());
        KasaApp.isFirstRun = false;
        assertEquals("پیشنهادات", secondButton(home().get()));
        Intent mail = started(i -> Intent.ACTION_CHOOSER.equals(i.getAction())).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        KasaApp.isNightMode = true;
        // In night mode, once the server's free count equals subjectCount and has been adopted,
        // the same button opens SupportMe.
        serve(PKG + ".numberOfFreeComeFromeServer", KasaApp.subjectCount);
        Activity home = home().get();
        waitFor(() -> KasaApp.freeSubjectLimit == KasaApp.subjectCount);
        click(home, R.id.btnFavorites);
        assertEquals(SupportMe.class.getName(), started(i -> true).getComponent().getClassName());
    }

    @Test
    public void settingsAboutShareAndOtherApps() throws Exception {
        Activity home = launch();
        click(home, R.id.btnSettings);
        assertEquals(Settings.class.getName(), started(i -> true).getComponent().getClassName());
        click(home, R.id.btnAbout);
        assertEquals(AboutPrg.class.getName(), started(i -> true).getComponent().getClassName());
        click(home, R.id.btnShare);
        Intent share = started(i -> true).getParcelableExtra(Intent.EXTRA_INTENT);
        // Home's share sends the app title framed by ✨✨✨, followed by the store link.
        assertEquals("✨✨✨" + KasaApp.hadithTitle + "✨✨✨\nhttp://cafebazaar.ir/app/" + PKG + "/?l=fa",
                share.getStringExtra(Intent.EXTRA_TEXT));
        click(home, R.id.btnOtherApplication);
        Intent store = started(i -> true);
        assertEquals("bazaar://collection?slug=by_author&aid=sampledev", store.getDataString());
        assertEquals("com.farsitel.bazaar", store.getPackage());
    }

    @Test
    public void backShowsExitDialogWhoseExitSavesOutTimeAndSecondBackFinishes() throws Exception {
        Activity home = launch();
        home.onBackPressed();
        Dialog dialog = outDialog();
        assertEquals("محصولات دیگر یا خروج", text(dialog.findViewById(R.id.txtSource)));
        // The exit dialog's other button opens the developer's collection in the store app without
        // closing the dialog.
        dialog.findViewById(R.id.btnIdeaOut).performClick();
        assertEquals("bazaar://collection?slug=by_author&aid=sampledev", started(i -> true).getDataString());
        dialog.findViewById(R.id.dialog_out).performClick();
        assertFalse(dialog.isShowing());
        // Leaving through dialog_out stores a positive OutTime and finishes home.
        assertTrue(MainActivity.prefs.getInt("OutTime", 0) > 0);
        assertTrue(home.isFinishing());

        // Built directly from its own intent, home takes a first back without finishing and
        // finishes on the second.
        home = home().get();
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void backShowsServerOutDialogFirstWithItsSoundUnlessSilent() throws Exception {
        // Switches the server's exit dialog on with no delay and no minimum stay, its own texts
        // and icon, a data link, and btn_clicked as its sound.
        serve("Out_dialog_On", true, "Out_dialog_Force", false, "Out_dialog_show_after", 0, "MinStayForOutDialog", 0,
                "txt_dialog_Out_show", "Before you go", "button_of_txt_dialog_Out_show", "See more",
                "icon_Out_dialog_name", "http://server.example/dialog-icon.png", "Out_DialogDataIntent", "www.appsite.example/out",
                "Out_PackageIntent", "", "Out_dialog_Sound", "btn_clicked");
        Activity home = launch();
        MainActivity.prefsEditor.putBoolean("NightSound", true).commit();
        // Marks the end of the server's event log, so only events recorded from here on are
        // searched.
        int from = StandInServer.events.size();
        players.clear();
        Dialog dialog = serverOutDialog(home);
        assertTrue(clickSoundPlayed());
        assertEquals("Before you go", text(dialog.findViewById(R.id.txtFirstDialog)));
        assertEquals("See more", text(dialog.findViewById(R.id.other_application)));
        // Showing the dialog reports its data link to the server.
        waitFor(() -> Host.recordedSince(StandInServer.events, from).contains("OutDialogShow=www.appsite.example/out"));
        home.onBackPressed();
        assertTrue(home.isFinishing());

        ((AudioManager) home.getSystemService(Activity.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // With the ringer silent, the same dialog appears without its sound.
        serverOutDialog(home().get());
        assertFalse(clickSoundPlayed());
    }

    private static Dialog serverOutDialog(Activity home) throws Exception {
        // Compares against the dialog that was latest before back, so one shown earlier can't pass
        // the wait. A match must have the btn_server_out view.
        Dialog before = ShadowDialog.getLatestDialog();
        home.onBackPressed();
        waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().findViewById(R.id.btn_server_out) != null);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void bannerTakesLearningPlaceAndNextReturnCountsAsBannerClick() throws Exception {
        // Turns the banner on for every app and for this package, with open time windows and no
        // wait counter.
        serve("ALL.clickBanerOn", true, PKG + ".clickBanerOn", true, "ALL.firstClickBaner", 2, "ALL.timeForCunterEnterAbane", 0,
                "BanerDiferencTimeOfInstall", 0, "ALL.startTimeBanerOrderByInternet", 0, "ALL.EndTimeBanerOrderByInternet", Integer.MAX_VALUE,
                PKG + ".startTimeBanerOrderByInternet", 0, PKG + ".EndTimeBanerOrderByInternet", Integer.MAX_VALUE);
        Activity first = launch();
        // On the first launch learning is still shown; the banner comes only on a later entry.
        assertTrue(first.findViewById(R.id.btnLearning).isShown());
        first.onBackPressed();
        outDialog().findViewById(R.id.dialog_out).performClick();

        ActivityController<HomePage> again = home();
        HomePage home = again.get();
        waitFor(() -> home.findViewById(R.id.LLBaner).isShown());
        Thread.sleep(2500); // the page's 2.2 s shine task must leave the banner in place
        Host.idle(0);
        assertFalse(home.findViewById(R.id.btnLearning).isShown());
        View banner = ((ViewGroup) home.findViewById(R.id.LLBaner)).getChildAt(0);
        assertTrue(banner.isShown() && banner.getHeight() > 0);

        // Leaving for Settings and coming back keeps the banner and counts no click.
        click(home, R.id.btnSettings);
        assertEquals(Settings.class.getName(), started(i -> true).getComponent().getClassName());
        again.pause().stop().restart().resume();
        assertTrue(home.findViewById(R.id.LLBaner).isShown());
        assertEquals(0, MainActivity.prefs.getInt("numberOfBanerClicked", 0));

        int from = StandInServer.events.size();
        // The next return swaps learning back in and starts the level screen. It stores one banner
        // click, resets enterNumberAban to 0 and reports banerClicked to the server.
        again.pause().stop().restart().resume();
        assertTrue(home.findViewById(R.id.btnLearning).isShown());
        assertFalse(home.findViewById(R.id.LLBaner).isShown());
        assertEquals(activityLevel.class.getName(), started(i -> true).getComponent().getClassName());
        assertEquals(1, MainActivity.prefs.getInt("numberOfBanerClicked", 0));
        assertEquals(0, MainActivity.prefs.getInt("enterNumberAban", -1));
        waitFor(() -> Host.recordedSince(StandInServer.events, from).contains("banerClicked=banerClicked"));
    }

    @Test
    public void ideaDialogLeftUnansweredInCatalogBringsTheRatingStarOnReturnHome() throws Exception {
        serve("ideaDialog", true, "txt_dialog_idea_show", "Do you like it?", "button_of_txt_dialog_idea_show", "Rate it", "idea_on", true);
        ActivityController<HomePage> controller = home();
        HomePage home = controller.get();
        click(home, R.id.btnLearning);
        Activity level = Host.next(home);
        // Home is paused and stopped here, as it would be under the level screen, so it can be
        // restarted later.
        controller.pause().stop();
        click(level, R.id.btnLevel1);
        Activity catalog = Host.next(level);
        ListView list = catalog.findViewById(R.id.lst);
        shadowOf(list).populateItems();
        // With the idea prompt on, the first row tap shows the prompt instead of opening the
        // subject.
        list.getChildAt(0).performClick();
        Dialog idea = ShadowDialog.getLatestDialog();
        assertEquals("Do you like it?", text(idea.findViewById(R.id.txtFirstDialog)));
        assertNull(Host.next(catalog));
        idea.cancel();
        // After the prompt is cancelled, the same row opens the subject.
        list.getChildAt(0).performClick();
        assertEquals(TextOfSubject.class.getName(), started(i -> true).getComponent().getClassName());

        controller.restart().resume();
        // Returning home with the prompt unanswered shows the star and a toast.
        assertTrue(home.findViewById(R.id.imgStar).isShown());
        assertEquals("تک تک امتیازات و نظرات شما دلگرم کننده راه ماست", ShadowToast.getTextOfLatestToast());
        home.onBackPressed();
        // This back shows no new dialog. Instead the star is hidden, the rating page opens, and
        // ideaRquiest is stored as true.
        assertSame(idea, ShadowDialog.getLatestDialog());
        waitFor(() -> home.findViewById(R.id.imgStar).getVisibility() == View.GONE);
        Intent rate = started(i -> Intent.ACTION_EDIT.equals(i.getAction()));
        assertEquals("bazaar://details?id=" + PKG, rate.getDataString());
        assertTrue(MainActivity.prefs.getBoolean("ideaRquiest", false));
        // With the rating handled, back gives the normal exit dialog.
        home.onBackPressed();
        assertEquals("محصولات دیگر یا خروج", text(outDialog().findViewById(R.id.txtSource)));
    }

    @Test
    public void entriesAreCountedHiddenTapsClearFozoolAndInstallEventsGoOnce() throws Exception {
        int from = StandInServer.events.size();
        Activity home = launch();
        // The first launch counts as entry 1.
        assertEquals(1, MainActivity.prefs.getInt("enterNumberAban", 0));
        exit(home);
        // A quick return after exiting raises fozoolEnterNumber and sets ImFozool.
        home().get();
        assertEquals(1, MainActivity.prefs.getInt("fozoolEnterNumber", 0));
        assertTrue(MainActivity.prefs.getBoolean("ImFozool", false));

        home = home().get();
        for (int i = 0; i < 5; i++) {
            assertFalse(MainActivity.prefs.getBoolean("ImNotFozool", false));
            // Five taps on LLButton set ImNotFozool and clear ImFozool. The flag must stay unset
            // until the fifth tap.
            home.findViewById(R.id.LLButton).performClick();
        }
        assertTrue(MainActivity.prefs.getBoolean("ImNotFozool", false));
        assertFalse(MainActivity.prefs.getBoolean("ImFozool", false));
        exit(home);
        home().get();
        // Later returns keep counting fozoolEnterNumber, but ImFozool stays false after the taps.
        assertEquals(3, MainActivity.prefs.getInt("fozoolEnterNumber", 0));
        assertFalse(MainActivity.prefs.getBoolean("ImFozool", false));

        // Moving OutTime 30 back from enterTime makes the next launch count as a new entry:
        // enterNumberAban rises to 2 and fozoolEnterNumber resets to 0.
        MainActivity.prefsEditor.putInt("OutTime", MainActivity.prefs.getInt("enterTime", 0) - 30).commit();
        home().get();
        assertEquals(2, MainActivity.prefs.getInt("enterNumberAban", 0));
        assertEquals(0, MainActivity.prefs.getInt("fozoolEnterNumber", -1));
        // Across all these launches, the install event and the operator event each reach the
        // server exactly once.
        waitFor(() -> count(from, "number_of_insatll=number_of_insatll") == 1 && count(from, "operatorNameIs=") == 1);
        assertEquals("Genymotion", MainActivity.prefs.getString("operatorName", null));
    }

    /** Adds these keys to the ones this test already serves. */
    private void serve(Object... keysAndValues) throws Exception {
        served.addAll(Arrays.asList(keysAndValues));
        // Host.serve always gets the whole list built up in this test, not just the new keys.
        Host.serve(served.toArray());
    }

    /** From the launcher, then waits until the home screen has applied the server's config. */
    private static Activity launch() throws Exception {
        // Cleared first, so awaitPoll waits for this launch's poll rather than one from earlier.
        MainActivity.adLoaded = false;
        Activity home = Host.launchHome();
        awaitPoll();
        return home;
    }

    /** HomePage from its own intent, as the splash starts it. */
    private static ActivityController<HomePage> home() throws Exception {
        StandInServer.start();
        // Two-second sounds, short enough that a click sound may already have completed when
        // played() checks.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        MainActivity.adLoaded = false;
        ActivityController<HomePage> controller = Robolectric.buildActivity(HomePage.class,
                new Intent(RuntimeEnvironment.getApplication(), HomePage.class)).setup();
        awaitPoll();
        return controller;
    }

    private static void awaitPoll() throws Exception {
        waitFor(() -> MainActivity.adLoaded);
        // After the flag turns true, a short real sleep and an idle let the screen apply what it
        // received.
        Thread.sleep(100);
        Host.idle(0);
    }

    private static void exit(Activity home) {
        home.onBackPressed();
        outDialog().findViewById(R.id.dialog_out).performClick();
    }

    /** The exit dialog last shown; a dialog that a background loop shows meanwhile is not it. */
    private static Dialog outDialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Scans newest first, and returns the latest dialog that is still showing and has
        // dialog_out.
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i).isShowing() && shown.get(i).findViewById(R.id.dialog_out) != null) return shown.get(i);
        return null;
    }

    private static String secondButton(Activity home) {
        String label = text(home.findViewById(R.id.btnFavorites));
        // The label is read before the click, because the click may start another screen.
        click(home, R.id.btnFavorites);
        return label;
    }

    private static void click(Activity activity, int id) {
        // performClick returns true only when a click listener ran, so a button with no handler
        // fails here.
        assertTrue(activity.findViewById(id).performClick());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    /** The last started intent that matches; the others started since are dropped. */
    private static Intent started(Predicate<Intent> match) {
        // Reads the application's queue, which holds every screen requested from any activity. It
        // returns the first match in start order: earlier non-matching requests are dropped, later
        // ones stay queued, and null comes back if nothing matches.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if (match.test(i)) return i;
        return null;
    }

    private boolean clickSoundPlayed() {
        return played(R.raw.btn_clicked);
    }

    private boolean played(int sound) {
        // STARTED or PLAYBACK_COMPLETED both count, since a two-second sound may already have
        // finished.
        boolean played = players.stream().anyMatch(p -> p.getSourceResId() == sound
                && (p.getState() == ShadowMediaPlayer.State.STARTED || p.getState() == ShadowMediaPlayer.State.PLAYBACK_COMPLETED));
        players.clear();
        return played;
    }

    private static int count(int from, String prefix) {
        // Counts the server events recorded after index from that start with prefix.
        return (int) Host.recordedSince(StandInServer.events, from).stream().filter(e -> e.startsWith(prefix)).count();
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        // Up to 200 tries spaced 50 ms apart, about 10 s of real time, idling the main looper
        // between them. The final assert re-checks the condition.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            Host.idle(0);
        }
        assertTrue(condition.getAsBoolean());
    }
}
