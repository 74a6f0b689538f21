/*
 * Hides the magnet banner layout; BannerRotator posts this on its final, 85th round.
 */
package ir.alrarex.hadis.kasa;

import android.view.View;

class MagnetBannerHide implements Runnable{
    final BannerRotator rotator;

    MagnetBannerHide(BannerRotator bannerRotator) {
        rotator = bannerRotator;
    }

    public void run() {
        rotator.catalog.magnetLayout. setVisibility(View.GONE);
    }
}
