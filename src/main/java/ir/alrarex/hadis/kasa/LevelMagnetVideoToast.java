/*
 * Runnable that shows a short toast with a fixed Persian message on KasaApp.currentActivity.
 */
package ir.alrarex.hadis.kasa;

import android.widget.Toast;

class LevelMagnetVideoToast implements Runnable {
    final LevelAdPlayLoop outer;

    LevelMagnetVideoToast(LevelAdPlayLoop loop) {
        outer = loop;
    }

    /**
     * Posted to the main thread.
     */
    public void run() {
        Toast.makeText(KasaApp.currentActivity, "میخایم یک بنر جالب ببینیم...", Toast.LENGTH_SHORT).show();
    }
}
