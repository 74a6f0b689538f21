/*
 * Handles the settings button. It plays the button sound through HomePage, then opens the Settings
 * screen from the activity KasaApp records as current.
 */
package ir.alrarex.hadis.kasa;

import android.content.Intent;
import android.view.View;

class SettingsClickListener implements View.OnClickListener {

    final HomePage homePage;

    SettingsClickListener(HomePage homePage) {
        this.homePage = homePage;
    }

    // For settings button
    @Override
    public void onClick(View v) {
        homePage.playButtonSound();
        Intent intent = new Intent(KasaApp.currentActivity, Settings.class);
            KasaApp.currentActivity.startActivity(intent);
        }
    }
