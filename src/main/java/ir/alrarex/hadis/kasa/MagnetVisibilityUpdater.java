/*
 * Main-thread counterpart of BannerVisibilityUpdater for the adad path. An adad height of zero
 * means that banner has not shown, so the magnet layout is shown and bannerAd loads into
 * mobileBannerFrame, if finall_magnet_Baner_On allows.
 */
package ir.alrarex.hadis.kasa;

import android.view.View;

class MagnetVisibilityUpdater implements Runnable {

    final BannerLoop loop;

    MagnetVisibilityUpdater(BannerLoop loop) {
        this.loop = loop;
    }

    @Override
    public void run() {
        if (loop.homePage.adadBannerHeight == 0 ) {
            if (HomePage.prefs.getBoolean("finall_magnet_Baner_On", true)) {
                loop.homePage.magnetLayout.setVisibility(View.VISIBLE);
                loop.homePage.bannerAd.load(KasaApp.adZoneId, loop.homePage.mobileBannerFrame);
            }
            if (HomePage.prefs.getBoolean("finall_clickYab_Baner_On_for_new_app", true))
                loop.homePage.clickYabLayout.setVisibility(View.VISIBLE);
        } else {
            loop.homePage.magnetLayout.setVisibility(View.GONE);
            if (!HomePage.prefs.getBoolean("clickYab_Baner_On", true))
                loop.homePage.clickYabLayout.setVisibility(View.GONE);

            // A nonzero height hides the magnet layout and marks the banner loaded, which ends
            // BannerLoop.
            loop.homePage.bannerLoaded = true;
        }
    }

}
