/*
 * Handles the fallback dialog's watch button: flags the click on Catalog, logs an event, closes
 * the dialog, stores the current minute as the last ad time, shows a wait toast and starts the
 * adPlay video.
 */
package ir.alrarex.hadis.kasa;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import ir.garnoRen.plugin.adPlay;

// گزینه ی مشاهده ی ویدئو کلیک شده است
class AdPlayDialogClickListener implements android.view.View.OnClickListener{
    final AdPlayFallbackDialog shower;

    AdPlayDialogClickListener(AdPlayFallbackDialog adPlayFallbackDialog, Dialog dialog) {
        shower = adPlayFallbackDialog;
        this.dialog = dialog;
    }
    private final Dialog dialog;
    public void onClick(View v) {
        shower.loop.catalog.ideaDialogShown = true;
        shower.loop.catalog. sendEvent("adPlayShowed", "adPlayShowed");
        dialog.dismiss();
        // AdPlayLoop adds adPlayDiferencShowTime to this stored minute before it offers another
        // ad.
        Catalog.prefsEditor.putInt("subMinuteFinallAdPlayShow", Catalog.minutesSinceEpoch);
        Catalog.prefsEditor.commit();
        Toast.makeText(KasaApp.currentActivity, "لطفا کمی صبر کنید...", Toast.LENGTH_SHORT).show();
        adPlay.showAd(true);
    }
}
