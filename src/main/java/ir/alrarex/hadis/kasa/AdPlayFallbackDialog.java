/*
 * Builds, on the main handler, the dialog that AdPlayLoop posts when an adPlay video is ready but
 * a forced play is not allowed. It fills the text and button label from preferences and wires the
 * button to AdPlayDialogClickListener.
 */
package ir.alrarex.hadis.kasa;

import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

class AdPlayFallbackDialog implements Runnable{
    final AdPlayLoop loop;

    AdPlayFallbackDialog(AdPlayLoop adPlayLoop) {
        loop = adPlayLoop;
    }

    /**
     * Same layout as MagnetVideoDialog, but the button plays the adPlay video; the text and label
     * read "null" when unset.
     */
    public void run() {
        Dialog dialog = new Dialog(KasaApp.currentActivity);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Reuses the home page dialog layout, so the button and text ids match those
        // HomeDialogShower uses.
        dialog.setContentView(R.layout.home_page_dialog);
        dialog.getWindow().setWindowAnimations(R.style.DialogNoAnimation);
        Button buttonAction = (Button) dialog.findViewById(R.id.other_application);
        TextView txtFirstDialog = (TextView) dialog.findViewById(R.id.txtFirstDialog);
        // The listener receives the dialog itself so that its click can dismiss it.
        buttonAction.setOnClickListener(new AdPlayDialogClickListener(this, dialog));
        txtFirstDialog.setText(Catalog.prefs.getString("adPlayVideopTxt", "null"));
        buttonAction.setText(Catalog.prefs.getString("adPlayVideoButton", "null"));
        dialog.show();
    }
}
