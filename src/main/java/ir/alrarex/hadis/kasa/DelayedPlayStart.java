package ir.alrarex.hadis.kasa;

class DelayedPlayStart implements Runnable {
    final TextOfSubject outer;

    DelayedPlayStart(TextOfSubject subject) {
        outer = subject;
    }

    /**
     * Waits 500 ms, posts the conditional start, starts timeThread only on dirty or first
     * launches, then sets followPlayback.
     */
    public void run() {
        try {
            Thread.sleep(500);
            KasaApp.mainHandler.post(new DelayedPlayStartPost(this));
            if (KasaApp.isDirty || KasaApp.isFirstLaunch) {
                outer.timeThread.start();
            }
            TextOfSubject.followPlayback = true;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
