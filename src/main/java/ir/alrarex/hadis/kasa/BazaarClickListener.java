/*
 * Handles the update dialog's button created by UpdateServiceConnection. It sets ideaDialogShown,
 * dismisses the dialog and opens this app's details URI in the store app through a view intent.
 */
package ir.alrarex.hadis.kasa;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

class BazaarClickListener implements View.OnClickListener {
    private final Dialog dialog;
    final UpdateServiceConnection owner;

    BazaarClickListener(UpdateServiceConnection owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activityLevel.ideaDialogShown = true;
        dialog.dismiss();
        Intent bazaarIntent = new Intent("android.intent.action.VIEW");
        bazaarIntent.setData(Uri.parse("bazaar://details?id=" + owner.owner.getApplication().getPackageName()));
        // With a fixed package, startActivity throws ActivityNotFoundException when that app is
        // not installed.
        bazaarIntent.setPackage("com.farsitel.bazaar");
        owner.owner.startActivity(bazaarIntent);
    }
}
