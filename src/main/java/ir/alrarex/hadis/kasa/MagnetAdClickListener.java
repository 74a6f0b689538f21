/*
 * Handles the ad button of the dialog from LevelMagnetVideoDialog. It sets ideaDialogShown,
 * reports magnet_video_Showed, dismisses the dialog, saves the show minute, toasts a wait message
 * and shows owner.outer.outer's interstitialAd.
 */
package ir.alrarex.hadis.kasa;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

class MagnetAdClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final  LevelMagnetVideoDialog owner;

    MagnetAdClickListener(LevelMagnetVideoDialog owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activityLevel.ideaDialogShown = true;
        owner.outer.outer.sendEvent("magnet_video_Showed", "magnet_video_Showed");
        dialog.dismiss();
        // Uses the same subMinuteFinallAdPlayShow key as AdPlayClickListener, so both ad paths
        // share one last-shown minute.
        activityLevel.prefsEditor.putInt("subMinuteFinallAdPlayShow", activityLevel.minutesSinceEpoch);
        activityLevel.prefsEditor.commit();
        Toast.makeText(KasaApp.currentActivity, "لطفا کمی صبر کنید...", Toast.LENGTH_SHORT).show();
        owner.outer.outer.interstitialAd.show();
    }
}
