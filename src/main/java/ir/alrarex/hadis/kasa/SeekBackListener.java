/*
 * Jumps playback 10 s back from the seek bar's position: at progress 40 on a 60000 ms track it
 * computes 24000 − 10000 = 14000 ms, seeks there, then resyncs the bar from the player.
 */
package ir.alrarex.hadis.kasa;

import android.view.View;

class SeekBackListener implements View.OnClickListener {
	final TextOfSubject owner;

	SeekBackListener(TextOfSubject owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.seekBarMillis = ((float) owner.seekBar.getProgress() / 100.0f) * owner.totalDuration;
		owner.currentPosition = owner.seekBarMillis - 10000;
		owner.mediaPlayer.seekTo((int) owner.currentPosition);
		owner.seekBar.setProgress(owner.playbackPercent());
	}
}
