/*
 * Main-thread step posted by DelayedPlayStart.
 */
package ir.alrarex.hadis.kasa;

class DelayedPlayStartPost implements Runnable {
    final DelayedPlayStart outer;

    DelayedPlayStartPost(DelayedPlayStart delayedPlayStart) {
        outer = delayedPlayStart;
    }

    public void run() {
        // Starts playback only if all of these hold: soundON is true, the launch is dirty or
        // first, hour is between 8 and 22 inclusive, enterNumber is at most 1, and silentMode is
        // off.
        if (TextOfSubject.prefs.getBoolean("soundON", true) && ((KasaApp.isDirty || KasaApp.isFirstLaunch) && TextOfSubject.hour >= 8 && TextOfSubject.hour <= 22 && TextOfSubject.prefs.getInt("enterNumber", 0) <= 1 && !outer.outer.silentMode)) {
            outer.outer.mediaPlayer.start();
        }
    }
}
