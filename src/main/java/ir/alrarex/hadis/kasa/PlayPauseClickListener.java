/*
 * Toggles playback. A stopped player is started, and followPlayback is turned on. A playing player
 * is paused, followPlayback is turned off, and the bar is set once.
 */
package ir.alrarex.hadis.kasa;

import android.view.View;

class PlayPauseClickListener implements View.OnClickListener {
    final TextOfSubject outer;

    PlayPauseClickListener(TextOfSubject subject) {
        outer = subject;
    }

    public void onClick(View view) {
        // playing is set to true on both branches.
        outer.playing = true;
        if (!outer.mediaPlayer.isPlaying()) {
            if (!outer.mediaPlayer.isPlaying()) {
                // A position equal to the duration means the track has finished. For example, at
                // 180000 of 180000 ms it rewinds to 0 instead of starting at the end.
                if (outer.mediaPlayer.getCurrentPosition() == outer.mediaPlayer.getDuration()) {
                    outer.mediaPlayer.seekTo(0);
                    outer.mediaPlayer.start();
                } else {
                    outer.mediaPlayer.start();
                }
            }
            TextOfSubject.followPlayback = true;
            return;
        }
        if (outer.mediaPlayer.isPlaying()) {
            outer.mediaPlayer.pause();
        }
        // With followPlayback false the progress loop stops refreshing, so the bar is updated once here.
        TextOfSubject.followPlayback = false;
        outer.seekBar.setProgress(outer.playbackPercent());
    }
}
