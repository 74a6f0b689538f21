/*
 * Loads an ad into a frame, as the banner does. Once the impression arrives, showFirstStep is
 * called, and its callback posts the received notice to the main thread. Failures take the same
 * posted route to onFail. Both notifiers are static classes that hold the ad, so the listener is
 * checked when they run.
 */
package ir.priraro.sdk;

import android.content.Context;

/**
 * A medium-rectangle ad shown inside a frame, like the banner; the app does not use it.
 */
class MagnetMRectAd extends BaseAd {

    MagnetMRectAd(Context context) {
        // Passes MRect and true for both BaseAd flags, the same as the banner.
        super(context, MagnetStepType.MRect, true, true);
    }

    @Override
    void onError(int errorCode, String errorMessage) {
        MagnetUtils.postToMainThread(new LoadFailedNotifier(this, errorCode, errorMessage));
    }

    @Override
    void onImpression() {
        // The callback given to showFirstStep posts the received notice, so the app is told only
        // through that callback.
        showFirstStep(() -> MagnetUtils.postToMainThread(new ShownNotifier(this)));
    }

    private static class ShownNotifier implements Runnable {

        final MagnetMRectAd ad;

        ShownNotifier(MagnetMRectAd ad) {
            this.ad = ad;
        }

        @Override
        public void run()
        {
            // With no listener set, the notice is dropped.
            if (ad.adLoadListener != null)
                ad.adLoadListener.onReceive();
        }

    }

    private static class LoadFailedNotifier implements Runnable {
        final MagnetMRectAd ad;

        final int errorCode;
        final String message;


        LoadFailedNotifier(MagnetMRectAd ad, int errorCode, String message) {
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
}
