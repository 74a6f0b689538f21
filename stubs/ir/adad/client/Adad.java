// Stand-in for the Adad ad network's SDK entry point (ir.adad.client.Adad): a network that has an
// interstitial and a banner to show, unless a test sets interstitialFill to false: then preparing an
// interstitial fails. Listeners are called on the main thread.
package ir.adad.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Adad {
    static boolean bannerAdsEnabled = true;
    /** Whether the network has an interstitial for the app; only a test's own call changes it. */
    public static boolean interstitialFill = true;
    private static InterstitialAdListener interstitialListener;
    private static boolean interstitialReady;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void initialize(Context context) {
    }

    public static void enableBannerAds() {
        bannerAdsEnabled = true;
    }

    public static void disableBannerAds() {
        bannerAdsEnabled = false;
    }

    // The ad is "fetched" at once (or found missing); the listener is kept for showInterstitialAd, which gets none.
    public static void prepareInterstitialAd(final InterstitialAdListener listener) {
        interstitialListener = listener;
        interstitialReady = interstitialFill;
        final boolean filled = interstitialFill;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (filled)
                    listener.onAdLoaded();
                else
                    listener.onAdFailedToLoad();
            }
        });
    }

    // Shows the prepared ad once: displayed, then closed. Without a prepared ad nothing happens.
    public static void showInterstitialAd(Context context) {
        if (!interstitialReady)
            return;
        interstitialReady = false;
        final InterstitialAdListener listener = interstitialListener;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInterstitialAdDisplayed();
                listener.onInterstitialClosed();
            }
        });
    }
}
