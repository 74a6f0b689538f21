/*
 * Builds the untitled home-page dialog on KasaApp.currentActivity and shows it. Its single button
 * gets an AdPlayClickListener that holds this task and the dialog, so a click closes the dialog
 * and starts the ad. Both visible texts are read from activityLevel.prefs.
 */
package ir.alrarex.hadis.kasa;

import android.app.Dialog;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

class HomeDialogTask implements Runnable {
    final LevelAdPlayLoop owner;

    HomeDialogTask(LevelAdPlayLoop owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Dialog dialog = new Dialog(KasaApp.currentActivity);
        // requestFeature must come before setContentView or
        // it throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.home_page_dialog);
        // The DialogNoAnimation style makes the dialog appear and close without a window
        // transition.
        dialog.getWindow().setWindowAnimations(R.style.DialogNoAnimation);
        Button otherApplication = (Button) dialog.findViewById(R.id.other_application);
        TextView textView = (TextView) dialog.findViewById(R.id.txtFirstDialog);
        otherApplication.setOnClickListener(new AdPlayClickListener(this, dialog));
        // When neither key is stored, the default "null" is shown literally in the text and on the
        // button.
        textView.setText(activityLevel.prefs.getString("adPlayVideopTxt", "null"));
        otherApplication.setText(activityLevel.prefs.getString("adPlayVideoButton", "null"));
        Log.i("LOG", "Dialog show in activityLevel");
        dialog.show();
    }
}
