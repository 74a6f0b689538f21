/*
 * Drives the plug-in's adPlay entry points against the adplay.sdk.core classes. setUp disposes and
 * then re-initialises the SDK with a callback that counts actions and closes. Each test asks for
 * an ad, builds the adPlayActivity from the intent the SDK started, and plays the ad by calling
 * the activity's callbacks and the page's JavaScript bridge directly. tearDown nulls the SDK's
 * statics so no test sees another test's config or listener.
 */
package ir.garnoRen.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import adplay.sdk.core.AdPlayManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public class AdPlayTest {
    private Activity app;
    private int actions, closes;

    @Before
    public void setUp() {
        // Every media source reports a 2000 ms length and a preparation delay of 0.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        app = Robolectric.buildActivity(Activity.class).setup().get();
        // Disposing first means the check below must see no ad before init runs.
        adPlay.dispose();
        assertFalse(adPlay.checkAdAvailability(true));
        adPlay.init(app, "kasa-adplay-key", "ir.alrarex.hadis.kasa", new adPlay.InterstitialAdCallback() {
            public void onAction() {
                actions++;
            }

            @Override
            public void onAdClose() {
                closes++;
            }
        });
    }

    @After
    public void tearDown() {
        AdPlayManager.adConfig = null;
        AdPlayManager.listener = null;
    }

    @Test
    public void videoAdPlaysToItsEndThenItsPageTalksToTheNetwork() throws Exception {
        assertTrue(adPlay.checkAdAvailability(true));
        // showAd is called off the main thread. The SDK posts startActivity through runOnUiThread,
        // so the intent appears only once start() idles the main looper.
        Thread shower = new Thread(() -> adPlay.showAd(true));
        shower.start();
        shower.join();
        adPlayActivity player = start("video");

        // The callbacks get a null MediaPlayer. Completion counts the first action, and because
        // showAd was given true, the web page is expected to replace the video.
        player.onPrepared(null);
        player.onCompletion(null);
        assertEquals(1, actions);

        WebView page = (WebView) ((ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        // The bridge is the object the page's WebView registered as "adPlay". The title ATW
        // returns comes from the web config that init built.
        WebAppInterface bridge = (WebAppInterface) shadowOf(page).getJavascriptInterface("adPlay");
        assertEquals("adPlay", new JSONObject(bridge.ATW()).getString("title"));
        // These are the same arguments as the page's first button. The non-empty url makes the SDK
        // post a VIEW intent, which the idle below delivers.
        bridge.DA("0", "adPlay", "http://www.appsite.example/app", "", "webBanner", "", "0", "true");
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://www.appsite.example/app", view.getDataString());
        assertEquals(2, actions);

        bridge.close();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.isFinishing());
        assertEquals(1, closes);
    }

    @Test
    public void fullscreenBannerClosesOnlyOnTheSecondBackPress() throws Exception {
        assertTrue(adPlay.checkFullscreenBannerAvailability());
        adPlay.showFullscreenBannerAd();
        shadowOf(Looper.getMainLooper()).idle();
        adPlayActivity player = start("web");

        player.onBackPressed();
        assertEquals("برای خروج دوباره کلیک کنید", ShadowToast.getTextOfLatestToast());
        assertFalse(player.isFinishing());
        player.onBackPressed();
        assertTrue(player.isFinishing());
        assertEquals(1, closes);
        assertEquals(0, actions);
    }

    /**
     * getNextStartedActivity consumes the intent, and it returns null when nothing was started,
     * which then fails on getComponent.
     */
    private adPlayActivity start(String type) {
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(adPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(type, intent.getStringExtra("type"));
        return Robolectric.buildActivity(adPlayActivity.class, intent).setup().get();
    }
}
