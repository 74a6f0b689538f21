/*
 * Static helpers that read whether the screen is interactive and show a step. Given a parent, the
 * step replaces the parent's views; without one, adShowing is set and MagnetInterstitialActivity
 * is started with the impression id and step name.
 */
package ir.priraro.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.view.ViewGroup;

/**
 * Screen state and where a step is shown: inside the given parent (a banner's frame), or
 * full screen in MagnetInterstitialActivity when there is no parent.
 */
class DeviceStatus {

    private static boolean adShowing = false;

    static boolean isScreenOff() {
        PowerManager powerManager = (PowerManager) BaseAd.appContext.getSystemService(Context.POWER_SERVICE);
        // isInteractive is false when the device is not ready for user interaction, which this
        // reports as screen off.
        return !powerManager.isInteractive();
    }

    static void setAdShowing(boolean showing) {
        adShowing = showing;
    }

    static void showStep(ViewGroup parent, AdStepView adView, ImpressionDetail impression, String stepName, Context context) {
        if (parent != null) {
            // Any earlier step view is removed first. If createAdView returns null, the parent is
            // left empty.
            parent.removeAllViews();
            AdViewFactory.createAdView(parent, impression, stepName, context);
        } else {
            // The flag is set before the activity starts, so it is already true while the launch
            // is in progress.
            setAdShowing(true);
            Intent intent = new Intent(context, MagnetInterstitialActivity.class)
                    .putExtra("EXTRA_IMPRESSION_ID", impression.getId())
                    .putExtra("EXTRA_ADSTEP_KEY", stepName);
            MagnetUtils.addNewTaskFlag(context, intent);
            context.startActivity(intent);
        }
    }
}
