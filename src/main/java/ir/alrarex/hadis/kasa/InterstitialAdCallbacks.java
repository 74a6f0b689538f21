/*
 * Ad listener that copies interstitial state into the page. A load success or failure sets
 * fullAdReady, a display sets fullAdShown, and closing the ad finishes the page. The message and
 * remove-ads callbacks do nothing.
 */
package ir.alrarex.hadis.kasa;

import ir.adad.client.InterstitialAdListener;

import org.json.JSONObject;

class InterstitialAdCallbacks implements InterstitialAdListener {
    final HomePage page;

    InterstitialAdCallbacks(HomePage page) {
        this.page = page;
    }

    @Override
    public void onAdFailedToLoad() {
        page.fullAdReady = false;
    }

    @Override
    public void onAdLoaded() {
        page.fullAdReady = true;
    }

    @Override
    public void onInterstitialAdDisplayed() {
        page.fullAdShown = true;
    }

    @Override
    public void onInterstitialClosed() {
        page.finish();
    }

    @Override
    public void onMessageReceive(JSONObject jsonObject) {
    }

    @Override
    public void onRemoveAdsRequested() {
    }
}
