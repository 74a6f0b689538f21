package ir.alrarex.hadis.kasa;

import android.widget.Toast;

class AdPlayToastNotice implements Runnable {
    final AdPlayLoop2 outer;

    AdPlayToastNotice(AdPlayLoop2 loop) {
        outer = loop;
    }

    /**
     * Posted to the main thread; 0 is Toast.LENGTH_SHORT.
     */
    public void run() {
        Toast.makeText(KasaApp.currentActivity, "میخایم یک بنر جالب ببینیم...", 0).show();
    }
}
