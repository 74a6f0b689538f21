/*
 * Shows a short toast on the current activity just before AdPlayLoop force-plays an adPlay video.
 */
package ir.alrarex.hadis.kasa;

import android.widget.Toast;

class AdPlayToast implements Runnable{
    final AdPlayLoop loop;

    AdPlayToast(AdPlayLoop adPlayLoop) {
        loop = adPlayLoop;
    }

    public void run() {
        Toast.makeText(KasaApp.currentActivity, "میخایم یک بنر جالب ببینیم...", Toast.LENGTH_SHORT).show();
    }
}
