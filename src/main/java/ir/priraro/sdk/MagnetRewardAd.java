/*
 * Reports load and failure by listener method name on the main thread. onRewarded closes the ad
 * through dispatchClose.
 */
package ir.priraro.sdk;

import android.content.Context;

/**
 * The rewarded ad that is showing. The reward's token comes with the conversion reply
 * (ConversionSender); at the end of its video the ad is closed. The app makes none, so
 * getActiveInstance returns null.
 */
class MagnetRewardAd extends BaseAd {

    private static MagnetRewardAd activeInstance;

    private MagnetRewardAd(Context context) {
        // Same step type and flags as the interstitial.
        super(context, MagnetStepType.Interstitial, false, false);
    }

    static MagnetRewardAd getActiveInstance() {
        return activeInstance;
    }

    void onRewarded() {
        dispatchClose();
    }

    @Override
    void onError(int errorCode, String errorMessage) {
        notifyOnMainThread("magnetAdFailed", errorMessage);
    }

    @Override
    void onImpression() {
        // Unlike the interstitial, no step download comes before the loaded notice.
        notifyOnMainThread("magnetAdLoaded", null);
    }
}
