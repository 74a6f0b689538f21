package ir.alrarex.hadis.kasa;

import android.widget.SeekBar;

/**
 * Drag-to-seek. The static followPlayback flag is false only during a drag, so progress changes seek only
 * while the user drags.
 */
class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
	final TextOfSubject owner;

	ProgressSeekListener(TextOfSubject owner) {
		this.owner = owner;
	}

	@Override
	public void onProgressChanged(SeekBar seekbar, int progress, boolean input) {
		if (TextOfSubject.followPlayback == false) {
			// Progress is a percentage of totalDuration: 25 of 200000 ms seeks to 50000.
			owner.seekTarget = ((float) progress / 100.0f) * owner.totalDuration;
			owner.mediaPlayer.seekTo((int) owner.seekTarget);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

		owner.paused = true;
		TextOfSubject.followPlayback = false;
		// playingBeforeDrag records that playback was running when the drag began, so release resumes it.
		if (owner.mediaPlayer.isPlaying()) {
			owner.playingBeforeDrag = true;
			owner.mediaPlayer.pause();
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		TextOfSubject.followPlayback = true;
		// Playback restarts only if it was running when the drag began.
		if (owner.mediaPlayer.isPlaying() || owner.playingBeforeDrag == true) {
			owner.mediaPlayer.start();
			owner.playingBeforeDrag = false;
		}

		owner.paused = false;

	}
}
