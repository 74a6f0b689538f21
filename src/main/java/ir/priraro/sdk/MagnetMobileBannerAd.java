/*
 * The public banner entry point. create builds the ad, and load asks BaseAd for an ad into the
 * given frame. The outcome reaches the listener by method name through notifyOnMainThread, not
 * through onReceive or onFail.
 */
package ir.priraro.sdk;

import android.content.Context;
import android.view.ViewGroup;

/**
 * A banner shown inside the app's frame; it reloads on the refresh interval while visible.
 */
public class MagnetMobileBannerAd extends BaseAd {

    private MagnetMobileBannerAd(Context context) {
        super(context, MagnetStepType.MobileBanner, true, true);
    }

    public static MagnetMobileBannerAd create(Context context) {
        return new MagnetMobileBannerAd(context);
    }

    public void load(String adUnitId, ViewGroup container) {
        loadAd(adUnitId, container);
    }

    @Override
    void onError(int errorCode, String errorMessage) {
        // The string must match the MagnetAdLoadListener method exactly, because the call is made
        // by name.
        notifyOnMainThread("magnetAdFailed", errorMessage);
    }

    /** Once the step files are verified, step "0" is shown in the frame. */
    @Override
    void onImpression() {
        // Null because a loaded notice carries no message.
        showFirstStep(() -> notifyOnMainThread("magnetAdLoaded", null));
    }
}
