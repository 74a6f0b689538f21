/*
 * Handles the button of the idea dialog that SubjectClickListener shows. It records the press
 * through MainActivity.markIdeaDialogPressed, opens this app's comment or details page in the
 * store named by KasaApp.storeName, then dismisses the dialog. When the store app is not
 * installed, startActivity throws ActivityNotFoundException and a short toast, with a message
 * chosen by store, is shown instead. The dialog is dismissed in both cases.
 */
package ir.alrarex.hadis.kasa;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class RateAppClickListener implements View.OnClickListener {
    final SubjectClickListener subjectListener;
    private final Dialog dialog;

    RateAppClickListener(SubjectClickListener subjectListener, Dialog dialog) {
        this.subjectListener = subjectListener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        MainActivity.markIdeaDialogPressed();
        Intent intent;

        // Any storeName other than "myket" takes the else branch and builds the other store's
        // details link.
        if (KasaApp.storeName.equals("myket")) {
// MYKET STORE ###########################

            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("myket://comment/#Intent;scheme=comment;package="
                    + MainActivity.appPackageName + ";end"));
            // setPackage limits the intent to that store app, so when it is missing no other app
            // can take the intent and ActivityNotFoundException follows.
            intent.setPackage("ir.mservices.market");

        } else {
// CAFEBAZAAR STORE ###########################

            intent = new Intent(Intent.ACTION_EDIT);
            intent.setData(Uri.parse("bazaar://details?id="
                    + MainActivity.appPackageName));
            intent.setPackage("com.farsitel.bazaar");

        }

        try {
            // Started from the adapter's context, the one the subject list was built with.
            subjectListener.adapter.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            if (KasaApp.storeName.equals("myket"))
                Toast.makeText(KasaApp.currentActivity,
                        "\u0628\u0631\u0627\u06cc \u0646\u0638\u0631 \u0633\u0646\u062c\u06cc \u0644\u0637\u0641\u0627 \u0645\u0627\u06cc\u06a9\u062a \u0631\u0627 \u0646\u0635\u0628 \u06a9\u0646\u06cc\u062f", Toast.LENGTH_SHORT)
                        .show();
            else
                Toast.makeText(KasaApp.currentActivity,
                        "\u0628\u0631\u0627\u06cc \u0646\u0638\u0631 \u0633\u0646\u062c\u06cc \u0644\u0637\u0641\u0627 \u0628\u0627\u0632\u0627\u0631 \u0631\u0627 \u0646\u0635\u0628 \u06a9\u0646\u06cc\u062f", Toast.LENGTH_SHORT)
                        .show();
        }
        // Runs after the try/catch, so the dialog closes whether or not the store opened.
        dialog.dismiss();
    }
}
