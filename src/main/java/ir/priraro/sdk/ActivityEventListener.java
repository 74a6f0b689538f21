/*
 * Callbacks that AdStepView fires when its video or page loads, completes or unlocks.
 */
package ir.priraro.sdk;

/**
 * Events of a step's view, attached by MagnetInterstitialActivity.
 */
interface ActivityEventListener {

    void onView();

    void onUnlock();

    void onLoad();
}
