/*
 * Opens the Settings activity from the subject screen. Before that it pauses playback if
 * KasaApp.isDirty or isFirstLaunch is set, and plays the click sound unless soundON is false or
 * the owner is in silent mode.
 */
package ir.alrarex.hadis.kasa;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

class SettingsOpenListener implements View.OnClickListener {
	final TextOfSubject owner;

	SettingsOpenListener(TextOfSubject owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if ((KasaApp.isDirty || KasaApp.isFirstLaunch) && owner.mediaPlayer.isPlaying()) {
			owner.mediaPlayer.pause();
		}
		if (TextOfSubject.prefs.getBoolean("soundON", true) && !owner.silentMode) {
			owner.buttonClickSound.release();
			owner.buttonClickSound = MediaPlayer.create(KasaApp.currentActivity,
					R.raw.btn_clicked);
			owner.buttonClickSound.start();
		}
		Intent settings = new Intent(owner, Settings.class);
		owner.startActivity(settings);
		// Set after the Settings launch is requested, so the owner is marked as returning from
		// that screen.
		owner.returning = true;
	}
}
