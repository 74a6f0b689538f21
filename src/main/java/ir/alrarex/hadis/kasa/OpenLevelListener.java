/*
 * Plays the page's button sound, then starts activityLevel from KasaApp.currentActivity rather
 * than from the page itself.
 */
package ir.alrarex.hadis.kasa;

import android.content.Intent;
import android.view.View;

class OpenLevelListener implements View.OnClickListener {
    final HomePage page;

    OpenLevelListener(HomePage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.playButtonSound();
        Intent intent = new Intent(KasaApp.currentActivity, activityLevel.class);
        KasaApp.currentActivity.startActivity(intent);
    }
}
