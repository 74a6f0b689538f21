/*
 * Runnable that shows a short toast with a fixed Persian message on KasaApp.currentActivity,
 * created for an AdPlayLoop.
 */
package ir.alrarex.hadis.kasa;

import android.widget.Toast;

class MagnetVideoToast implements Runnable{
    final AdPlayLoop loop;

    MagnetVideoToast(AdPlayLoop adPlayLoop) {
        loop = adPlayLoop;
    }

    /**
     * Shown on the main thread just before the forced magnet video.
     */
    public void run() {
        Toast.makeText(KasaApp.currentActivity, "میخایم یک بنر جالب ببینیم...", Toast.LENGTH_SHORT).show();
    }
}
