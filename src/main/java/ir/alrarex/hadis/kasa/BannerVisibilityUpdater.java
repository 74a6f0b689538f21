/*
 * Runs on the main thread after BannerHeightMeasurer. A magnet height of zero means that banner
 * has not shown, so the adad layout becomes the fallback, and the click-yab layout is also shown
 * if its flag allows.
 */
package ir.alrarex.hadis.kasa;

import android.view.View;

class BannerVisibilityUpdater implements Runnable {

    final BannerLoop loop;

    BannerVisibilityUpdater(BannerLoop loop) {
        this.loop = loop;
    }

    @Override
    public void run() {
        if (loop.homePage.magnetBannerHeight == 0 ) {
            loop.homePage.adadLayout.setVisibility(View.VISIBLE);
            if (HomePage.prefs.getBoolean("finall_clickYab_Baner_On_for_new_app", true))
                loop.homePage.clickYabLayout.setVisibility(View.VISIBLE);
        } else {
            loop.homePage.adadLayout.setVisibility(View.GONE);
            if (!HomePage.prefs.getBoolean("clickYab_Baner_On", true))
                loop.homePage.clickYabLayout.setVisibility(View.GONE);
            // Setting bannerLoaded ends BannerLoop at its next check.
            loop.homePage.bannerLoaded = true;
        }
    }

}
