// Stand-in for the Adad ad network's interstitial callback interface (ir.adad.client.InterstitialAdListener).
package ir.adad.client;

import org.json.JSONObject;

public interface InterstitialAdListener {
    void onAdLoaded();

    void onAdFailedToLoad();

    void onInterstitialAdDisplayed();

    void onInterstitialClosed();

    void onMessageReceive(JSONObject jsonObject);

    void onRemoveAdsRequested();
}
