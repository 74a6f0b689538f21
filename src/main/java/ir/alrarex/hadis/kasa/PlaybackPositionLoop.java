/*
 * Background loop that runs every 50 ms until backPressed. It converts the seek bar's percent into
 * milliseconds in seekBarMillis and posts PlaybackUiUpdater.
 */
package ir.alrarex.hadis.kasa;

class PlaybackPositionLoop implements Runnable {
    final TextOfSubject outer;

    PlaybackPositionLoop(TextOfSubject subject) {
        outer = subject;
    }

    public void run() {
        while (!outer.backPressed) {
            try {
                Thread.sleep(50);
                // Example: progress 25 with a totalDuration of 200000 gives 0.25 × 200000 = 50000
                // ms.
                outer.seekBarMillis = (((float) outer.seekBar.getProgress()) / 100.0f) * ((float) outer.totalDuration);
                KasaApp.mainHandler.post(new PlaybackUiUpdater(this));
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
