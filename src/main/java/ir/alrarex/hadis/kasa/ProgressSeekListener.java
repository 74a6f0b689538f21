package ir.alrarex.hadis.kasa;

import android.widget.SeekBar;

/**
 * Drag-to-seek. The static soundOn flag is false only during a drag, so progress changes seek only
 * while the user drags.
 */
class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
	final TextOfSubject owner;

	ProgressSeekListener(TextOfSubject owner) {
		this.owner = owner;
	}

	@Override
	public void onProgressChanged(SeekBar seekbar, int progress, boolean input) {
		if (TextOfSubject.soundOn == false) {
			// Progress is a percentage of totalDuration: 25 of 200000 ms seeks to 50000.
			owner.volume = ((float) progress / 100.0f) * owner.totalDuration;
			owner.mediaPlayer.seekTo((int) owner.volume);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

		owner.paused = true;
		TextOfSubject.soundOn = false;
		// repeatOn records that playback was running when the drag began, so release resumes it.
		if (owner.mediaPlayer.isPlaying()) {
			owner.repeatOn = true;
			owner.mediaPlayer.pause();
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		TextOfSubject.soundOn = true;
		// Playback restarts only if it was running when the drag began.
		if (owner.mediaPlayer.isPlaying() || owner.repeatOn == true) {
			owner.mediaPlayer.start();
			owner.repeatOn = false;
		}

		owner.paused = false;

	}
}
