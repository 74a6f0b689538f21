/*
 * JavaScript bridge that a page loaded in a WebView calls to drive an ad. Each annotated method
 * forwards to a static WebAdBridge call, and passes along the WebView or JSON given at
 * construction where the bridge needs them. Android invokes JavascriptInterface methods on a
 * background bridge thread, not the UI thread. For that reason the one listener callback made here
 * is posted through the current activity's runOnUiThread.
 */
package ir.garnoRen.plugin;

import adplay.sdk.core.AdPlayManager;
import adplay.sdk.core.WebAdBridge;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

public class WebAppInterface implements noProguard {
    WebView mWebView;
    JSONObject mJson;
    /**
     * Starts as an empty string and is always replaced by the constructor; DA's parameter of the
     * same name hides this field inside DA.
     */
    String type = "";

    public WebAppInterface(WebView mWebView, JSONObject mJson, String type) {
        this.mWebView = mWebView;
        this.mJson = mJson;
        this.type = type;
    }

    @JavascriptInterface
    public void onAdFail()
    {
        WebAdBridge.onAdFail();

    }

    @JavascriptInterface
    public void installPackage(String installPackageName,String url,String mobile){

        WebAdBridge.installPackage(installPackageName, url, mobile);
    }

    /*
    * shows an ad requested by the page; unparsable numbers and flags fall back to 0 / false
    * */
    @JavascriptInterface
    public void DA(String intId, String title, String url, String image, String type, String line, String wframe,String fullscreen) {
        // These defaults survive when parsing fails. For example, intId "abc" or null makes
        // parseInt throw NumberFormatException, which is caught, so index stays 0; wframe "2"
        // gives webFrame 2.
        int webFrame = 0;
        int index = 0;
        boolean full = false;
        try {
            // parseBoolean gives true only for "true" in any letter case; null, "1" or "yes" leave
            // full false.
            full = Boolean.parseBoolean(fullscreen);
        } catch (Exception e) {
        }
        try {
            index = Integer.parseInt(intId);
        } catch (Exception e) {
        }
        try {
            webFrame = Integer.parseInt(wframe);
        } catch (Exception e){
        }
        WebAdBridge.displayAd(index, title, url, image, type, line, full, webFrame, AdPlayManager.currentActivity, mJson);
        // Here type is the method parameter, not the field. Only an exact "webBanner" fires the
        // action-complete callback, and only after displayAd has returned.
        if (type.equals("webBanner"))
            AdPlayManager.currentActivity.runOnUiThread(new ActionCompleteTask(this));
    }

    @JavascriptInterface
    public void showToast(String text){
        WebAdBridge.showToast(text);
    }

    @JavascriptInterface
    public void replay(){
        WebAdBridge.replay();
    }

    /*
    * returns the ad data for the page
    * */
    @JavascriptInterface
    public String ATW() {
        return WebAdBridge.getAdData(mWebView, mJson);
    }

    /*
    * user has clicked on close button
    * */
    @JavascriptInterface
    public void close() {
        WebAdBridge.close();
    }

    /*
    * reports an event from the page
    * */
    @JavascriptInterface
    public void SD(String eventName, String eventValue) {

        WebAdBridge.sendEvent(eventName, eventValue, mJson);
    }

    @JavascriptInterface
    /*
   * playback is complete
   * */
    public void onAdComplete(String fromBanner) {
        // "true" or "TRUE" means the call came from a banner; null or any other text is passed as
        // false.
        WebAdBridge.onAdComplete(Boolean.parseBoolean(fromBanner));
    }

    @JavascriptInterface
    /*
    * on installation completed
    * */
    public void onInstallationComplete(String packageName){
        WebAdBridge.onInstallationComplete(packageName);
    }
}
