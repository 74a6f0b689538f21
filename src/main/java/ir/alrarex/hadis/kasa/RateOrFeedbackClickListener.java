/*
 * Handles the home page's rate/feedback button and picks the first matching destination. SupportMe
 * opens when night mode is on, subjectCount equals freeSubjectLimit and the store is not "myket".
 * Favorites opens when offline. On first run, the store's comment page opens. Otherwise an email
 * chooser opens for a suggestion.
 */
package ir.alrarex.hadis.kasa;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class RateOrFeedbackClickListener implements View.OnClickListener {

    final HomePage homePage;

    RateOrFeedbackClickListener(HomePage homePage) {
        this.homePage = homePage;
    }

    @Override
    public void onClick(View v) {
        homePage.playButtonSound();
        if (KasaApp.isNightMode && KasaApp.subjectCount== KasaApp.freeSubjectLimit && !KasaApp.storeName.equals("myket")) {
            Intent intent = new Intent(KasaApp.currentActivity, SupportMe.class);
            KasaApp.currentActivity.startActivity(intent);
        } else

        if (KasaApp.isOffline) {
            Intent intent = new Intent(KasaApp.currentActivity, Favorites.class);
                KasaApp.currentActivity.startActivity(intent);
            }
        else if (KasaApp.isFirstRun) {
            Intent intent;

            // The press is recorded and committed before launching, so the flag is kept even if no
            // store app is installed.
            HomePage.prefsEditor.putBoolean("ideaDialogButtonPresed", true);
            HomePage.prefsEditor.commit();

            if (KasaApp.storeName.equals("myket")) {

                HomePage.ideaDialogShown = true;
                // for myket comment
                intent = new Intent(Intent.ACTION_VIEW);

                // The myket branch uses that store's comment URI and is limited to the store's
                // package, so startActivity throws ActivityNotFoundException if that app is
                // missing.
                intent.setData(Uri.parse("myket://comment/#Intent;scheme=comment;"
                        + "package=" + HomePage.packageName + ";end"));
                intent.setPackage("ir.mservices.market");

            } else {

                HomePage.ideaDialogShown = true;
                // for bazaar comment
                intent = new Intent(Intent.ACTION_EDIT);
                intent.setData(Uri.parse("bazaar://details?id=" + HomePage.packageName));

                intent.setPackage("com.farsitel.bazaar");

            }

            // A missing store app is caught here, and a toast for the matching store is shown
            // instead of crashing.
            try {
                homePage.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                if (KasaApp.storeName.equals("myket")) {
                    Toast.makeText(KasaApp.currentActivity, "برای نظر سنجی لطفا مایکت را نصب کنید", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(KasaApp.currentActivity, "برای نظر سنجی لطفا بازار را نصب کنید", Toast.LENGTH_SHORT).show();
                }
            }

        }
        else {
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("text/plain");
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@mail.example"});
                // The subject joins a fixed prefix with KasaApp.hadithTitle; the body is empty and
                // the chooser has no title.
                email.putExtra(Intent.EXTRA_SUBJECT, "پیشنهاد من در مورد " + KasaApp.hadithTitle);
                email.putExtra(Intent.EXTRA_TEXT, "");
                homePage.startActivity(Intent.createChooser(email, ""));
            }
        }
    }
