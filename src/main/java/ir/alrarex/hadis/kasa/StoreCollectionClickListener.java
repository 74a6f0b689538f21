/*
 * Handles the store-collection button. It sets ideaDialogShown, plays the button sound, and opens
 * the developer's app list in the store named by KasaApp.storeName. For "myket" it hands a web
 * link to that store's package; any other value uses the bazaar collection URI.
 */
package ir.alrarex.hadis.kasa;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class StoreCollectionClickListener implements View.OnClickListener {

    final HomePage homePage;

    StoreCollectionClickListener(HomePage homePage) {
        this.homePage = homePage;
    }

    // For store collection button
    @Override
    public void onClick(View v) {
        HomePage.ideaDialogShown = true;
        homePage.playButtonSound();
        if (KasaApp.storeName.equals("myket")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            String url = "http://myket.ir/DeveloperApps.aspx?Packagename=ir.sampledev.Autocad.Learning";
            intent.setData(Uri.parse(url));
            // Limiting the intent to the store's package leaves no browser fallback. If that app
            // is missing, startActivity throws ActivityNotFoundException, which the catch turns
            // into a toast.
            intent.setPackage("ir.mservices.market");

            try {
                homePage.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(KasaApp.currentActivity, "برای نمایش لیست برنامه ها، لطفا مایکت را نصب نمایید", Toast.LENGTH_SHORT).show();
            }
        } else {

            Intent intent = new Intent(Intent.ACTION_VIEW);

            intent.setData(Uri.parse("bazaar://collection?slug=by_author&aid=sampledev"));

            // The bazaar branch uses the same package limit and toast fallback.
            intent.setPackage("com.farsitel.bazaar");

            try {
                homePage.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(KasaApp.currentActivity, "برای نمایش لیست برنامه ها، لطفا بازار را نصب نمایید", Toast.LENGTH_SHORT).show();
            }

        }

    }
}
