/*
 * Runnable that shows a titleless dialog without animation on the current activity, offering the
 * magnet video. Its text and button label come from preferences, and MagnetAdClickListener handles
 * the button.
 */
package ir.alrarex.hadis.kasa;

import android.app.Dialog;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

class LevelMagnetVideoDialog implements Runnable {
    final LevelAdPlayLoop outer;

    LevelMagnetVideoDialog(LevelAdPlayLoop loop) {
        outer = loop;
    }

    public void run() {
        // KasaApp.currentActivity has to be a live activity, because a Dialog needs a window token
        // to show.
        Dialog dialog = new Dialog(KasaApp.currentActivity);
        // FEATURE_NO_TITLE must be requested before setContentView.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.home_page_dialog);
        // The window animation style is set after the content view, so the dialog opens without a
        // transition.
        dialog.getWindow().setWindowAnimations(R.style.DialogNoAnimation);
        Button otherApp = (Button) dialog.findViewById(R.id.other_application);
        TextView txtDialog = (TextView) dialog.findViewById(R.id.txtFirstDialog);
        // The listener gets this runnable and the dialog instance, so it can reach both the loop
        // and this dialog.
        otherApp.setOnClickListener(new MagnetAdClickListener(this, dialog));
        // Both texts come from prefs and read "null" when the keys are absent.
        txtDialog.setText(activityLevel.prefs.getString("adPlayVideopTxt", "null"));
        otherApp.setText(activityLevel.prefs.getString("adPlayVideoButton", "null"));
        dialog.show();
    }
}
