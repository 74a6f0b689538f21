/*
 * Closes the buy dialog and, unless the full version is already owned, enables ads in KasaApp and
 * starts a purchase flow through Catalog's pushManager. The flow receives Catalog as the activity,
 * the app's own package name, Catalog.randomCode, the dialogManager and a fixed payload string.
 */
package ir.alrarex.hadis.kasa;

import android.app.Dialog;
import android.view.View;

class UpgradeClickListener implements android.view.View.OnClickListener{
    final BuyDialogCallback owner;

    UpgradeClickListener(BuyDialogCallback buyDialogCallback, Dialog dialog) {
        owner = buyDialogCallback;
        this.dialog = dialog;
    }
    private final Dialog dialog;
    public void onClick(View v) {
        Catalog.ideaDialogShown = true;
        dialog.dismiss();
        if (!Catalog.prefs.getBoolean("fullVerjen", false)) {
            KasaApp.adsEnabled = true;
            if (owner. catalog. pushManager != null ) owner. catalog. pushManager.flagEndAsync();
            owner.catalog. pushManager.launchPurchaseFlow(owner. catalog, KasaApp.ownPackageName, Catalog.randomCode, owner. catalog. dialogManager, "payload-string");
        }
    }
}
