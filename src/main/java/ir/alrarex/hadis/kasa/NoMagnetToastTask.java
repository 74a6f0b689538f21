/*
 * Shows one short fixed toast on KasaApp.currentActivity. Toast needs a looper thread, so this is
 * posted rather than run from a worker.
 */
package ir.alrarex.hadis.kasa;

import android.widget.Toast;

class NoMagnetToastTask implements Runnable {
    final LevelAdPlayLoop owner;

    NoMagnetToastTask(LevelAdPlayLoop owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Toast.makeText(KasaApp.currentActivity, "میخایم یک بنر جالب ببینیم...", Toast.LENGTH_SHORT).show();
    }
}
