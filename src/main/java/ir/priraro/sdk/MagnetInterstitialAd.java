package ir.priraro.sdk;

import android.content.Context;

/**
 * A full-screen ad: load fetches it and its files, show opens its first step.
 */
public class MagnetInterstitialAd extends BaseAd {

    /** Set when the last of this ad's files is verified. */
    boolean verified;

    private MagnetInterstitialAd(Context context) {
        super(context, MagnetStepType.Interstitial, false, false);
    }

    public static MagnetInterstitialAd create(Context context) {
        return new MagnetInterstitialAd(context);
    }

    /** An ad already loaded is reported again instead of being requested again. */
    public void load(String adUnitId) {
        if (isAdReady())
            MagnetUtils.postToMainThread(new MagnetInterstitialAd$3(this));
        else
            loadAd(adUnitId, null);
    }

    /** True once the ad's files are downloaded and verified. */
    public boolean isAdReady() {
        return ImpressionManager.INSTANCE.active && verified;
    }

    /** Can be called from any thread. */
    public void show() {
        MagnetUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                ImpressionManager.INSTANCE.showStep(null, null, getImpression(), "0", getContext());
            }
        });
    }

    @Override
    void onError(int errorCode, String errorMessage) {
        MagnetUtils.postToMainThread(new MagnetInterstitialAd$1(this, errorCode, errorMessage));
    }

    @Override
    void onImpression() {
        MagnetUtils.downloadSteps(getContext(), getImpression(), 0, new MagnetInterstitialAd$2(this));
    }
}
