/*
 * Click handler for sharing a subject. It may pause the subject's media player, plays a fresh
 * click sound, then builds a plain-text send intent, fills it through shareText and opens a
 * chooser.
 */
package ir.alrarex.hadis.kasa;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

/**
 * Opens a chooser to share KasaApp.shareMessage as plain text.
 */
class ShareSubjectClickListener implements View.OnClickListener {
	final TextOfSubject owner;

	ShareSubjectClickListener(TextOfSubject owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		TextOfSubject.ideaDialogShown = true;
		// Pausing mediaPlayer if it is playing
		if ((KasaApp.isDirty || KasaApp.isFirstLaunch) && owner.mediaPlayer.isPlaying()) {
			owner.mediaPlayer.pause();
		}
		// Playing button sound if not in silent mode
		if (TextOfSubject.prefs.getBoolean("soundON", true) && !owner.silentMode) {
			// The old click player is released before a new one is created, so only one click
			// sound player is held at a time.
			owner.buttonClickSound.release();
			owner.buttonClickSound = MediaPlayer.create(KasaApp.currentActivity,
					R.raw.btn_clicked);
			owner.buttonClickSound.start();
		}
		// Create the intent for sending text
		owner.shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		owner.shareIntent.setType("text/plain");
		// Add text to the intent

		owner.shareText(KasaApp.shareMessage);

		// Choosing the application for sharing
		owner.startActivity(Intent.createChooser(owner.shareIntent,
				"Share this text via"));
		// resumed is set only after the chooser has been started.
		owner.resumed = true;
	}
}
