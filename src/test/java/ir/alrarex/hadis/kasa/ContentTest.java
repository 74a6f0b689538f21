/*
 * Drives the app's content screens under Robolectric: the level chooser, the catalog, the subject
 * text with its audio player, favourites, sharing, settings, about and support. Each test starts
 * from a home screen launched through Host, or builds a subject screen directly from the intent a
 * catalog row would build. It then follows the screens the app asks for by draining the shadow's
 * started-activity queue with open and last. Statics on KasaApp, activityLevel and com.b.a.b are
 * saved in fields and put back in tearDown, because they outlive a single test. Timing checks poll
 * with waitFor, which sleeps real time and idles the main looper between tries.
 */
package ir.alrarex.hadis.kasa;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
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

import java.util.TimeZone;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ContentTest {
    /**
     * Used to look resources up by name and to build the expected store links.
     */
    private static final String PKG = "ir.alrarex.hadis.kasa";
    /**
     * Captured when the instance is built, so tearDown can put back whatever zone a test left
     * behind.
     */
    private final TimeZone zone = TimeZone.getDefault();
    /**
     * JUnit builds a new instance for each test, so these hold the values from before that test
     * and let it overwrite the statics freely.
     */
    private final int levelThree = KasaApp.levelThreeSize, subjects = KasaApp.subjectCount;
    private final String sku = KasaApp.ownPackageName;

    @Before
    public void setUp() {
        // sounds and autoplay only run from 8 to 22 h: run the test at local noon
        Host.atNoon();
        // Every media source reports 60000 ms. Subject audio therefore shows 01:00, and the tests
        // convert seek-bar progress to seconds as progress × 0.6, i.e. 60 s spread over a 0–100
        // bar.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    @After
    public void tearDown() throws Exception {
        // Host.settle runs before the statics below are restored.
        Host.settle();
        System.clearProperty("standin.dir");
        TimeZone.setDefault(zone);
        KasaApp.levelThreeSize = levelThree;
        KasaApp.subjectCount = subjects;
        KasaApp.ownPackageName = sku;
        // A static flag on the level screen; left set, it would carry into the next test in the
        // same JVM.
        activityLevel.dialogShown = false;
        // Puts back the -1 after the update-dialog test sets 2.
        com.b.a.b.latestVersionCode = -1;
    }

    private static Activity home() throws Exception {
        Host.serve("ideaDialog", false); // the idea prompt would come before the first subject
        Activity home = Host.launchHome();
        // Sets the 60 s duration again after the launch, before any subject screen is built.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Drops every screen request made during launch, so later open/last calls see only what
        // the test triggers.
        last(home);
        return home;
    }

    /** Builds the screen of this type that the app asked for (other requests before it are dropped). */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) throws Exception {
        Intent intent;
        // Pulls queued requests until one names the wanted class. Requests that don't match are
        // discarded for good.
        do intent = shadowOf(from).getNextStartedActivity();
        while (intent != null && !type.getName().equals(intent.getComponent().getClassName()));
        // If the queue runs dry, intent is null and the test fails with "<SimpleName> not
        // started".
        assertNotNull(type.getSimpleName() + " not started", intent);
        // setup() takes the new screen through create, start and resume with the app's own intent.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        Host.idle(100);
        return c;
    }

    /**
     * Walks home → learning → level screen → level button → Catalog. Levels 1 and 2 pick their own
     * buttons; any other value picks level 3.
     */
    private static ActivityController<Catalog> catalog(int level) throws Exception {
        Activity home = home();
        home.findViewById(R.id.btnLearning).performClick();
        activityLevel levels = open(home, activityLevel.class).get();
        levels.findViewById(level == 1 ? R.id.btnLevel1 : level == 2 ? R.id.btnLevel2 : R.id.btnLevel3).performClick();
        return open(levels, Catalog.class);
    }

    /** Opens subject n with the intent that a catalog row builds. */
    private static ActivityController<TextOfSubject> subject(int n) {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, TextOfSubject.class);
        // Resource ids are found by name, so subject 3 uses drawable p3 and string subject_3. A
        // name that doesn't exist gives id 0, and getString(0) throws NotFoundException.
        intent.putExtra("pictureResComeFromCatalogAdapter", app.getResources().getIdentifier("p" + n, "drawable", PKG));
        intent.putExtra("getsubjectCatalogTxt", app.getString(app.getResources().getIdentifier("subject_" + n, "string", PKG)));
        ActivityController<TextOfSubject> c = Robolectric.buildActivity(TextOfSubject.class, intent).setup();
        Host.idle(0);
        return c;
    }

    private static View row(ListView list, int i) {
        // Makes the ListView lay out its rows so getChildAt returns one. Callers repeat it after
        // the data changes to get fresh rows.
        shadowOf(list).populateItems();
        return list.getChildAt(i);
    }

    private static int res(Drawable d) {
        // The resource id the drawable was inflated from, as the shadow records it, so tests can
        // compare against R.drawable constants.
        return shadowOf(d).getCreatedFromResId();
    }

    private static int icon(Activity a, int id) {
        return res(((ImageView) a.findViewById(id)).getDrawable());
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 tries spaced 50 ms apart, about 10 s of real time, with the main looper idled
        // after each sleep.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            Host.idle(0);
        }
        // The condition is checked once more, so one that never became true fails here.
        assertTrue(condition.getAsBoolean());
    }

    /** Lets the player's display loop post its next update. */
    private static void settle() throws InterruptedException {
        Thread.sleep(200);
        Host.idle(0);
    }

    private static Dialog dialogWith(String text) {
        // Looks at every dialog shown so far and returns the first that is still showing and has
        // the text on screen. Returns null if none does.
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && Host.visibleTexts(d.getWindow().getDecorView()).contains(text)) return d;
        return null;
    }

    /** The screen the app asked for last (null when none); earlier requests are dropped. */
    private static Intent last(Activity from) {
        Intent intent = null;
        // Drains the whole queue and keeps only the final request.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) intent = i;
        return intent;
    }

    private static String shared(Activity from) {
        Intent chooser = last(from);
        // Expects the last request to be a chooser. The shared text sits in the EXTRA_TEXT of the
        // intent it wraps.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void levelScreenShowsFilledLevelsTakesLastLevelColourAndGoesHome() throws Exception {
        // Making level three the same size as level two leaves nothing extra for it, so its button
        // must stay hidden.
        KasaApp.levelThreeSize = KasaApp.levelTwoSize;
        Activity home = home();
        home.findViewById(R.id.btnLearning).performClick();
        ActivityController<activityLevel> c = open(home, activityLevel.class);
        activityLevel levels = c.get();
        assertTrue(levels.findViewById(R.id.btnLevel1).isShown());
        assertTrue(levels.findViewById(R.id.btnLevel2).isShown());
        assertFalse(levels.findViewById(R.id.btnLevel3).isShown());

        levels.findViewById(R.id.btnLevel2).performClick();
        // The catalog learns its level only through the LEVELNUMBER extra.
        assertEquals(2, open(levels, Catalog.class).getIntent().getIntExtra("LEVELNUMBER", 0));
        // Coming back to the level screen makes its title take the colour of the level last
        // chosen; for level 2 that is red_title.
        c.pause().resume();
        assertEquals(R.drawable.red_title, res(levels.findViewById(R.id.LLtiitle).getBackground()));

        levels.findViewById(R.id.btnHome).performClick();
        assertTrue(levels.isFinishing());
    }

    @Test
    public void freeAppNoticeShowsOnceFromTheThirdEntryWhenEverySubjectIsFree() throws Exception {
        // Every subject fits inside the free limit, which is the condition for the notice.
        KasaApp.subjectCount = KasaApp.freeSubjectLimit;
        String notice = "\u0647\u0632\u06cc\u0646\u0647 \u0627\u062f\u0627\u0645\u0647 \u0627\u0633\u062a\u0641\u0627\u062f\u0647 \u0627\u0632 \u0628\u0631\u0646\u0627\u0645\u0647 \u0641\u0642\u0637 \u0642\u0631\u0627\u0626\u062a \u06cc\u06a9  \u062d\u0645\u062f \u0645\u06cc \u0628\u0627\u0634\u062f";
        Activity home = null;
        // Three fresh home screens in a row; the notice must appear on the third entry and not
        // before.
        for (int entry = 1; entry <= 3; entry++) {
            home = home();
            // Set again after each launch, so every entry sees every subject as free.
            KasaApp.subjectCount = KasaApp.freeSubjectLimit;
            home.findViewById(R.id.btnLearning).performClick();
            open(home, activityLevel.class);
            assertEquals(entry == 3, dialogWith(notice) != null);
        }
        Dialog dialog = dialogWith(notice);
        // The dialog's button closes it. The next visit to the level screen must not show the
        // notice again.
        dialog.findViewById(R.id.other_application).performClick();
        assertFalse(dialog.isShowing());
        home.findViewById(R.id.btnLearning).performClick();
        open(home, activityLevel.class);
        assertNull(dialogWith(notice));
    }

    @Test
    public void updateDialogOpensTheStorePageOnceWhenTheStoreHasANewerVersion() throws Exception {
        // With latestVersionCode at 2, home is expected to set the updateDialog preference, and
        // the test waits for that before moving on.
        com.b.a.b.latestVersionCode = 2;
        Activity home = home();
        waitFor(() -> MainActivity.prefs.getBoolean("updateDialog", false));
        home.findViewById(R.id.btnLearning).performClick();
        activityLevel levels = open(home, activityLevel.class).get();
        String text = "نسخه جدید برنامه رسیده است\n" + "لطفا برنامه را به نسخه بالاتر و بهتر به روز رسانی کنید";
        Dialog dialog = dialogWith(text);
        assertNotNull(dialog);
        // The dialog's button closes it and asks the store app to open this package's page.
        dialog.findViewById(R.id.other_application).performClick();
        assertFalse(dialog.isShowing());
        Intent store = last(levels);
        assertEquals("bazaar://details?id=" + PKG, store.getDataString());
        assertEquals("com.farsitel.bazaar", store.getPackage());

        home.findViewById(R.id.btnLearning).performClick();
        open(home, activityLevel.class);
        assertNull("at most one per 72 h", dialogWith(text));
    }

    @Test
    public void catalogListsTheLevelMarksTheVisitedOneOpensFreeSubjectsAndOffersToBuyLockedOnes() throws Exception {
        ActivityController<Catalog> c = catalog(1);
        Catalog catalog = c.get();
        ListView list = catalog.findViewById(R.id.lst);
        // Level 1 holds three subjects.
        assertEquals(3, list.getAdapter().getCount());
        View second = row(list, 1);
        assertEquals("Subject 2 - Water", ((TextView) second.findViewById(R.id.txtSubjectCatalog)).getText().toString());
        assertEquals(R.drawable.p2, res(((ImageView) second.findViewById(R.id.imgOpenCatalog)).getDrawable()));

        // The intent a row builds carries the title and picture id under the same extras that
        // subject() fills.
        second.performClick();
        Intent open = last(catalog);
        assertEquals(TextOfSubject.class.getName(), open.getComponent().getClassName());
        assertEquals("Subject 2 - Water", open.getStringExtra("getsubjectCatalogTxt"));
        assertEquals(R.drawable.p2, open.getIntExtra("pictureResComeFromCatalogAdapter", 0));
        c.pause().resume();
        assertEquals(8, row(list, 1).findViewById(R.id.LLline).getLayoutParams().height);
        assertEquals(1, row(list, 0).findViewById(R.id.LLline).getLayoutParams().height);

        // The first row of level 3 is subject 7, which lies beyond the free subjects and is
        // locked.
        Catalog locked = catalog(3).get();
        ListView lockedList = locked.findViewById(R.id.lst);
        assertEquals("Subject 7 - Gratitude", ((TextView) row(lockedList, 0).findViewById(R.id.txtSubjectCatalog)).getText().toString());
        // Clears queued requests, so the assertNull below proves the locked row opened no screen.
        last(locked);
        row(lockedList, 0).performClick();
        assertNull(last(locked));
        Dialog buy = dialogWith(locked.getString(R.string.msg_buy));
        assertNotNull(buy);
        // The purchase can't complete here, so the buy dialog closes, the failure dialog appears,
        // and fullVerjen stays false.
        buy.findViewById(R.id.btnErteghaCatalog).performClick();
        Host.idle(100);
        assertFalse(buy.isShowing());
        assertNotNull(dialogWith(locked.getString(R.string.msg_buy_failed)));
        assertFalse(MainActivity.prefs.getBoolean("fullVerjen", false));

        // With seven subjects, the resumed catalog builds its rows in the big layout, which has no
        // icon view.
        KasaApp.subjectCount = 7;
        c.pause().resume();
        assertNull("big rows have no icon", row(list, 0).findViewById(R.id.imgOpenCatalog));
        // the screen outlives the test: its rows must match the count it goes on with
        KasaApp.subjectCount = subjects;
        c.pause().resume();
    }

    @Test
    public void catalogSearchFiltersAsTheUserTypesAndBackClosesIt() throws Exception {
        ActivityController<Catalog> c = catalog(1);
        Catalog catalog = c.get();
        ListView list = catalog.findViewById(R.id.lst);
        EditText search = catalog.findViewById(R.id.searchEdit);
        catalog.findViewById(R.id.btnSearch).performClick();
        // Search mode hides the title bar and shows the search field, with focus in it.
        assertFalse(catalog.findViewById(R.id.LLtiitle).isShown());
        assertTrue(search.isShown());
        assertTrue(search.hasFocus());

        // "WA" matches "Water" but no other title, so the filter ignores case and runs as each
        // character is typed.
        search.append("WA");
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Subject 2 - Water", ((TextView) row(list, 0).findViewById(R.id.txtSubjectCatalog)).getText().toString());

        // Back leaves search mode first: the screen stays open, the title comes back and the full
        // list of three returns.
        catalog.onBackPressed();
        assertFalse(catalog.isFinishing());
        assertTrue(catalog.findViewById(R.id.LLtiitle).isShown());
        assertFalse(search.isShown());
        assertEquals(3, list.getAdapter().getCount());
    }

    @Test
    public void subjectShowsTitleRowsFontAndLevelColoursAndTakesTheNewSizeFromSettings() throws Exception {
        ActivityController<TextOfSubject> c = subject(1);
        TextOfSubject s = c.get();
        assertEquals("Subject 1 - Morning", text(s, R.id.txtSubjec));
        // Level 1 subjects use orange_title for both the title bar and the button bar.
        assertEquals(R.drawable.orange_title, res(s.findViewById(R.id.title_of_text_of_subject).getBackground()));
        assertEquals(R.drawable.orange_title, res(s.findViewById(R.id.LLbutton).getBackground()));
        ListView list = s.findViewById(R.id.lst);
        assertEquals(3, list.getAdapter().getCount());
        for (int r = 0; r < 3; r++) {
            TextView t = row(list, r).findViewById(R.id.txt);
            assertEquals(s.getString(s.getResources().getIdentifier("subject_text_1_" + (r + 1), "string", PKG)), t.getText().toString());
            // 18 is the starting font size. With no size stored yet, the rows show it at
            // Robolectric's default density.
            assertEquals(18f, t.getTextSize(), 0.01);
        }
        assertEquals(R.drawable.a1_2, res(((ImageView) row(list, 1).findViewById(R.id.img)).getDrawable()));

        s.findViewById(R.id.img_settings).performClick();
        Settings settings = open(s, Settings.class).get();
        // Two taps on plus take 18 to 20. The subject screen picks the new size up only when it
        // resumes, and keeps the same three rows.
        settings.findViewById(R.id.imgPlus).performClick();
        settings.findViewById(R.id.imgPlus).performClick();
        settings.finish();
        c.pause().resume();
        Host.idle(100);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals(20f, ((TextView) row(list, 0).findViewById(R.id.txt)).getTextSize(), 0.01);

        // An intent without the picture extra still loads the subject's three rows.
        Intent titleOnly = new Intent(s, TextOfSubject.class).putExtra("getsubjectCatalogTxt", "Subject 1 - Morning");
        TextOfSubject noPicture = Robolectric.buildActivity(TextOfSubject.class, titleOnly).setup().get();
        assertEquals(3, ((ListView) noPicture.findViewById(R.id.lst)).getAdapter().getCount());
    }

    /** The time display in seconds. */
    private static int shown(Activity a) {
        // Reads "mm:ss"; for example, "01:12" gives 1 × 60 + 12 = 72 seconds.
        String[] t = text(a, R.id.txt_now_duration).split(":");
        return Integer.parseInt(t[0]) * 60 + Integer.parseInt(t[1]);
    }

    /** Waits until the display shows about this many seconds (the host clock drifts a little). */
    private static void waitShown(Activity a, double seconds) throws InterruptedException {
        // Accepts a display within one second of the target, on either side.
        waitFor(() -> Math.abs(shown(a) - seconds) <= 1);
    }

    @Test
    public void audioButtonsSeekBarAndTimeDisplayDriveThePlayer() throws Exception {
        TextOfSubject s = subject(3).get();
        SeekBar bar = s.findViewById(R.id.seekBarTest);
        // Autoplay starts the subject's audio, and the button turns to the pause icon once it
        // plays.
        waitFor(() -> icon(s, R.id.img_play) == R.drawable.pause);
        assertEquals("01:00", text(s, R.id.txt_all_duration));
        Host.idle(12000);
        waitShown(s, 12);
        // Progress 20 means 12 s at 0.6 s per unit. The seek jumps are measured from the bar's
        // actual position.
        waitFor(() -> bar.getProgress() >= 20);
        double at = bar.getProgress() * 0.6;
        s.findViewById(R.id.img_forward).performClick();
        // Forward adds 10 s; from progress 20, i.e. 12 s, the display should reach about 22 s.
        waitShown(s, at + 10);
        waitFor(() -> bar.getProgress() >= 36);
        double at2 = bar.getProgress() * 0.6;
        s.findViewById(R.id.img_back).performClick();
        // Back takes 10 s off; from progress 36, i.e. 21.6 s, the display should reach about 11.6
        // s.
        waitShown(s, at2 - 10);

        s.findViewById(R.id.img_play).performClick();
        waitFor(() -> icon(s, R.id.img_play) == R.drawable.play);
        String paused = text(s, R.id.txt_now_duration);
        // While paused, five idle seconds must leave the time display unchanged.
        Host.idle(5000);
        settle();
        assertEquals(paused, text(s, R.id.txt_now_duration));
        // Repeat toggles between dont_repeat and repeat on each tap.
        s.findViewById(R.id.img_repeat).performClick();
        assertEquals(R.drawable.dont_repeat, icon(s, R.id.img_repeat));
        s.findViewById(R.id.img_repeat).performClick();
        assertEquals(R.drawable.repeat, icon(s, R.id.img_repeat));

        s.findViewById(R.id.img_play).performClick();
        waitFor(() -> icon(s, R.id.img_play) == R.drawable.pause);
        // x is the middle of the track inside the padding. Down lands at x/2, then move and up
        // land at x, so progress ends near 50, about 30 s.
        int x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) / 2;
        long t = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t, action, action == MotionEvent.ACTION_DOWN ? x / 2 : x, bar.getHeight() / 2f, 0));
        int dragged = bar.getProgress();
        assertTrue(dragged > 40 && dragged < 60);
        waitShown(s, dragged * 0.6);
        // The drag moves playback to the new spot without stopping it.
        waitFor(() -> icon(s, R.id.img_play) == R.drawable.pause);
        s.onBackPressed();
    }

    @Test
    public void aRingingCallPausesAndAutoplayNeedsTheSoundSetting() throws Exception {
        ActivityController<TextOfSubject> c = subject(2);
        TextOfSubject s = c.get();
        waitFor(() -> icon(s, R.id.img_play) == R.drawable.pause);
        TelephonyManager phone = s.getSystemService(TelephonyManager.class);
        // A ringing call must pause playback, and the icon goes back to play.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING, "123");
        waitFor(() -> icon(s, R.id.img_play) == R.drawable.play);
        s.findViewById(R.id.img_settings).performClick();
        // Turns the sound setting off, which governs autoplay on the next subject.
        open(s, Settings.class).get().findViewById(R.id.imgSound).performClick();
        s.onBackPressed();
        c.pause().stop().destroy();
        // Destroying the screen must unregister its phone-state listener.
        assertEquals(PhoneStateListener.LISTEN_NONE, shadowOf(phone).getEventFlags());

        // Cleared here so the wait below sees the flag the new screen sets.
        TextOfSubject.followPlayback = false;
        TextOfSubject quiet = subject(4).get();
        waitFor(() -> TextOfSubject.followPlayback); // set once the autoplay step is posted
        Host.idle(2000);
        settle();
        // With sound off, autoplay must not start: the icon stays on play and the time stays at
        // 00:00.
        assertEquals(R.drawable.play, icon(quiet, R.id.img_play));
        assertEquals("00:00", text(quiet, R.id.txt_now_duration));
        quiet.onBackPressed();
    }

    @Test
    public void favouriteHeartTogglesAndFavoritesListsReopensAndRefreshes() throws Exception {
        ActivityController<Catalog> c = catalog(1);
        Catalog catalog = c.get();
        // Row 1 is subject 2, the one added to favourites below.
        row(catalog.findViewById(R.id.lst), 1).performClick();
        TextOfSubject s = open(catalog, TextOfSubject.class).get();
        s.findViewById(R.id.img_favorites).performClick();
        assertEquals(s.getString(R.string.favorites_added), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.favorite_selected, icon(s, R.id.img_favorites));
        s.onBackPressed();

        c.pause().resume();
        catalog.findViewById(R.id.btnFavorites).performClick();
        ActivityController<Favorites> f = open(catalog, Favorites.class);
        ListView list = f.get().findViewById(R.id.lst);
        // Favorites lists exactly the one subject added, and a tap on its row reopens that
        // subject.
        assertEquals(1, list.getAdapter().getCount());
        row(list, 0).performClick();
        TextOfSubject again = open(f.get(), TextOfSubject.class).get();
        assertEquals("Subject 2 - Water", text(again, R.id.txtSubjec));
        // The heart removes the subject this time, with the matching toast and icon.
        again.findViewById(R.id.img_favorites).performClick();
        assertEquals(s.getString(R.string.favorites_removed), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.favorite_not_selected, icon(again, R.id.img_favorites));
        again.onBackPressed();

        f.pause().resume();
        // On resume, Favorites reloads its list. It is empty now, so the empty-state text shows.
        assertEquals(0, list.getAdapter().getCount());
        assertTrue(f.get().findViewById(R.id.txtEmpty).isShown());
    }

    @Test
    public void shareSendsTheWholeSubjectOnceAfterSettingsAndOneParagraph() throws Exception {
        ActivityController<TextOfSubject> c = subject(2);
        TextOfSubject s = c.get();
        // Settings is opened and closed before sharing, and the subject screen is resumed, to
        // match the test's name.
        s.findViewById(R.id.img_settings).performClick();
        open(s, Settings.class).get().finish();
        c.pause().resume();
        Host.idle(100);

        s.findViewById(R.id.shareIt).performClick();
        String rowOne = s.getString(R.string.subject_text_2_1), rowTwo = s.getString(R.string.subject_text_2_2);
        // The whole share is the title framed by ✨✨✨, a dashed line, the paragraphs joined with no
        // separator, KasaApp.shareMessage, then the store link.
        assertEquals("✨✨✨Subject 2 - Water✨✨✨\n--------------------------------\n" + rowOne + rowTwo
                + KasaApp.shareMessage + "http://cafebazaar.ir/app/" + PKG + "/?l=fa", shared(s));

        ListView list = s.findViewById(R.id.lst);
        row(list, 1).findViewById(R.id.imgShare).performClick();
        // Sharing one paragraph sends that paragraph, a shorter dashed line, then the store link.
        assertTrue(shared(s).startsWith(rowTwo + "\n---------------------\nhttp://cafebazaar.ir/app/"));
        s.onBackPressed();
    }

    @Test
    public void settingsChangeFontWithinLimitsSoundKeepScreenOnAndOpenTheStore() throws Exception {
        Activity home = home();
        home.findViewById(R.id.btnSettings).performClick();
        ActivityController<Settings> c = open(home, Settings.class);
        Settings settings = c.get();
        settings.findViewById(R.id.imgPlus).performClick();
        // One tap on plus takes the starting size of 18 to 19.
        assertEquals("اندازه فونت = 19", text(settings, R.id.txtSettings));
        // Twelve taps on minus from 19 would reach 7, but the size stops at 10.
        for (int i = 0; i < 12; i++) settings.findViewById(R.id.imgMinus).performClick();
        assertEquals("اندازه فونت = 10", text(settings, R.id.txtSettings));
        // Thirty-five taps on plus from 10 would reach 45, but the size stops at 40, and 40 is
        // what gets stored under fontSizeName.
        for (int i = 0; i < 35; i++) settings.findViewById(R.id.imgPlus).performClick();
        assertEquals("اندازه فونت = 40", text(settings, R.id.txtSettings));
        assertEquals(40f, MainActivity.prefs.getFloat("fontSizeName", 0), 0);

        // The sound toggle writes soundON=false and switches the text and the lamp icon.
        settings.findViewById(R.id.imgSound).performClick();
        assertEquals("صدا غیر فعال است", text(settings, R.id.txtSound));
        assertEquals(R.drawable.lamp_of, icon(settings, R.id.imgSound));
        assertFalse(MainActivity.prefs.getBoolean("soundON", true));

        int keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // Keep-screen-on starts set. Turning the light off shows a toast, and the window flag is
        // cleared once the screen resumes.
        assertTrue((settings.getWindow().getAttributes().flags & keepOn) != 0);
        settings.findViewById(R.id.imgLight).performClick();
        assertEquals("خاموش", text(settings, R.id.txtLCDLight));
        assertEquals("زمان روشن ماندن نور صفحه وابسته به تنظیمات دیوایس اندروید", ShadowToast.getTextOfLatestToast());
        c.pause().resume();
        assertEquals(0, settings.getWindow().getAttributes().flags & keepOn);

        // The update button opens this package's page in the store app, like the update dialog
        // does.
        settings.findViewById(R.id.btnUpdate).performClick();
        Intent store = last(settings);
        assertEquals("bazaar://details?id=" + PKG, store.getDataString());
        assertEquals("com.farsitel.bazaar", store.getPackage());
    }

    @Test
    public void aboutOpensTheSiteAndTheFeedbackMail() throws Exception {
        Activity home = home();
        home.findViewById(R.id.btnAbout).performClick();
        AboutPrg about = open(home, AboutPrg.class).get();
        assertEquals(KasaApp.hadithTitle, text(about, R.id.txtAboutTitle));
        // The site link opens as a plain VIEW intent. Feedback goes through a chooser wrapping a
        // SEND mail with a fixed address and a subject built from hadithTitle.
        about.findViewById(R.id.txtSite).performClick();
        Intent site = last(about);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://www.appsite.example", site.getDataString());
        about.findViewById(R.id.btnFeedback).performClick();
        Intent mail = last(about).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"feedback@developer.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("پیشنهاد من در مورد " + KasaApp.hadithTitle, mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void eachSupportButtonShowsTheUnpaidAnswer() throws Exception {
        SupportMe support = Robolectric.buildActivity(SupportMe.class, new Intent(RuntimeEnvironment.getApplication(), SupportMe.class)).setup().get();
        Host.idle(100);
        int[] buttons = {R.id.btnYellowBox, R.id.btnOrangBox, R.id.btnGreenBox, R.id.btnBlueBox, R.id.btnPurpleBox};
        String failed = support.getString(R.string.msg_buy_failed);
        for (int id : buttons) {
            support.findViewById(id).performClick();
            Host.idle(100);
            Dialog answer = dialogWith(failed);
            assertNotNull(answer);
            // Back dismisses each answer before the next tap, so dialogWith can find only the new
            // dialog.
            answer.onBackPressed();
        }
    }
}
