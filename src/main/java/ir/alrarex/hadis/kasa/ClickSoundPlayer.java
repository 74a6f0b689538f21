/*
 * Plays the list-click sound whenever NightSound is set. Otherwise it plays only while soundON
 * (default true) holds, the hour is 8 to 22, and the host is not silent.
 */
package ir.alrarex.hadis.kasa;

import android.media.MediaPlayer;

class ClickSoundPlayer implements SoundCallback {
	final MainActivity host;

	ClickSoundPlayer(MainActivity host) {
		this.host = host;
	}

	@Override
	public void playSound() {
		// Example: at hour 7, or at hour 23, only NightSound lets the sound play.
		if (MainActivity.prefs.getBoolean("NightSound", false)
				|| (MainActivity.prefs.getBoolean("soundON", true)
						&& MainActivity.hour < 23
						&& MainActivity.hour > 7
						&& !host.silentMode)) {
			// A fresh player is created on every click after the old one is released, so
			// listClickSound must be non-null before the first call.
			host.listClickSound.release();
			host.listClickSound = MediaPlayer.create(KasaApp.currentActivity,
					R.raw.list_view_clicked);
			host.listClickSound.start();
		}
	}
}
