/*
 * Builds the share dialog on the main thread from the same home_page_dialog layout the promo
 * dialog uses, but with shareDialogText and shareDialogButton. It starts LoadDialogImageRunnable
 * to fetch the icon in the background. The button and icon both open the share chooser.
 */
package ir.alrarex.hadis.kasa;

import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class StartDialogRunnable implements Runnable {
   final ShowStartDialogRunnable owner;

   StartDialogRunnable(ShowStartDialogRunnable owner) {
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
      // The icon load starts before the dialog is shown. SetDialogImageRunnable fills it in later
      // even if the dialog never appears.
      Thread t = new Thread(new LoadDialogImageRunnable(this, imageView));
      t.start();
      textView.setText(HomePage.shareDialogText);
      call.setText(HomePage.shareDialogButton);
      // Shown only while the page is visible; there is no content check as in the promo dialog.
      // The show event still reports firstDialogData.
      if (owner.page.activityVisible) {
         dialog.show();
         owner.page.sendEvent("firstDialogShow", HomePage.firstDialogData);
      }
      // Listeners are attached even when the dialog was not shown, and each one dismisses the
      // dialog on click.
      call.setOnClickListener(new ShareDialogClickListener(this, dialog));

      imageView.setOnClickListener(new ShareDialogIconClickListener(this, dialog));
   }
}
