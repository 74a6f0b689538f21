/*
 * Robolectric tests of the app's banner and full-screen ad slots. Each test sets flags either as
 * Host.serve key/value pairs or directly in the "Prefs" SharedPreferences, drives activities, and
 * waits with Host.waitFor for a loaded state. It then checks which slot layout is visible or which
 * activity was started. Request and event lists from StandInServer are read from a count taken
 * before the action, so only the test's own traffic counts. Statics of MainActivity and HomePage
 * outlive a single test, so setUp saves those a test changes and tearDown restores them along with
 * the fill and banner switches.
 */
package ir.alrarex.hadis.kasa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import com.clickyab.ClickYabFullAd;

import ir.adad.client.Adad;
import ir.garnoRen.plugin.adPlay;
import ir.garnoRen.plugin.adPlayActivity;
import ir.priraro.sdk.MagnetInterstitialActivity;
import server.AdServer;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AdSlotsTest {
    private boolean outDialogOn, fullAdShowed, appFlags, adShown;
    private int fullAdDiff, minStayFullAd;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        // Every media source reports a 2000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        outDialogOn = MainActivity.outDialogOn;
        fullAdShowed = MainActivity.fullAdShowed;
        fullAdDiff = MainActivity.fullAdDiff;
        minStayFullAd = MainActivity.minStayFullAd;
        appFlags = HomePage.ideaPromptRunning;
        adShown = MainActivity.adShown;
        // Cleared so each test starts with no prompt flag set and no ad marked shown or loaded.
        HomePage.ideaPromptRunning = false;
        MainActivity.adShown = false;
        MainActivity.adLoaded = false;
    }

    @After
    public void tearDown() throws Exception {
        Host.settle();
        System.clearProperty("standin.dir");
        // Turns every ad source back on for the next test.
        AdServer.fill = true;
        Adad.interstitialFill = true;
        ClickYabFullAd.fill = true;
        Adad.enableBannerAds();
        adPlay.dispose();
        MainActivity.outDialogOn = outDialogOn;
        MainActivity.fullAdShowed = fullAdShowed;
        MainActivity.fullAdDiff = fullAdDiff;
        MainActivity.minStayFullAd = minStayFullAd;
        HomePage.ideaPromptRunning = appFlags;
        MainActivity.adShown = adShown;
    }

    @Test
    public void servedMagnetFlagsShowTheLoadedMagnetBannerOnHomeLevelCatalogAndSubjectScreens() throws Exception {
        // Magnet banner and magnet full ad on, ClickYab banner off.
        Host.serve("magnet_Baner_On", true, "fi_mag_On_e1", true, "clickYab_Baner_On_for_new_app", false);
        Activity home = Host.launchHome();
        Host.waitFor(() -> MainActivity.adLoaded);
        // null stands for the home screen already open; the others are started fresh. The catalog
        // needs LEVELNUMBER, and the subject screen needs the extras from subjectIntent.
        Intent[] intents = {null, new Intent(app(), activityLevel.class), new Intent(app(), Catalog.class).putExtra("LEVELNUMBER", 1),
                subjectIntent().setClass(app(), TextOfSubject.class)};
        for (Intent intent : intents) {
            Activity screen = intent == null ? home : start(intent);
            ViewGroup frame = screen.findViewById(R.id.mobileBanner);
            // Each screen must reach the same state: a view in the banner frame and both the Adad
            // and ClickYab slots GONE.
            Host.waitFor(() -> frame.getChildCount() > 0 && screen.findViewById(R.id.LLAdadBaner).getVisibility() == View.GONE
                    && screen.findViewById(R.id.LLclickYab).getVisibility() == View.GONE);
            assertTrue(screen.findViewById(R.id.LLmagnetBaner).isShown());
        }
    }

    @Test
    public void homeFallsBackToTheMagnetSlotWhileTheAdadBannerStaysEmpty() throws Exception {
        // Only create runs here, so the Adad banner can be switched off before start and resume
        // draw the screen.
        ActivityController<HomePage> controller = Robolectric.buildActivity(HomePage.class, new Intent(app(), HomePage.class)).create();
        Adad.disableBannerAds(); // the Adad network has no banner when the screen is first drawn
        HomePage home = controller.start().postCreate(null).resume().visible().get();
        Host.waitFor(() -> MainActivity.adLoaded);
        // Flipped after the load: the plain magnet flag is off, but its finall_ counterpart and
        // the Adad flag are on.
        prefs().edit().putBoolean("magnet_Baner_On", false).putBoolean("finall_magnet_Baner_On", true)
                .putBoolean("finall_adad_On_for_new_app_e1", true).commit();

        ViewGroup frame = home.findViewById(R.id.mobileBanner);
        Host.waitFor(() -> frame.getChildCount() > 0);
        assertTrue(home.findViewById(R.id.LLmagnetBaner).isShown());
        // A height of 0 means the Adad slot takes no space.
        assertEquals(0, home.findViewById(R.id.LLAdadBaner).getHeight());
    }

    @Test
    public void subjectFallsBackToTheAdadSlotWhileTheMagnetBannerStaysEmpty() throws Exception {
        // The ad server fills nothing, so the magnet banner request gets no ad.
        AdServer.fill = false;
        prefs().edit().putBoolean("magnet_Baner_On", true).putBoolean("finall_adad_On_for_new_app_e1", true).commit();
        // Requests received before this point are ignored when looking for the banner request.
        int requests = StandInServer.received.size();
        Activity subject = start(subjectIntent().setClass(app(), TextOfSubject.class));

        Host.waitFor(() -> Host.recordedSince(StandInServer.received, requests).stream()
                .anyMatch(r -> r.contains("AdType=MobileBanner")));
        // Real time passes so the background reply is handled before the frame is checked.
        idleReal(1500);
        assertEquals(0, ((ViewGroup) subject.findViewById(R.id.mobileBanner)).getChildCount());
        assertTrue(subject.findViewById(R.id.LLAdadBaner).isShown());
        // A positive height shows the Adad slot took the space.
        assertTrue(subject.findViewById(R.id.LLAdadBaner).getHeight() > 0);
    }

    @Test
    public void backOnHomeShowsTheFullAdOnARotatingColourAndItsCloseEndsHome() throws Exception {
        // The event count before the test, so that only new events are searched.
        int events = StandInServer.events.size();
        // Only the full ads are on (the video ad from the first launch), no exit dialog.
        Host.serve("adPlayShowAfter", 0, "fi_mag_On_e1", false, "fi_clickY_On_e1", false, "Out_dialog_On", false,
                "fullAdadShowed", true, "deferencTimefullAdad", 0, "MinStayForFullAdv", 0);
        HomePage home = (HomePage) Host.launchHome();
        // Both the magnet load and the video banner must be ready before Back is pressed.
        Host.waitFor(() -> MainActivity.adLoaded && adPlay.checkFullscreenBannerAvailability());
        Host.idle(100);

        home.onBackPressed();
        assertFalse(home.findViewById(R.id.LLButton).isShown());
        View background = home.findViewById(R.id.LLbackGround);
        assertTrue(background.isShown());
        // The pref holds an index from 0 to 3 into the four colour names; for example, 2 selects
        // "color4". With no pref, the default of -1 makes the lookup throw.
        String colour = new String[]{"color3", "color26", "color4", "color27"}[prefs().getInt("finalalBackColorOfFullBaner", -1)];
        assertEquals(home.getColor(home.getResources().getIdentifier(colour, "color", home.getPackageName())),
                ((ColorDrawable) background.getBackground()).getColor());
        // The expected toast text, compared exactly as stored.
        assertEquals("لطفا کمی صبر کنید...", ShadowToast.getTextOfLatestToast());

        // Runs posted work, after which the home screen must be finishing.
        Host.idle(0);
        assertTrue(home.isFinishing());
        // Drains every started intent and checks that none opened the video player, so the full ad
        // did not come from it.
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; )
            assertFalse(i.toString(), adPlayActivity.class.getName().equals(i.getComponent().getClassName()));
        // The server must receive the full-ad shown event.
        Host.waitFor(() -> Host.recordedSince(StandInServer.events, events).contains("adadFullShowed=adadFullShowed"));
    }

    @Test
    public void backOnHomeWithoutAdadOrClickYabAdsFallsBackToTheVideoBannerThenTheMagnetAdThenFinishes() throws Exception {
        // Neither the Adad nor the ClickYab full ad has anything to show.
        Adad.interstitialFill = false;
        ClickYabFullAd.fill = false;
        Host.serve("Out_dialog_On", false, "fullAdadShowed", true, "deferencTimefullAdad", 0, "MinStayForFullAdv", 0,
                "adPlayShowAfter", 0, "adPlayDiferencShowTime", 0);
        HomePage home = (HomePage) Host.launchHome();
        Host.waitFor(() -> MainActivity.adLoaded && adPlay.checkFullscreenBannerAvailability());
        home.onBackPressed();
        // The first Back press opens the video player in web mode.
        assertEquals("web", Host.started(adPlayActivity.class).getStringExtra("type"));
        idleReal(1500); // the video banner leaves the home screen open
        assertFalse(home.isFinishing());

        // A second home screen; with the video banner withdrawn, Back must fall through to the
        // magnet interstitial once it is ready.
        HomePage second = Robolectric.buildActivity(HomePage.class, new Intent(app(), HomePage.class)).setup().get();
        adPlay.dispose(); // the video network has no banner now
        Host.waitFor(() -> second.interstitialAd.isAdReady());
        second.onBackPressed();
        Host.started(MagnetInterstitialActivity.class);

        // Third round: the ad server fills nothing, and the new screen's setup makes the video
        // banner available again, as asserted next.
        AdServer.fill = false;
        HomePage third = Robolectric.buildActivity(HomePage.class, new Intent(app(), HomePage.class)).setup().get();
        assertTrue(adPlay.checkFullscreenBannerAvailability());
        third.onBackPressed();
        adPlay.dispose(); // the video network withdraws its banner before the posted show runs
        // Every source is empty when the posted show runs, so home finishes.
        Host.idle(0);
        assertTrue(third.isFinishing());
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        // Looks up the activity class from the intent's component name, so callers must set a
        // component; subjectIntent does not set one.
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    private static Intent subjectIntent() {
        // Carries no component; callers set the target class.
        return new Intent().putExtra("getsubjectCatalogTxt", app().getString(R.string.subject_1))
                .putExtra("pictureResComeFromCatalogAdapter", app().getResources().getIdentifier("p1", "drawable", app().getPackageName()));
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static SharedPreferences prefs() {
        // Mode 0 is Context.MODE_PRIVATE.
        return app().getSharedPreferences("Prefs", 0);
    }

    private static void idleReal(long millis) throws InterruptedException {
        // Sleeps in 50 ms slices so real background threads can run, then calls Host.idle(50)
        // after each slice; it stops once millis of wall time have passed.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            Host.idle(50);
        }
    }

}
