/*
 * Does the same click handling as ExitDialogButtonListener, but for the exit dialog's image. It
 * reports OutDialogClicked, then routes on outDialogData to SupportMe, to a share chooser, or to a
 * view intent. It then always dismisses the dialog and finishes the page.
 */
package ir.alrarex.hadis.kasa;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class ExitDialogImageListener implements View.OnClickListener {
    final ExitDialogBuilder task;
    private final Dialog dialog;

    ExitDialogImageListener(ExitDialogBuilder task, Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        task.task.page.sendEvent("OutDialogClicked", HomePage.outDialogData);
        // This is an exact string match: anything other than "supprt" goes on to the share or URI
        // checks.
        if (HomePage.outDialogData.equals("supprt")) {
            Intent intentDonate = new Intent(KasaApp.currentActivity, SupportMe.class);
            KasaApp.currentActivity.startActivity(intentDonate);
        } else {
            HomePage.ideaDialogShown = true;
            if (HomePage.outDialogData.equals("share")) {
                HomePage.ideaDialogShown = true;
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                // The chooser shares outDialogPackage as plain text; outDialogData is used only
                // for routing here.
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
                // With two or fewer characters in outDialogPackage, no package is set and any app
                // that matches may handle the URI.
                if (HomePage.outDialogPackage != null && HomePage.outDialogPackage.length() > 2)
                    i2.setPackage(HomePage.outDialogPackage);
                try {
                    task.task.page.startActivity(i2);
                    // The toast is repeated once per unit of toastLength, and only when
                    // toastMessage is non-empty.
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
