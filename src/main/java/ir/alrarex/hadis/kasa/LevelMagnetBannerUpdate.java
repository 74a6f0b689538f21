/*
 * Runnable for one pass of the banner check that depends on the adad height the loop measured. A
 * zero height brings up the magnet and clickYab layouts as the preferences allow. Any other height
 * hides magnet and sets bannerShown.
 */
package ir.alrarex.hadis.kasa;

import android.view.View;

class LevelMagnetBannerUpdate implements Runnable {
    final MagnetBannerLoop outer;

    LevelMagnetBannerUpdate(MagnetBannerLoop loop) {
        outer = loop;
    }

    public void run() {
        // Height 0 means the adad banner is empty: show and load the magnet banner and clickYab as
        // prefs allow. Otherwise hide magnet and set bannerShown.
        if (outer.outer.adadBannerHeight == 0) {
            // While the adad height stays 0, every pass requests a fresh load into
            // mobileBannerLayout, as long as this preference is true or unset.
            if (activityLevel.prefs.getBoolean("finall_magnet_Baner_On", true)) {
                outer.outer.magnetBannerLayout.setVisibility(View.VISIBLE);
                outer.outer.bannerAd.load(KasaApp.adZoneId, outer.outer.mobileBannerLayout);
            }
            if (activityLevel.prefs.getBoolean("finall_clickYab_Baner_On_for_new_app", true)) {
                outer.outer.clickYabBannerLayout.setVisibility(View.VISIBLE);
                // Both exits of the zero-height branch return before the last line, so bannerShown
                // is left unchanged on this path.
                return;
            }
            return;
        }
        outer.outer.magnetBannerLayout.setVisibility(View.GONE);
        // The clickYab layout is hidden only when this preference is stored as false.
        if (!activityLevel.prefs.getBoolean("clickYab_Baner_On", true)) {
            outer.outer.clickYabBannerLayout.setVisibility(View.GONE);
        }
        outer.outer.bannerShown = true;
    }
}
