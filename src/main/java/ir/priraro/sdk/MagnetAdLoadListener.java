/*
 * Bridges internal load results to the app's callbacks. onReceive and onFail wrap
 * BaseAd.appContext in a new Magnet and call the abstract loaded or failed method.
 */
package ir.priraro.sdk;

/**
 * Load listener of every ad. BaseAd calls the magnetAd* methods (by name, through reflection);
 * the interstitial and MRect callbacks call onReceive and onFail, which lead to the same methods.
 */
public abstract class MagnetAdLoadListener {

    public abstract void magnetAdLoaded(Magnet magnet);

    public abstract void magnetAdFailed(Magnet magnet, String errMsg);

    public abstract void magnetAdClose(Magnet magnet);

    void onReceive() {
        magnetAdLoaded(new Magnet(BaseAd.appContext));
    }

    /**
     * The error code is dropped here; only the message reaches the app.
     */
    void onFail(int errorCode, String errorMessage) {
        magnetAdFailed(new Magnet(BaseAd.appContext), errorMessage);
    }
}
