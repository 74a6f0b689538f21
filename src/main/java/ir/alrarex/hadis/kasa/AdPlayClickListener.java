/*
 * Handles the ad button in the home-page dialog built by HomeDialogTask. It marks the dialog as
 * handled, reports adPlayShowed through owner.owner.outer, closes the dialog, saves the show time
 * and then starts the ad.
 */
package ir.alrarex.hadis.kasa;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import ir.garnoRen.plugin.adPlay;

class AdPlayClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final  HomeDialogTask owner;

    AdPlayClickListener(HomeDialogTask owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activityLevel.ideaDialogShown = true;
        owner.owner.outer.sendEvent("adPlayShowed","adPlayShowed");
        dialog.dismiss();
        // The current minute is committed before showAd runs, so the last-shown minute is already
        // saved when the ad starts.
        activityLevel.prefsEditor.putInt("subMinuteFinallAdPlayShow", activityLevel.minutesSinceEpoch);
        activityLevel.prefsEditor.commit();
        Toast.makeText(KasaApp.currentActivity, "لطفا کمی صبر کنید...", Toast.LENGTH_SHORT).show();
        adPlay.showAd(true);
    }
}
