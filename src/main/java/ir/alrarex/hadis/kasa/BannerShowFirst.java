/*
 * Main-thread step posted by BannerFlipLoop: hides advImage2 and shows advImage1. INVISIBLE keeps
 * the hidden image's layout space.
 */
package ir.alrarex.hadis.kasa;

import android.view.View;

class BannerShowFirst implements Runnable {
    final BannerFlipLoop outer;

    BannerShowFirst(BannerFlipLoop flipLoop) {
        outer = flipLoop;
    }

    public void run() {
        outer.outer.outer.owner.advImage2.setVisibility(View.INVISIBLE);
        outer.outer.outer.owner.advImage1.setVisibility(View.VISIBLE);
    }
}
