/*
 * Posted by BannerLoop on its final pass to hide the magnet banner layout on the main thread.
 */
package ir.alrarex.hadis.kasa;

import android.view.View;

class HideMagnetBanner implements Runnable {

    final BannerLoop loop;

    HideMagnetBanner(BannerLoop loop) {
        this.loop = loop;
    }

    @Override
    public void run() {
        loop.homePage.magnetLayout.setVisibility(View.GONE);
    }
}
