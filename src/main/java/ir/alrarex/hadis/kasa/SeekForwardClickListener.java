/*
 * Jumps playback 10 seconds past the seek bar's position, then resyncs the bar from the player.
 */
package ir.alrarex.hadis.kasa;

import android.view.View;

class SeekForwardClickListener implements View.OnClickListener {
    final TextOfSubject outer;

    SeekForwardClickListener(TextOfSubject subject) {
        outer = subject;
    }

    public void onClick(View view) {
        // The bar's percent is converted to milliseconds first, so the jump starts from where the
        // bar shows.
        outer.seekBarMillis = (((float) outer.seekBar.getProgress()) / 100.0f) * ((float) outer.totalDuration);
        // Example: progress 50 of 120000 ms gives 60000, so the player seeks to 70000.
        outer.currentPosition = outer.seekBarMillis + 10000.0f;
        outer.mediaPlayer.seekTo((int) outer.currentPosition);
        outer.seekBar.setProgress(outer.playbackPercent());
    }
}
