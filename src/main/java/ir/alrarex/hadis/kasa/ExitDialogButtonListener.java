/*
 * Handles a click on the exit dialog's main button. It sends an OutDialogClicked event, then acts
 * on HomePage.outDialogData: "supprt" opens SupportMe, "share" opens a share chooser, and any
 * other value is opened as a view URI. Every branch ends by dismissing the dialog and finishing
 * the page, so the page closes even when a launch fails.
 */
package ir.alrarex.hadis.kasa;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class ExitDialogButtonListener implements View.OnClickListener {
    final ExitDialogBuilder task;
    private final Dialog dialog;

    ExitDialogButtonListener(ExitDialogBuilder task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        task.task.page.sendEvent("OutDialogClicked", HomePage.outDialogData);
        // The match is exact and case-sensitive, so a value such as "support" goes to the URI
        // branch.
        if (HomePage.outDialogData.equals("supprt")) {
            Intent intentDonate = new Intent(KasaApp.currentActivity, SupportMe.class);
            KasaApp.currentActivity.startActivity(intentDonate);
        } else {
            HomePage.ideaDialogShown = true;
            if (HomePage.outDialogData.equals("share")) {
                HomePage.ideaDialogShown = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The text that is shared is outDialogPackage, not outDialogData.
                shareIntent.putExtra(Intent.EXTRA_TEXT, HomePage.outDialogPackage);
                task.task.page.startActivity(Intent.createChooser(shareIntent, "Share this text via"));
            } else {
                HomePage.ideaDialogShown = true;
                Intent i2 = new Intent(Intent.ACTION_VIEW);
                String temp = HomePage.outDialogData.substring(0, 3);
                if (temp.equals("www")) {
                    HomePage.outDialogData = "http://" + HomePage.outDialogData;
                }
                i2.setData(Uri.parse(HomePage.outDialogData));
                // The target app is pinned only when outDialogPackage has more than two
                // characters; otherwise the system chooses the handler.
                if (HomePage.outDialogPackage != null && HomePage.outDialogPackage.length() > 2)
                    i2.setPackage(HomePage.outDialogPackage);
                try {
                    task.task.page.startActivity(i2);
                    // The same toast is shown toastLength times in a row; a count of zero or less
                    // shows none.
                    for (int i = 0; i < HomePage.toastLength; i++) {
                        if (HomePage.toastMessage != null && HomePage.toastMessage.length() > 0) {
                            Toast.makeText(KasaApp.currentActivity, HomePage.toastMessage, Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(KasaApp.currentActivity, "برای اجرا برنامه مورد نیاز را نصب کنید", Toast.LENGTH_SHORT).show();
                }
            }
        }
        dialog.dismiss();
        task.task.page.finish();
    }
}
