/*
 * Runnable that shows the magnet-video offer dialog on the current activity for an AdPlayLoop. It
 * uses the same layout and preference keys as the level variant but reads Catalog.prefs, and
 * MagnetVideoAdClickListener handles the button.
 */
package ir.alrarex.hadis.kasa;

import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

class MagnetVideoDialog implements Runnable{
    final AdPlayLoop loop;

    MagnetVideoDialog(AdPlayLoop adPlayLoop) {
        loop = adPlayLoop;
    }

    /**
     * Offers the magnet video; the text and label come from preferences and read "null" when
     * unset. The time is recorded only on click.
     */
    public void run() {
        Dialog dialog = new Dialog(KasaApp.currentActivity);
        // This must come before setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.home_page_dialog);
        // The animation style is applied after the content is set, so the dialog appears without a
        // transition.
        dialog.getWindow().setWindowAnimations(R.style.DialogNoAnimation);
        Button buttonAction = (Button) dialog.findViewById(R.id.other_application);
        TextView txtFirstDialog = (TextView) dialog.findViewById(R.id.txtFirstDialog);
        // The listener gets this runnable and the dialog, which gives it the loop and the dialog
        // to act on.
        buttonAction.setOnClickListener(new MagnetVideoAdClickListener(this, dialog));
        txtFirstDialog.setText(Catalog.prefs.getString("adPlayVideopTxt", "null"));
        buttonAction.setText(Catalog.prefs.getString("adPlayVideoButton", "null"));
        // The dialog is shown only after both texts are set, so it never appears with the layout's
        // default labels.
        dialog.show();
    }
}
