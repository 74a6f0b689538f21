package ir.alrarex.hadis.kasa;

import android.view.View;

// Alternates the two banner images while one of them is visible.
class BannerFlipLoop implements Runnable {
    final BannerImageSetup outer;

    BannerFlipLoop(BannerImageSetup imageSetup) {
        outer = imageSetup;
    }

    public void run() {
        // A click on an image (threadsStopped) or the end of the screen ends the loop.
        while (!TextOfSubject.threadsStopped && !outer.outer.owner.isDestroyed()) {
            // 0 is VISIBLE: a visible second image is swapped for the first, then the thread waits
            // advSleep.
            if (outer.outer.owner.advImage2.getVisibility() == View.VISIBLE) {
                KasaApp.mainHandler.post(new BannerShowFirst(this));
            }
            try {
                Thread.sleep(TextOfSubject.advSleep);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            if (outer.outer.owner.advImage1.getVisibility() == View.VISIBLE) {
                KasaApp.mainHandler.post(new BannerShowSecond(this));
                try {
                    Thread.sleep(TextOfSubject.advSleep);
                } catch (InterruptedException e2) {
                    e2.printStackTrace();
                }
            }
        }
    }
}
