/*
 * Builds the promo dialog on the main thread from the home_page_dialog layout and fills it from
 * HomePage.firstDialogText and firstDialogButton. It starts LoadPromoImageRunnable to fetch the
 * icon in the background, then wires the button and icon to open the promo target. Whether the
 * dialog is shown depends on the check below and on activityVisible.
 */
package ir.alrarex.hadis.kasa;

import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class PromoDialogRunnable implements Runnable {
   final ShowPromoDialogRunnable owner;

   PromoDialogRunnable(ShowPromoDialogRunnable owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      Dialog dialog = new Dialog(owner.page);
      dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
      dialog.setContentView(R.layout.home_page_dialog);
      dialog.getWindow().setWindowAnimations(R.style.DialogNoAnimation);
      Button call = dialog.findViewById(R.id.other_application);
      TextView textView = dialog.findViewById(R.id.txtFirstDialog);
      ImageView imageView = (ImageView) dialog.findViewById(R.id.about_prg);
      // The icon load starts before the show decision. The bitmap is set later whether or not the
      // dialog appears.
      Thread t = new Thread(new LoadPromoImageRunnable(this, imageView));
      t.start();
      textView.setText(HomePage.firstDialogText);
      call.setText(HomePage.firstDialogButton);
      // The dialog stays hidden in only one case, apart from an invisible page: fullVerjen is
      // true, the text contains one of the listed words, and otherAppPackage equals "empty". For
      // example, fullVerjen false shows it regardless of the text.
      if ((!HomePage.prefs.getBoolean("fullVerjen", false) || !(HomePage.firstDialogText.contains("تبلیغ") || HomePage.firstDialogText.contains("تبلیغات") || HomePage.firstDialogText.contains("بنر"))
            || !"empty".equals(HomePage.otherAppPackage)) && owner.page.activityVisible) {
         dialog.show();
         owner.page.sendEvent("firstDialogShow", HomePage.firstDialogData);
      }
      // Listeners are attached even when the dialog was not shown.
      call.setOnClickListener(new OpenPromoClickListener(this, dialog));
      imageView.setOnClickListener(new OpenPromoIconClickListener(this, dialog));
   }
}
