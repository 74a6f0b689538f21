package ir.alrarex.hadis.kasa;

class ProgressUpdater implements Runnable {
    final TextOfSubject outer;

    ProgressUpdater(TextOfSubject subject) {
        outer = subject;
    }

    /**
     * Once a second until backPressed, refreshes the seek bar from playbackPercent while followPlayback; an
     * interrupt ends the loop.
     */
    public void run() {
        try {
            while (!outer.backPressed) {
                Thread.sleep(1000);
                if (TextOfSubject.followPlayback) {
                    outer.seekBar.setProgress(outer.playbackPercent());
                }
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
