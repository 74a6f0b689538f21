/*
 * Switches Catalog's header into search mode. It plays the click sound if enabled, swaps the title
 * for an emptied search field, sets isSearchVisible, focuses the field, asks for the soft keyboard
 * and attaches the search watcher.
 */
package ir.alrarex.hadis.kasa;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

class SearchButtonClickListener implements android.view.View.OnClickListener{
    final Catalog catalog;

    SearchButtonClickListener(Catalog catalog) {
        this.catalog = catalog;
    }

    public void onClick(View v) {
        if (Catalog.prefs.getBoolean("soundON", true)) {
            catalog.buttonClickSound.release();
            catalog.buttonClickSound = MediaPlayer.create(KasaApp.currentActivity, R.raw.btn_clicked);
            catalog.buttonClickSound.start();
        }
        catalog.titleLayout.setVisibility(View.GONE);
        catalog.searchEdit.setVisibility(View.VISIBLE);
        catalog.searchEdit.setText("");
        catalog.isSearchVisible = true;
        // Focus is requested before showSoftInput, which acts only on the focused view;
        // SHOW_IMPLICIT asks for the keyboard without forcing it.
        catalog.searchEdit.requestFocus();
        InputMethodManager imm = (InputMethodManager)catalog.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(catalog.searchEdit,InputMethodManager.SHOW_IMPLICIT);
        catalog.attachSearchWatcher();
    }
}
