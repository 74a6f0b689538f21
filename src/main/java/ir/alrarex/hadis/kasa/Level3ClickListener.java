/*
 * Handles the level 3 button: plays the click sound if enabled, saves 3 as finalLevelClicked, then
 * opens Catalog with LEVELNUMBER set to 3.
 */
package ir.alrarex.hadis.kasa;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

class Level3ClickListener implements View.OnClickListener {
    final ActivityPush activity;

    Level3ClickListener(ActivityPush activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        if (ActivityPush.prefs.getBoolean("soundON", true)) {
            // soundON counts as true when unset; the previous player is released before a new one
            // is made, so each click starts from a fresh player.
            activity.buttonClickSound.release();
            activity.buttonClickSound = MediaPlayer.create(KasaApp.currentActivity, R.raw.btn_clicked);
            activity.buttonClickSound.start();
        }

        ActivityPush.prefsEditor.putInt("finalLevelClicked", 3);
        // commit writes synchronously, so the level is saved before Catalog is started.
        ActivityPush.prefsEditor.commit();

        Intent intent = new Intent(KasaApp.currentActivity, Catalog.class);
        intent.putExtra("LEVELNUMBER", 3);
        KasaApp.currentActivity.startActivity(intent);
    }
}
