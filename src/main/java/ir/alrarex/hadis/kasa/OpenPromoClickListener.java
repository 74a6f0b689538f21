/*
 * Handles the promo dialog's button. It marks HomePage.adClicked, sends firstDialogClicked and
 * opens HomePage.firstDialogData with ACTION_VIEW, restricted to firstDialogPackage when one is
 * given. It then dismisses the dialog. The dialog's image uses OpenPromoIconClickListener, which
 * does the same.
 */
package ir.alrarex.hadis.kasa;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class OpenPromoClickListener implements View.OnClickListener {
   final PromoDialogRunnable owner;
   private final Dialog dialog;

   OpenPromoClickListener(PromoDialogRunnable owner, Dialog dialog) {
      this.owner = owner;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      // Set first, so a click counts even if the launch later fails.
      HomePage.adClicked = true;
      owner.owner.page.sendEvent("firstDialogClicked", HomePage.firstDialogData);
      Intent intent = new Intent(Intent.ACTION_VIEW);
      if (HomePage.firstDialogData.length() >= 3 && HomePage.firstDialogData.substring(0, 3).equals("www")) {
         HomePage.firstDialogData = "http://" + HomePage.firstDialogData;
      }
      intent.setData(Uri.parse(HomePage.firstDialogData));
      // A package of two characters or fewer is ignored and any matching app may open the data.
      if (HomePage.firstDialogPackage != null && HomePage.firstDialogPackage.length() > 2) {
         intent.setPackage(HomePage.firstDialogPackage);
      }
      try {
         owner.owner.page.startActivity(intent);
      } catch (ActivityNotFoundException e) {
         Toast.makeText(KasaApp.currentActivity, "برای اجرا برنامه مورد نیاز را نصب کنید", Toast.LENGTH_SHORT).show();
      }
      // Dismissed in every case, including after the not-installed toast.
      dialog.dismiss();
   }
}
