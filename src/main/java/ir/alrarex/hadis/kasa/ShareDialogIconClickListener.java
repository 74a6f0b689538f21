/*
 * Handles a click on the share dialog's image exactly as ShareDialogClickListener handles the
 * button. It marks adClicked and reports firstDialogClicked. It then offers shareDescription
 * through a plain-text chooser and dismisses the dialog.
 */
package ir.alrarex.hadis.kasa;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class ShareDialogIconClickListener implements View.OnClickListener {
   final StartDialogRunnable owner;
   private final Dialog dialog;

   ShareDialogIconClickListener(StartDialogRunnable owner, Dialog dialog) {
      this.owner = owner;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      HomePage.adClicked = true;
      owner.owner.page.sendEvent("firstDialogClicked", HomePage.firstDialogData);
      Intent sendIntent = new Intent(Intent.ACTION_SEND);
      sendIntent.setType("text/plain");
      sendIntent.putExtra(Intent.EXTRA_TEXT, HomePage.shareDescription);
      // The chooser is started from the home page itself rather than from KasaApp.currentActivity.
      owner.owner.page.startActivity(Intent.createChooser(sendIntent, "Share this text via"));
      dialog.dismiss();
   }
}
