/*
 * Runnable that hides the magnet banner layout of the activity reached through the loop's outer
 * reference.
 */
package ir.alrarex.hadis.kasa;

import android.view.View;

class LevelMagnetBannerHide implements Runnable {
    final MagnetBannerLoop outer;

    LevelMagnetBannerHide(MagnetBannerLoop loop) {
        outer = loop;
    }

    /**
     * Final-pass hide of the magnet layout.
     */
    public void run() {
        outer.outer.magnetBannerLayout.setVisibility(View.GONE);
    }
}
