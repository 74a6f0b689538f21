/*
 * RateAppTask posts this when the rating intent finds no activity; it shows a short toast whose
 * wording depends on KasaApp.storeName.
 */
package ir.alrarex.hadis.kasa;

import android.widget.Toast;

class RateAppErrorToast implements Runnable {
    final RateAppTask task;

    RateAppErrorToast(RateAppTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Only the exact storeName compared here selects the first message; every other value,
        // whatever its case, gets the second.
        if (KasaApp.storeName.equals("myket")) {
            Toast.makeText(KasaApp.currentActivity, "برای نظر سنجی لطفا مایکت را نصب کنید", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(KasaApp.currentActivity, "برای نظر سنجی لطفا بازار را نصب کنید", Toast.LENGTH_SHORT).show();
        }
    }
}
