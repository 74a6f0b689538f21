/*
 * Flips the soundON preference (default true), the same key the click-sound checks in this package
 * read, and updates the settings icon and label; one commit after either branch saves the change.
 */
package ir.alrarex.hadis.kasa;

import android.view.View;

class SoundToggleListener implements View.OnClickListener {
	final Settings settings;

	SoundToggleListener(Settings settings) {
		this.settings = settings;
	}

	@Override
	public void onClick(View v) {
		if (Settings.prefs.getBoolean("soundON", true)) {
			settings.soundImage.setImageResource(R.drawable.lamp_of);
			Settings.prefsEditor.putBoolean("soundON", false);
			settings.soundText.setText("صدا غیر فعال است");
		} else {
			settings.soundImage.setImageResource(R.drawable.lamp_on);
			Settings.prefsEditor.putBoolean("soundON", true);
			settings.soundText.setText("صدا فعال است");
		}
		Settings.prefsEditor.commit();
	}
}
