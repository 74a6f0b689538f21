/*
 * Click handler for the home page's share button. It marks the idea dialog as shown, plays the
 * button sound, and opens a chooser to share the hadith title with a store link to this package.
 */
package ir.alrarex.hadis.kasa;

import android.content.Intent;
import android.view.View;

class ShareAppClickListener implements View.OnClickListener {

    final HomePage homePage;

    ShareAppClickListener(HomePage homePage) {
        this.homePage = homePage;
    }

    // For share button
    @Override
    public void onClick(View v) {

        HomePage.ideaDialogShown = true;
        homePage.playButtonSound();

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            // storeName chooses the store page in the link; any value other than the one checked
            // here gets the second URL form.
            if (KasaApp.storeName.equals("myket")) {
                intent.putExtra(Intent.EXTRA_TEXT, "✨✨✨" + KasaApp.hadithTitle + "✨✨✨" + "\n" + "http://myket.ir/app/" + HomePage.packageName+"?refId=[REF_ID];end");
            } else {
                intent.putExtra(Intent.EXTRA_TEXT, "✨✨✨" + KasaApp.hadithTitle + "✨✨✨" + "\n" + "http://cafebazaar.ir/app/" + HomePage.packageName + "/?l=fa");
            }

            // The chooser is started from the home page, so the share target opens on top of it.
            homePage.startActivity(Intent.createChooser(intent, "Share this text via"));
        }

    }
