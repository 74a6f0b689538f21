/*
 * Runnable that hides the adad banner layout of the activity reached through the loop's outer
 * reference.
 */
package ir.alrarex.hadis.kasa;

import android.view.View;

class LevelAdadBannerHide implements Runnable {
    final MagnetBannerLoop outer;

    LevelAdadBannerHide(MagnetBannerLoop loop) {
        outer = loop;
    }

    /**
     * Final-pass hide of the adad layout.
     */
    public void run() {
        outer.outer.adadBannerLayout.setVisibility(View.GONE);
    }
}
