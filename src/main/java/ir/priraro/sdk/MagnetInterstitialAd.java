/*
 * Loads a full-screen ad in two phases. BaseAd fetches the impression, then onImpression downloads
 * its steps from index 0, and StepDownloadCallback marks the ad verified. Readiness needs both
 * that flag and an active ImpressionManager. Every listener call is posted to the main thread
 * through small static Runnables that hold the ad. show opens step "0" of whatever impression the
 * ad holds at that moment.
 */
package ir.priraro.sdk;

import android.content.Context;

/**
 * A full-screen ad: load fetches it and its files, show opens its first step.
 */
public class MagnetInterstitialAd extends BaseAd {

    /** Set when the last of this ad's files is verified. */
    boolean verified;

    private MagnetInterstitialAd(Context context) {
        // Passes Interstitial and false for both BaseAd flags, where the MRect and banner classes
        // pass true.
        super(context, MagnetStepType.Interstitial, false, false);
    }

    /**
     * The constructor is private, so instances come only from create.
     */
    public static MagnetInterstitialAd create(Context context) {
        return new MagnetInterstitialAd(context);
    }

    /** An ad already loaded is reported again instead of being requested again. */
    public void load(String adUnitId) {
        // A ready ad skips the network request. The notifier calls onReceive on the main thread,
        // just as a fresh load would.
        if (isAdReady())
            MagnetUtils.postToMainThread(new AlreadyLoadedNotifier(this));
        else
            loadAd(adUnitId, null);
    }

    /** True once the ad's files are downloaded and verified. */
    public boolean isAdReady() {
        // verified is set only by StepDownloadCallback and is not cleared here. After one
        // successful load, readiness therefore follows ImpressionManager.active.
        return ImpressionManager.INSTANCE.active && verified;
    }

    /** Can be called from any thread. */
    public void show() {
        MagnetUtils.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // Null for the first two arguments and step "0" start the ad at its first step
                // with this ad's context.
                ImpressionManager.INSTANCE.showStep(null, null, getImpression(), "0", getContext());
            }
        });
    }

    @Override
    void onError(int errorCode, String errorMessage) {
        // A failed impression request reaches the listener's onFail on the main thread.
        MagnetUtils.postToMainThread(new LoadFailedNotifier(this, errorCode, errorMessage));
    }

    @Override
    void onImpression() {
        // Starts the step download at index 0. The result comes back through StepDownloadCallback,
        // which posts every outcome to the main thread.
        MagnetUtils.downloadSteps(getContext(), getImpression(), 0, new StepDownloadCallback(this));
    }

    /**
     * Keeps the ad and the error so the failure can be reported later on the main thread.
     */
    private static class LoadFailedNotifier implements Runnable {
        final MagnetInterstitialAd ad;

        final int errorCode;
        final String message;

        LoadFailedNotifier(MagnetInterstitialAd ad, int errorCode, String message) {
            this.ad = ad;
            this.errorCode = errorCode;
            this.message = message;
        }

        @Override
        public void run()
        {
            // With no listener set, the failure is dropped.
            if (ad.adLoadListener != null)
                ad.adLoadListener.onFail(errorCode, message);
        }

    }

    /**
     * Receives the download result for this ad's steps.
     */
    private static class StepDownloadCallback implements AdLoadCallback {
        final MagnetInterstitialAd ad;

        StepDownloadCallback(MagnetInterstitialAd ad) {
            this.ad = ad;
        }

        @Override
        public void onLoaded() {
            // Set before posting, so isAdReady already returns true by the time onReceive reaches
            // the app, provided ImpressionManager is active.
            ad.verified = true;
            MagnetUtils.postToMainThread(new StepsLoadedNotifier(this));
        }

        @Override
        public void onError(int errorCode, String errorMessage) {
            // Clears BaseAd's loading flag on failure; verified keeps its earlier value.
            ad.loading = false;
            MagnetUtils.postToMainThread(new StepsFailedNotifier(this, errorCode, errorMessage));
        }
    }

    /**
     * Reaches the ad through the callback that created it.
     */
    private static class StepsLoadedNotifier implements Runnable {
        final StepDownloadCallback parent;

        StepsLoadedNotifier(StepDownloadCallback parent) {
            this.parent = parent;
        }

        @Override
        public void run()
        {
            // With no listener set, the success notice is dropped.
            if (parent.ad.adLoadListener != null)
                parent.ad.adLoadListener.onReceive();
        }

    }

    private static class StepsFailedNotifier implements Runnable {

        final StepDownloadCallback parent;
        final int errorCode;
        final String message;

        StepsFailedNotifier(StepDownloadCallback parent, int errorCode, String message) {
            this.parent = parent;
            this.errorCode = errorCode;
            this.message = message;
        }


        @Override
        public void run()
        {
            // With no listener set, the failure is dropped.
            if (parent.ad.adLoadListener != null)
                parent.ad.adLoadListener.onFail(errorCode, message);
        }

    }

    /**
     * Reports an ad that was already loaded as received, without a new request.
     */
    private static class AlreadyLoadedNotifier implements Runnable {

        final MagnetInterstitialAd ad;

        AlreadyLoadedNotifier(MagnetInterstitialAd ad) {
            this.ad = ad;
        }

        @Override
        public void run()
        {
            if (ad.adLoadListener != null)
                ad.adLoadListener.onReceive();
        }

    }
}
