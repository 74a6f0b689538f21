/*
 * Builds the home page dialog on the main thread from the home page's firstDialogText,
 * firstDialogButton and otherAppPackage, and starts a worker thread that loads the dialog's icon.
 * The dialog is shown only when the home page is visible and the visibility test passes. The
 * button routes through HomeDialogActionClickListener and the image through
 * FirstDialogClickListener; both receive the dialog so they can dismiss it.
 */
package ir.alrarex.hadis.kasa;

import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

// نمایش دیالوگ صفحه ی اصلی
class HomeDialogShower implements Runnable{
    final HomeDialogDelay delayer;

    HomeDialogShower(HomeDialogDelay delayUtility) {
        delayer = delayUtility;
    }

    public void run() {
        Dialog dialog = new Dialog(delayer.home);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.home_page_dialog);
        dialog.getWindow().setWindowAnimations(R.style.DialogNoAnimation);
        Button buttonAction = (Button) dialog.findViewById(R.id.other_application);
        TextView txtFirstDialog = (TextView) dialog.findViewById(R.id.txtFirstDialog);
        ImageView aboutImage = (ImageView) dialog.findViewById(R.id.about_prg);
        // The loader posts back to the main handler, so the image may appear after the dialog is
        // shown, or on a dialog that is never shown.
        new Thread(new AboutImageLoader(this, aboutImage)).start();

        txtFirstDialog.setText(delayer.home.firstDialogText);
        buttonAction.setText(delayer.home.firstDialogButton);
        // Because && binds tighter than ||, this reads: activityVisible, and (not full version, or
        // the text lacks all three words, or the otherAppPackage test).
        if ((!delayer.home.prefs.getBoolean("fullVerjen", false) || !delayer.home.firstDialogText.contains("تبلیغ")
                && !delayer.home.firstDialogText.contains("تبلیغات") && !delayer.home.firstDialogText.contains("بنر") || !"empty".equals(delayer.home.otherAppPackage)) && delayer.home.activityVisible) {
            dialog.show(); delayer.home.sendEvent("firstDialogShow", delayer.home.otherAppPackage);
        }
        buttonAction.setOnClickListener(new HomeDialogActionClickListener(this, dialog));
        aboutImage.setOnClickListener(new FirstDialogClickListener(this, dialog));
    }
}
