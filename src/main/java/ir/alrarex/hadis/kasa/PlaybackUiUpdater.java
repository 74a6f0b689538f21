/*
 * Main-thread step from PlaybackPositionLoop that refreshes the time label and the play/pause
 * icon.
 */
package ir.alrarex.hadis.kasa;

class PlaybackUiUpdater implements Runnable {
    final PlaybackPositionLoop outer;

    PlaybackUiUpdater(PlaybackPositionLoop loop) {
        outer = loop;
    }

    public void run() {
        // While the player is playing or not paused, the label shows the real player position.
        // Otherwise it shows seekBarMillis, the position derived from the bar.
        if (outer.outer.mediaPlayer.isPlaying() || !outer.outer.paused) {
            outer.outer.nowDurationText.setText(outer.outer.formatTime(Float.valueOf((float) outer.outer.mediaPlayer.getCurrentPosition())));
        } else {
            outer.outer.nowDurationText.setText(outer.outer.formatTime(Float.valueOf(outer.outer.seekBarMillis)));
        }
        // The icon is refreshed only when not paused: pause while playing, play while stopped.
        if (!outer.outer.paused) {
            if (outer.outer.mediaPlayer.isPlaying()) {
                outer.outer.playImage.setImageResource(R.drawable.pause);
            } else {
                outer.outer.playImage.setImageResource(R.drawable.play);
            }
        }
    }
}
