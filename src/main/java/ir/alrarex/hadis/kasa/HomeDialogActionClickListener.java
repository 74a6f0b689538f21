/*
 * Handles the action button of the home page dialog. It reaches the home page through
 * shower.delayer.home and routes on otherAppPackage, which holds an action word, a web address or
 * a package id, and on support words in the dialog text or button. The click is flagged and logged
 * with otherAppPackage before any routing.
 */
package ir.alrarex.hadis.kasa;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

// دکمه ی عملیات دیالوگ فشرده شده است
class HomeDialogActionClickListener implements View.OnClickListener{
    final HomeDialogShower shower;

    HomeDialogActionClickListener(HomeDialogShower homeDialogShower, Dialog dialog) {
        shower = homeDialogShower;
        this.dialog = dialog;
    }

    private final Dialog dialog;

    /**
     * Acts on otherAppPackage: "alrarex" opens the store author collection, "idea" opens this
     * app's store page with ACTION_EDIT, web-like values open a browser, "share" shares a store
     * link, and any other value is opened as a package id. These are separate ifs, so more than
     * one can run; the dialog closes at the end.
     */
    public void onClick(View btnView) {
        shower.delayer.home.ideaDialogShown = true;
        shower.delayer.home.sendEvent("firstDialogClicked", shower.delayer.home.otherAppPackage);
        if (shower.delayer.home.otherAppPackage.equals("alrarex")) {
            Intent bazaarApp = new Intent(Intent.ACTION_VIEW);
            // The aid parameter is otherAppPackage itself, which always equals "alrarex" inside
            // this branch.
            bazaarApp.setData(Uri.parse("bazaar://collection?slug=by_author&aid=" + shower.delayer.home.otherAppPackage));
            bazaarApp.setPackage("com.farsitel.bazaar");
            // Each store intent is pinned to the store package, so when that app is absent
            // startActivity throws ActivityNotFoundException and a toast asks the user to install
            // it instead.
            try {
                shower.delayer.home.startActivity(bazaarApp);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(KasaApp.currentActivity, "برای نمایش لیست برنامه ها، لطفا بازار را نصب نمایید", Toast.LENGTH_SHORT).show();
            }
        }
        if (shower.delayer.home.otherAppPackage.equals("idea")) {
            Intent bazaar = new Intent(Intent.ACTION_EDIT);
            // This uses the app's own packageName rather than otherAppPackage, so the store opens
            // this app's page.
            bazaar.setData(Uri.parse("bazaar://details?id=" + shower.delayer.home.packageName));
            bazaar.setPackage("com.farsitel.bazaar");
            try {
                shower.delayer.home.startActivity(bazaar);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(KasaApp.currentActivity, "برای نظر سنجی لطفا بازار را نصب کنید", Toast.LENGTH_SHORT).show();
            }
        }
        if (shower.delayer.home.otherAppPackage.equals("empty")) ;
        // Any value that contains www, http or // is treated as a web address.
        if (shower.delayer.home.otherAppPackage.contains("www") || shower.delayer.home.otherAppPackage.contains("http") || shower.delayer.home.otherAppPackage.contains("//")) {
            if (shower.delayer.home.otherAppPackage.substring(0, 3).equals("www")) {
                shower.delayer.home.otherAppPackage = "http://" + shower.delayer.home.otherAppPackage;
            }
            Intent site = new Intent(Intent.ACTION_VIEW);
            site.setData(Uri.parse(shower.delayer.home.otherAppPackage));
            try {
                shower.delayer.home.startActivity(site);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(KasaApp.currentActivity, "برای اجرا برنامه مورد نیاز را نصب کنید", Toast.LENGTH_SHORT).show();
            }
        }
        // The support screen opens only when KasaApp.isNightMode is true and the dialog text or button
        // contains one of the support words.
        if (shower.delayer.home.firstDialogText.contains("حمایت")||shower.delayer.home.firstDialogText.contains("حمایتی")||shower.delayer.home.firstDialogText.contains("حمایتی")||shower.delayer.home.firstDialogButton.contains("حمایت")||shower.delayer.home.firstDialogButton.contains("حمایتی"))
            if(KasaApp.isNightMode){
                Intent supportIntent = new Intent(KasaApp.currentActivity, SupportMe.class );
                KasaApp.currentActivity.startActivity(supportIntent);
            }
        // The share text holds the hadith title and the app's store web link, built from
        // packageName, and is offered through a chooser.
        if (shower.delayer.home.otherAppPackage.equals("share")) {
            // playButtonSound is called before packageName is read for the share link.
            shower.delayer.home.playButtonSound();
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_TEXT,
                    "✨✨✨" + KasaApp.hadithTitle + "✨✨✨\nhttp://cafebazaar.ir/app/" + shower.delayer.home.packageName + "/?l=fa");
            shower.delayer.home.startActivity(Intent.createChooser(shareIntent, "Share this text via"));
        }
        // This is the fallback, which opens otherAppPackage as a store details page. It runs only
        // when no keyword, web marker or support word matched. "empty" is excluded here, so that
        // value only closes the dialog. A value that merely contains share, such as "myshareapp",
        // fails the equals test above and is also excluded, so it only closes the dialog as well.
        // Support words skip this branch even when night mode is off.
        if (!shower.delayer.home.otherAppPackage.equals("idea") && !shower.delayer.home.otherAppPackage.equals("alrarex") && !shower.delayer.home.otherAppPackage.equals("empty") && !shower.delayer.home.otherAppPackage.contains("www") && !shower.delayer.home.otherAppPackage.contains("http") && !shower.delayer.home.firstDialogText.contains("حمایت") && !shower.delayer.home.firstDialogText.contains("حمایتی") && !shower.delayer.home.firstDialogText.contains("حمایتی") && !shower.delayer.home.firstDialogButton.contains("حمایت") && !shower.delayer.home.firstDialogButton.contains("حمایتی") && !shower.delayer.home.otherAppPackage.contains("//") && !shower.delayer.home.otherAppPackage.contains("share")) {
            Intent app = new Intent(Intent.ACTION_VIEW);
            app.setData(Uri.parse("bazaar://details?id=" + shower.delayer.home.otherAppPackage));
            app.setPackage("com.farsitel.bazaar");
            try {
                shower.delayer.home.startActivity(app);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(KasaApp.currentActivity, "لطفا بازار را نصب نمایید", Toast.LENGTH_SHORT).show();
            }
        }
        // The dialog is dismissed after every branch, including when an intent failed and a toast
        // was shown.
        dialog.dismiss();
    }
}
