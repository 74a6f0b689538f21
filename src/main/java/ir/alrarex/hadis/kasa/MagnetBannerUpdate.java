/*
 * Runs on the main thread in each BannerRotator round of the adad branch and chooses by
 * adadBannerHeight. A zero height shows the magnet layout and loads a banner into bannerFrame, and
 * shows ClickYab when that is enabled. A nonzero height hides magnet, and hides ClickYab when
 * clickYab_Baner_On is off.
 */
package ir.alrarex.hadis.kasa;

import android.view.View;

class MagnetBannerUpdate implements Runnable {
    final BannerRotator rotator;

    MagnetBannerUpdate(BannerRotator bannerRotator) {
        rotator = bannerRotator;
    }

    public void run() {
        if (rotator.catalog.adadBannerHeight == 0) {
            if (Catalog.prefs.getBoolean("finall_magnet_Baner_On", true)) {
                rotator.catalog.magnetLayout.setVisibility(View.VISIBLE);
                // A new load is requested on every round that still reads a zero adad height.
                rotator.catalog.bannerAd.load(KasaApp.adZoneId, rotator.catalog.bannerFrame);
            }
            if (Catalog.prefs.getBoolean("finall_clickYab_Baner_On_for_new_app", true)) {
                rotator.catalog.clickYabLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // A nonzero height sets bannerShown, which ends BannerRotator's loop.
            rotator.catalog.magnetLayout.setVisibility(View.GONE);
            if (!Catalog.prefs.getBoolean("clickYab_Baner_On", true)) {
                rotator.catalog.clickYabLayout.setVisibility(View.GONE);
            }
            rotator.catalog.bannerShown = true;
        }
    }
}
