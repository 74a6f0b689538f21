/*
 * Handles the magnet video dialog's button: it flags the click, logs an event, closes the dialog,
 * stores the current minute for AdPlayLoop's gap check, shows a wait toast and then shows
 * Catalog's interstitial ad.
 */
package ir.alrarex.hadis.kasa;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

class MagnetVideoAdClickListener implements android.view.View.OnClickListener{
    final MagnetVideoDialog shower;

    MagnetVideoAdClickListener(MagnetVideoDialog magnetVideoDialog, Dialog dialog) {
        shower = magnetVideoDialog;
        this.dialog = dialog;
    }
    private final Dialog dialog;
    public void onClick(View v) {
        shower.loop.catalog.ideaDialogShown = true;
        shower.loop.catalog.sendEvent("magnet_video_Showed", "magnet_video_Showed");
        dialog.dismiss();
        Catalog.prefsEditor.putInt("subMinuteFinallAdPlayShow", Catalog.minutesSinceEpoch );
        Catalog.prefsEditor.commit();
        Toast.makeText(KasaApp.currentActivity, "لطفا کمی صبر کنید...", Toast.LENGTH_SHORT).show();
        shower.loop.catalog. interstitialAd.show();
    }
}
