/*
 * Tests the priraro ad SDK's initialisation, banner and interstitial loading, conversion
 * reporting, refresh timers and location saving against a local server started in setUp. The
 * server logs each request in StandInServer.received as a "host path ..." string, and its answers
 * change with AdServer.fill and the standin.dir property. Each test starts some work, then waitFor
 * polls in real time while draining the main looper. That lets both off-thread requests and
 * main-thread posts run before the test checks the screen, the server log or the listener's
 * failures.
 */
package ir.priraro.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import server.AdServer;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class MagnetAdsTest {
    private static final String ZONE = "kasa-banner-zone";
    private ActivityController<Activity> controller;
    private Activity activity;
    private FrameLayout frame;
    /**
     * Holds the error messages that listener() receives through magnetAdFailed.
     */
    private final List<String> failures = new ArrayList<>();
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        controller = Robolectric.buildActivity(Activity.class).setup();
        activity = controller.get();
        frame = new FrameLayout(activity);
        activity.setContentView(frame);
    }

    @After
    public void tearDown() {
        // Both values are JVM-wide, so they are put back for the next test: ads filled, and
        // answers from the default files.
        AdServer.fill = true;
        System.clearProperty("standin.dir");
    }

    @Test
    public void initializeFetchesTheConfigurationAndItsColoursReachTheAds() throws Exception {
        // Starts from values other than the server's, so the wait below proves that initialize
        // replaced them.
        ColorConfig.buttonColor = "#4CAF50";
        ColorConfig.closeText = "";

        MagnetSDK.initialize(activity);

        waitFor(() -> "#00897B".equals(ColorConfig.buttonColor));
        assertEquals("Close", ColorConfig.closeText);
        // Each request is logged as the host, then the path, then the JSON body.
        assertTrue(StandInServer.received.stream().anyMatch(r -> r.startsWith("srv.nimbus.example /api/nimbus/v2/android/InitialConfiguration {")));
    }

    @Test
    public void bannerLoadShowsTheVerifiedStepInTheFrame() throws Exception {
        MagnetMobileBannerAd bannerAd = MagnetMobileBannerAd.create(activity);
        bannerAd.load(ZONE, frame);

        waitFor(() -> frame.getChildCount() > 0);
        assertTrue(StandInServer.received.stream().anyMatch(r -> r.startsWith("srv.nimbus.example /api/nimbus/v2/android/ad?")
                && r.contains("AdType=MobileBanner") && r.contains("AdUnitId=" + ZONE)));
        String page = shadowOf(find(frame, WebView.class)).getLastLoadedUrl();
        assertTrue(page, page.endsWith("_0"));
        assertTrue(new String(Files.readAllBytes(new File(page.substring("file://".length())).toPath())).contains("Sample banner ad"));
    }

    @Test
    public void interstitialIsReadyOnceVerifiedAndItsClickConvertsAndOpensTheNextStep() throws Exception {
        MagnetInterstitialAd interstitialAd = MagnetInterstitialAd.create(activity);
        interstitialAd.load(ZONE);
        waitFor(interstitialAd::isAdReady);
        // Kept so it can be matched against the ImpressionId that the conversion request must
        // carry.
        String id = interstitialAd.getImpression().getId();

        // show runs off the test thread. peek waits for the started intent without consuming it,
        // so the get below still returns that intent.
        new Thread(interstitialAd::show).start();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Activity ad = open(shadowOf(activity).getNextStartedActivity(), "0");
        find(ad.getWindow().getDecorView(), AdStepView.class).performClick();

        waitFor(() -> StandInServer.received.stream().anyMatch(r -> r.startsWith("srv.priraro.ir /api/magnet/v2/android/conversion") && r.contains("\"ImpressionId\":\"" + id + "\"")));
        Activity next = open(shadowOf(activity).getNextStartedActivity(), "1");
        assertTrue(find(next.getWindow().getDecorView(), AdStepView.class).isShown());

        // The first Button in the step-0 screen is its close button, which must be visible and
        // must finish the screen when clicked.
        Button close = find(ad.getWindow().getDecorView(), Button.class);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(ad.isFinishing());
    }

    @Test
    public void failedRequestShowsNothingAndMismatchedFileIsNotReady() throws Exception {
        // With fill off, the load must report a failure and add nothing to the frame.
        AdServer.fill = false;
        MagnetMobileBannerAd bannerAd = MagnetMobileBannerAd.create(activity);
        bannerAd.setAdLoadListener(listener());
        bannerAd.load(ZONE, frame);
        waitFor(() -> !failures.isEmpty());
        assertEquals(0, frame.getChildCount());

        AdServer.fill = true;
        // A second banner with fill back on shows loading works again before the interstitial's
        // files are changed.
        MagnetMobileBannerAd.create(activity).load(ZONE, frame);
        waitFor(() -> frame.getChildCount() > 0);
        // The served step file differs from the one the ad's checksum was made of.
        File dir = serveChanged("ad-Interstitial.json", "\"ad-interstitial.html", "\"sub/ad-interstitial.html");
        // The JSON now points the step at sub/ad-interstitial.html, so different content is
        // written at that path.
        new File(dir, "sub").mkdir();
        Files.write(new File(dir, "sub/ad-interstitial.html").toPath(), "<html>other</html>".getBytes());
        // Cleared so that failures.get(0) is the interstitial's message, not the first banner's.
        failures.clear();
        MagnetInterstitialAd interstitialAd = MagnetInterstitialAd.create(activity);
        interstitialAd.setAdLoadListener(listener());
        interstitialAd.load(ZONE);

        waitFor(() -> !failures.isEmpty());
        assertEquals("Checksum doesn't match", failures.get(0));
        assertFalse(interstitialAd.isAdReady());
    }

    @Test
    public void interstitialWhoseStepFileIsGoneClosesItsScreen() throws Exception {
        MagnetInterstitialAd interstitialAd = MagnetInterstitialAd.create(activity);
        interstitialAd.load(ZONE);
        waitFor(interstitialAd::isAdReady);
        // Deletes step 0's file from the SDK's folder. delete returns true only if the file was
        // there, which proves the load stored it.
        assertTrue(new File(MagnetUtils.getMagnetDirectory(activity), interstitialAd.getImpression().getStepId("0")).delete());

        interstitialAd.show();
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // Here show runs on the test thread. The step screen must finish itself as it opens.
        assertTrue(open(shadowOf(activity).getNextStartedActivity(), "0").isFinishing());
    }

    @Test
    public void refreshingBannerStopsItsTimerOnceItsScreenIsDestroyed() throws Exception {
        serveChanged("ad-MobileBanner.json", "\"refreshInterval\": 60000", "\"refreshInterval\": 300");
        // These are the timer threads alive before the load. The wait then needs the banner shown
        // and a timer thread that was not among them.
        Set<Thread> before = timers();
        MagnetMobileBannerAd.create(activity).load(ZONE, frame);
        waitFor(() -> frame.getChildCount() > 0 && !before.containsAll(timers()));

        // Destroying the activity must end every new timer thread, and the wait passes once only
        // threads from before remain.
        controller.pause().stop().destroy();
        waitFor(() -> before.containsAll(timers()));
    }

    @Test
    public void locationTimeoutKeepsTheCollectedFixWhenTheProviderHasNoLastOne() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = activity.getSystemService(LocationManager.class);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        MagnetSDK.initialize(activity);
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(35.7);
        fix.setLongitude(51.4);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(locations).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, null);

        // The finder gives up after 15 s.
        for (int i = 0; i < 400 && saved("LOCATION_LATITUDE_KEY").isEmpty(); i++) Thread.sleep(50);
        // The loop above polls for up to 400 × 50 ms = 20 s, past the finder's timeout, and unlike
        // waitFor it does not idle the main looper. The coordinates are saved as strings.
        assertEquals("35.7", saved("LOCATION_LATITUDE_KEY"));
        assertEquals("51.4", saved("LOCATION_LONGITUDE_KEY"));
    }

    private String saved(String key) {
        // Returns "" while a key is unset, which the location poll reads as not yet saved.
        return activity.getSharedPreferences("LOCATION_SHARED_PREFS", Context.MODE_PRIVATE).getString(key, "");
    }

    private static Set<Thread> timers() {
        // java.util.Timer names its threads Timer-N by default. getAllStackTraces lists only live
        // threads, so ended timers drop out of the set.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t.getName().startsWith("Timer-")).collect(Collectors.toSet());
    }

    /** Has the ad server answer from a copy of its files in which one file's text is replaced; returns the copy's folder. */
    private File serveChanged(String name, String from, String to) throws IOException {
        // Copies the top-level entries of stubs/server, a path relative to the working directory;
        // listFiles gives null if that folder is missing. replace changes every occurrence of
        // from, and changes nothing if from is absent.
        File dir = tmp.newFolder();
        for (File f : new File("stubs/server").listFiles())
            Files.copy(f.toPath(), new File(dir, f.getName()).toPath());
        File file = new File(dir, name);
        Files.write(file.toPath(), new String(Files.readAllBytes(file.toPath())).replace(from, to).getBytes());
        System.setProperty("standin.dir", dir.getPath());
        return dir;
    }

    private MagnetAdLoadListener listener() {
        return new MagnetAdLoadListener() {
            @Override public void magnetAdLoaded(Magnet magnet) { }
            @Override public void magnetAdFailed(Magnet magnet, String errMsg) { failures.add(errMsg); }
            @Override public void magnetAdClose(Magnet magnet) { }
        };
    }

    /**
     * Asserts that the intent opens MagnetInterstitialActivity for the given step, then builds
     * that screen through resume.
     */
    private static Activity open(Intent intent, String step) {
        assertEquals(MagnetInterstitialActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(step, intent.getStringExtra("EXTRA_ADSTEP_KEY"));
        return Robolectric.buildActivity(MagnetInterstitialActivity.class, intent).setup().get();
    }

    /**
     * Searches depth-first in pre-order: the view itself first, then each child's subtree in
     * order. It returns null when nothing matches, and the callers then dereference that null.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 200 rounds of 50 ms, about 10 s, draining the main looper after each. The
        // final check fails the test if the condition never held.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
