/*
 * Handles a click on the first dialog. It sets ideaDialogShown, reports firstDialogClicked with
 * otherAppPackage, then runs a series of separate if checks on otherAppPackage and on the dialog's
 * text and button text. Each check may start an activity, and the dialog is dismissed at the end.
 * The checks do not exclude one another, so one click can start two activities. For example,
 * "share" together with a support word in night mode opens both SupportMe and the chooser. A
 * failed store launch shows a short toast.
 */
package ir.alrarex.hadis.kasa;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class FirstDialogClickListener implements View.OnClickListener {
    final HomeDialogShower shower;
    private final Dialog dialog;

    FirstDialogClickListener(HomeDialogShower shower, Dialog dialog) {
        this.shower = shower;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // This flag is set before any check, so it holds even when nothing is launched.
        HomePage.ideaDialogShown = true;

        shower.delayer.home.sendEvent("firstDialogClicked", HomePage.otherAppPackage);

        // bazaar dialog
        if ((HomePage.otherAppPackage.equals("alrarex"))) {
            Intent i2 = new Intent(Intent.ACTION_VIEW);
            // Here otherAppPackage is exactly "alrarex", so that literal is the author id in the
            // URI.
            i2.setData(Uri.parse("bazaar://collection?slug=by_author&aid=" + HomePage.otherAppPackage));
            // setPackage limits resolution to that one package; if it is not installed,
            // startActivity throws and the catch shows a toast.
            i2.setPackage("com.farsitel.bazaar");
            try {
                shower.delayer.home.startActivity(i2);

            } catch (ActivityNotFoundException e) {
                Toast.makeText(KasaApp.currentActivity, "برای نمایش لیست برنامه ها، لطفا بازار را نصب نمایید", Toast.LENGTH_SHORT).show();
            }

        }

        // bazaar rate
        if ((HomePage.otherAppPackage.equals("idea"))) {
            // ACTION_EDIT on a details URI built from this app's packageName, limited to the same
            // store package as above.
            Intent i2 = new Intent(Intent.ACTION_EDIT);
            i2.setData(Uri.parse("bazaar://details?id=" + HomePage.packageName));
            i2.setPackage("com.farsitel.bazaar");
            try {
                shower.delayer.home.startActivity(i2);

            } catch (ActivityNotFoundException e) {
                Toast.makeText(KasaApp.currentActivity, "برای نظر سنجی لطفا بازار را نصب کنید", Toast.LENGTH_SHORT).show();
            }
        }

        // empty dialog
        if ((HomePage.otherAppPackage.equals("empty"))) {

        }

        // web link
        if (((HomePage.otherAppPackage.contains("www")) || (HomePage.otherAppPackage.contains("http")) || (HomePage.otherAppPackage.contains("//")))) {

            String temp = HomePage.otherAppPackage.substring(0, 3);
            if (temp.equals("www")) {
                HomePage.otherAppPackage = "http://" + HomePage.otherAppPackage;
            }

            // No package is set here, so any handler for the URI may open it.
            Intent i2 = new Intent(Intent.ACTION_VIEW);
            i2.setData(Uri.parse(HomePage.otherAppPackage));

            try {
                shower.delayer.home.startActivity(i2);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(KasaApp.currentActivity, "برای اجرا برنامه مورد نیاز را نصب کنید", Toast.LENGTH_SHORT).show();
            }
        }

        //donate dialog
        if ((HomePage.firstDialogText.contains("حمایت"))
                || (HomePage.firstDialogText.contains("حمایتی"))
                || (HomePage.firstDialogText.contains("حمایتی"))
                || (HomePage.firstDialogButton.contains("حمایت"))
                || (HomePage.firstDialogButton.contains("حمایتی"))) {

            // A support word in the text or button leads to SupportMe only while
            // KasaApp.isNightMode is true.
            if (KasaApp.isNightMode) {
                Intent intentDonate = new Intent(KasaApp.currentActivity, SupportMe.class);
                KasaApp.currentActivity.startActivity(intentDonate);
            }
        }

        //Share dialog
        if (HomePage.otherAppPackage.equals("share")) {
            shower.delayer.home.playButtonSound();
            // Wraps KasaApp.hadithTitle in sparkle marks and adds a store page link built from
            // packageName.
            String shareHadith = "✨✨✨" + KasaApp.hadithTitle + "✨✨✨" + "\nhttp://cafebazaar.ir/app/" + HomePage.packageName + "/?l=fa";
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareHadith);
            shower.delayer.home.startActivity(Intent.createChooser(shareIntent, "Share this text via"));
        }


        // ---------------------- bazaar page -------------------

        if ((!HomePage.otherAppPackage.equals("idea")) &&
                (!HomePage.otherAppPackage.equals("alrarex")) &&
                (!HomePage.otherAppPackage.equals("empty")) &&
                (!HomePage.otherAppPackage.contains("www")) &&
                (!HomePage.otherAppPackage.contains("http")) &&
                (!HomePage.firstDialogText.contains("حمایت")) &&
                (!HomePage.firstDialogText.contains("حمایتی")) &&
                (!HomePage.firstDialogText.contains("حمایتی")) &&
                (!HomePage.firstDialogButton.contains("حمایت")) &&
                (!HomePage.firstDialogButton.contains("حمایتی")) &&
                (!HomePage.otherAppPackage.contains("//")) &&
                (!HomePage.otherAppPackage.contains("share"))) {

            // Fallback: otherAppPackage is treated as an app id, so "com.example.app" opens its
            // details page. A value that only contains "share", such as "myshare", is skipped both
            // here and by the exact-match share check.
            Intent i2 = new Intent(Intent.ACTION_VIEW);
            i2.setData(Uri.parse("bazaar://details?id=" + HomePage.otherAppPackage));
            i2.setPackage("com.farsitel.bazaar");
            try {
                shower.delayer.home.startActivity(i2);

            } catch (ActivityNotFoundException e) {
                Toast.makeText(KasaApp.currentActivity, "لطفا بازار را نصب نمایید", Toast.LENGTH_SHORT).show();
            }

        }

        // The dialog is dismissed after every path, including failed launches and the "empty"
        // case.
        dialog.dismiss();
    }
}
