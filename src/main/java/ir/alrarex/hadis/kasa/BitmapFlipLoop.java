package ir.alrarex.hadis.kasa;

import android.view.View;

// Alternates the two banner images while one of them is visible.
class BitmapFlipLoop implements Runnable {
    final BitmapDisplayTask outer;

    BitmapFlipLoop(BitmapDisplayTask displayTask) {
        outer = displayTask;
    }

    public void run() {
        // A click on an image (threadsStopped) or the end of the screen ends the loop.
        while (!TextOfSubject.threadsStopped && !outer.outer.outer.isDestroyed()) {
            // 0 is VISIBLE: a visible second image is swapped for the first, then the thread waits
            // advSleep.
            if (outer.outer.outer.advImage2.getVisibility() == View.VISIBLE) {
                KasaApp.mainHandler.post(new BitmapShowFirst(this));
            }
            try {
                Thread.sleep(TextOfSubject.advSleep);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (outer.outer.outer.advImage1.getVisibility() == View.VISIBLE) {
                KasaApp.mainHandler.post(new BitmapShowSecond(this));
                try {
                    Thread.sleep(TextOfSubject.advSleep);
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
