/*
 * Handles the home page's about button. It plays the button sound through the owning HomePage,
 * then opens the AboutPrg screen from whichever activity KasaApp records as current.
 */
package ir.alrarex.hadis.kasa;

import android.content.Intent;
import android.view.View;

class AboutClickListener implements View.OnClickListener {

    final HomePage homePage;

    AboutClickListener(HomePage homePage) {
        this.homePage = homePage;
    }

    // For about button
    @Override
    public void onClick(View v) {
        homePage.playButtonSound();
        Intent intent = new Intent(KasaApp.currentActivity, AboutPrg.class);
            KasaApp.currentActivity.startActivity(intent);
        }
    }
