/*
 * Waits delayMillis on the calling thread, then posts a StartActivityTask through
 * KasaApp.mainHandler so the intent is started on the main thread.
 */
package ir.alrarex.hadis.kasa;

import android.content.Intent;

class DelayedStartTask implements Runnable {
    private final int delayMillis;
    private final Intent intent;
    final  MainActivity host;

    DelayedStartTask(MainActivity host, int delayMillis, Intent intent) {
        this.host = host;
        this.delayMillis = delayMillis;
        this.intent = intent;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(delayMillis);
            KasaApp.mainHandler.post(new StartActivityTask(this, intent));
        } catch (InterruptedException e) {
            // An interrupted sleep skips the post, so the activity is never started.
            e.printStackTrace();
        }
    }
}
