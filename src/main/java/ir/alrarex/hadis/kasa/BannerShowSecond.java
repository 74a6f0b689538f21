/*
 * Main-thread step posted by BannerFlipLoop: hides advImage1 and shows advImage2. This is the
 * reverse of BannerShowFirst.
 */
package ir.alrarex.hadis.kasa;

import android.view.View;

class BannerShowSecond implements Runnable {
    final BannerFlipLoop outer;

    BannerShowSecond(BannerFlipLoop flipLoop) {
        outer = flipLoop;
    }

    public void run() {
        outer.outer.outer.owner.advImage1.setVisibility(View.INVISIBLE);
        outer.outer.outer.owner.advImage2.setVisibility(View.VISIBLE);
    }
}
