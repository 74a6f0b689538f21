/*
 * Static entry point for the host app. It hands the activity, app key, package name and listener
 * to AdPlayManager, tagging the platform as "android", and it answers availability and show
 * requests by delegating to AdPlayManager. Availability checks return false while
 * AdPlayManager.adConfig is null, without asking AdPlayManager.
 */
package ir.garnoRen.plugin;

import adplay.sdk.core.AdPlayManager;

import android.app.Activity;

public class adPlay implements noProguard {
  public static Activity mActivity = null;
  public static boolean checkAdAvailability(boolean webFrame){
    return (AdPlayManager.adConfig != null)?AdPlayManager.isAdAvailable(webFrame):false;
  }

  public static boolean checkFullscreenBannerAvailability() {return (AdPlayManager.adConfig != null)?AdPlayManager.isFullscreenBannerAvailable():false;}

  public static void dispose(){
    // The disposed flag is raised before release runs.
    AdPlayManager.disposed = true;
    AdPlayManager.release();
  }

  public static void init(final Activity activity,final String appKey, final String packageName, adPlayListener listener){
    mActivity = activity;
    AdPlayManager.init(activity, appKey, packageName, listener,"android");
  }
  @Deprecated
  public static void setDevelopmentDevice(String id){
    AdPlayManager.developmentDevice = id;
  }

  @Deprecated
  public static void setPlatform(String platform){
    AdPlayManager.platform = platform;
    AdPlayManager.applyPlatform(platform);
  }
  public static void setTestMode(boolean testMode){
    // true maps to the string "Test" and false to an empty string.
    if(testMode)
      AdPlayManager.testMode = "Test";
    else
      AdPlayManager.testMode = "";
  }


  public static void showAd(boolean webFrame){
    AdPlayManager.showAd(webFrame);
  }

  public static void showFullscreenBannerAd(){AdPlayManager.showFullscreenBannerAd();}

  /*
  * the app's callback: onAction() runs when the user has seen the ad to its end
  * */
  public static abstract class InterstitialAdCallback implements adPlayListener {
    public abstract void onAction();

    /**
     * Action-complete calls from the SDK, such as the one ActionCompleteTask makes, end up in
     * onAction.
     */
    public void onActionComplete(){
      onAction();
    }

    public void onAdClose(){
    }
  }

}
