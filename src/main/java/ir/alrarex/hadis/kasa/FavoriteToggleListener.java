/*
 * Toggles a boolean bookmark preference stored under the given key, committing it immediately,
 * then sets the owner's favorite icon and shows a toast that match the new state.
 */
package ir.alrarex.hadis.kasa;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

class FavoriteToggleListener implements View.OnClickListener {
	private final String key;
	final TextOfSubject owner;

	FavoriteToggleListener(TextOfSubject owner, String key) {
		this.owner = owner;
		this.key = key;
	}

	@Override
	public void onClick(View v) {
		// Playing button sound if sound is enabled
		if (TextOfSubject.prefs.getBoolean("soundON", true)) {
			// The previous click player is released before a new one is created, so repeated
			// clicks do not leave one player per click.
			owner.buttonClickSound.release();
			owner.buttonClickSound = MediaPlayer.create(KasaApp.currentActivity,
					R.raw.btn_clicked);
			owner.buttonClickSound.start();
		}

		// If item is already selected, unselect it
		Boolean bookmarkStatus = TextOfSubject.prefs.getBoolean(key, false);
		// A missing key reads as false, so the first click on an item selects it.
		if (bookmarkStatus) {
			TextOfSubject.prefsEditor.putBoolean(key, false);
			TextOfSubject.prefsEditor.commit();

			owner.favoriteImage.setImageResource(R.drawable.favorite_not_selected);

			String toastText = owner.getResources().getString(R.string.favorites_removed);
			Toast.makeText(owner.getApplicationContext(), toastText,
					Toast.LENGTH_SHORT).show();
		} else {
			// If item is not selected yet, select it
			TextOfSubject.prefsEditor.putBoolean(key, true);
			TextOfSubject.prefsEditor.commit();

			owner.favoriteImage.setImageResource(R.drawable.favorite_selected);

			String toastText = owner.getResources().getString(R.string.favorites_added);
			Toast.makeText(owner.getApplicationContext(), toastText,
					Toast.LENGTH_SHORT).show();
		}
	}
}
