package ir.alrarex.hadis.kasa;

import android.widget.Toast;

class MagnetBannerToast implements Runnable{
    final AdPlayLoop loop;

    MagnetBannerToast(AdPlayLoop adPlayLoop) {
        loop = adPlayLoop;
    }

    /**
     * Shown on the main thread just before the forced magnet video.
     */
    public void run() {
        Toast.makeText(KasaApp.currentActivity, "میخایم یک بنر جالب ببینیم...", Toast.LENGTH_SHORT).show();
    }
}
