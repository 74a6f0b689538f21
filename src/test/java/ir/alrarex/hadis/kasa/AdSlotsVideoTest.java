/*
 * Robolectric tests of the video ad offers on the catalog, level and home screens. setUp writes
 * the offer dialog's text and button label into "Prefs" so offer() can find and check the dialog.
 * It also records how many events StandInServer already holds, so newEvents sees only this test's
 * events, and sets minStayAdPlay to 0; tearDown restores that value and drops any video ad. Each
 * test ends by waiting for the shown event to reach the server.
 */
package ir.alrarex.hadis.kasa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;


import ir.garnoRen.plugin.adPlay;
import ir.garnoRen.plugin.adPlayActivity;
import ir.priraro.sdk.MagnetInterstitialActivity;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class AdSlotsVideoTest {
    private int events, minStayAdPlay;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        MainActivity.adShown = false;
        minStayAdPlay = MainActivity.minStayAdPlay;
        MainActivity.minStayAdPlay = 0;
        events = StandInServer.events.size();
        prefs().edit().putString("adPlayVideopTxt", "Watch a short video?").putString("adPlayVideoButton", "Watch").commit();
    }

    @After
    public void tearDown() throws Exception {
        Host.settle();
        System.clearProperty("standin.dir");
        MainActivity.adShown = false;
        MainActivity.minStayAdPlay = minStayAdPlay;
        adPlay.dispose();
    }

    @Test
    public void catalogPlaysTheForcedMagnetVideo() throws Exception {
        // With the forced flag on, the magnet activity must start straight from catalog setup.
        prefs().edit().putBoolean("magnet_video_On", true).putBoolean("adPlayVideoForc", true).commit();
        Robolectric.buildActivity(Catalog.class, new Intent(app(), Catalog.class).putExtra("LEVELNUMBER", 1)).setup();

        Intent ad = Host.started(MagnetInterstitialActivity.class);
        // Step "0", the first step that MagnetInterstitialAd.show opens.
        assertEquals("0", ad.getStringExtra("EXTRA_ADSTEP_KEY"));
        assertEquals("میخایم یک بنر جالب ببینیم...", ShadowToast.getTextOfLatestToast());
        Host.waitFor(() -> newEvents().contains("magnet_video_Showed=magnet_video_Showed"));
    }

    @Test
    public void levelOffersTheMagnetVideoAndItsButtonPlaysIt() throws Exception {
        // Without the forced flag, the level screen shows the offer dialog first.
        prefs().edit().putBoolean("magnet_video_On", true).commit();
        Robolectric.buildActivity(activityLevel.class, new Intent(app(), activityLevel.class)).setup();

        offer().performClick();
        Host.started(MagnetInterstitialActivity.class);
        Host.waitFor(() -> newEvents().contains("magnet_video_Showed=magnet_video_Showed"));
    }

    @Test
    public void thePollSetsTheVideoAdUpOnTheFirstLaunchTheHomeScreenOnTheNextAndSeeingItSetsAdministry() throws Exception {
        // Both the show-after and gap values are 0.
        Host.serve("adPlayShowAfter", 0, "adPlayDiferencShowTime", 0, "number_of_txt_dialog_firstshow", 0);
        Intent video = null;
        for (int launch = 1; launch <= 2; launch++) {
            adPlay.dispose(); // each launch is a new process: no video ad is set up yet
            MainActivity.adShown = false;
            MainActivity.adLoaded = false;
            Activity home = Host.launchHome();
            Host.waitFor(() -> MainActivity.adLoaded);
            // The offer is reached through the learning button and the next screen.
            home.findViewById(R.id.btnLearning).performClick();
            Host.next(home);

            offer().performClick();
            video = Host.started(adPlayActivity.class);
            // On both launches the offer starts the player in video mode; the last intent is kept
            // for the player below.
            assertEquals("video", video.getStringExtra("type"));
        }
        // Landscape is set before the player is built.
        RuntimeEnvironment.setQualifiers("+land");
        adPlayActivity player = Robolectric.buildActivity(adPlayActivity.class, video).setup().get();
        // Calls the media callbacks directly, as if the video prepared and then played to the end.
        player.onPrepared(null);
        player.onCompletion(null);

        // Finishing the video sets Administry and clears OneTimeAdministry.
        assertTrue(prefs().getBoolean("Administry", false));
        assertFalse(prefs().getBoolean("OneTimeAdministry", true));
        assertTrue(MainActivity.adShown);
        Host.waitFor(() -> newEvents().contains("adPlayShowed=adPlayShowed"));
    }

    private static Button offer() throws InterruptedException {
        // Waits because the dialog may appear only after setup returns.
        Host.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The text and the label both come from the prefs written in setUp.
        assertEquals("Watch a short video?", ((TextView) dialog.findViewById(R.id.txtFirstDialog)).getText().toString());
        Button button = dialog.findViewById(R.id.other_application);
        assertEquals("Watch", button.getText().toString());
        return button;
    }

    private java.util.List<String> newEvents() {
        return Host.recordedSince(StandInServer.events, events);
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static SharedPreferences prefs() {
        return app().getSharedPreferences("Prefs", 0);
    }
}
