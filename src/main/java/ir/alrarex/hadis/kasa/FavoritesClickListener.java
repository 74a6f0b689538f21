/*
 * Opens the Favorites screen from Catalog, playing the click sound first when soundON is set.
 */
package ir.alrarex.hadis.kasa;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

class FavoritesClickListener implements android.view.View.OnClickListener{
    final Catalog catalog;

    FavoritesClickListener(Catalog catalog) {
        this.catalog = catalog;
    }

    public void onClick(View v) {
        if (Catalog.prefs.getBoolean("soundON", true)) {
            // The old player is released before a new one is created, so only one click-sound
            // player is held at a time.
            catalog.buttonClickSound.release();
            catalog.buttonClickSound = MediaPlayer.create(KasaApp.currentActivity, R.raw.btn_clicked);
            catalog.buttonClickSound.start();
        }
        catalog.startActivity(new Intent(catalog, Favorites.class));
    }
}
