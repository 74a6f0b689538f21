package ir.alrarex.hadis.kasa;

import android.widget.Toast;

class AdPlayToastNotice implements Runnable {
    final AdPlayLoop2 outer;

    AdPlayToastNotice(AdPlayLoop2 loop) {
        outer = loop;
    }

    /**
     * Posted to the main thread.
     */
    public void run() {
        Toast.makeText(KasaApp.currentActivity, "میخایم یک بنر جالب ببینیم...", Toast.LENGTH_SHORT).show();
    }
}
