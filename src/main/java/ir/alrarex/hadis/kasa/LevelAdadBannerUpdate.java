/*
 * Runnable for one pass of the banner check. It reads the magnet height the loop measured and the
 * activity's preferences, and decides whether the adad and clickYab layouts show.
 */
package ir.alrarex.hadis.kasa;

import android.view.View;

class LevelAdadBannerUpdate implements Runnable {
    final MagnetBannerLoop outer;

    LevelAdadBannerUpdate(MagnetBannerLoop loop) {
        outer = loop;
    }

    public void run() {
        // A magnet layout height of 0 counts as unfilled, so the other banners show; any height
        // hides adad and sets bannerShown, which ends the loop.
        if (outer.outer.magnetBannerHeight == 0) {
            outer.outer.adadBannerLayout.setVisibility(View.VISIBLE);
            // A missing key reads as true, so clickYab shows unless this preference was stored as
            // false.
            if (activityLevel.prefs.getBoolean("finall_clickYab_Baner_On_for_new_app", true)) {
                outer.outer.clickYabBannerLayout.setVisibility(View.VISIBLE);
            }
        } else {
            outer.outer.adadBannerLayout.setVisibility(View.GONE);
            // The clickYab layout is hidden only when its own preference is stored as false;
            // otherwise it keeps whatever visibility it had.
            if (!activityLevel.prefs.getBoolean("clickYab_Baner_On", true)) {
                outer.outer.clickYabBannerLayout.setVisibility(View.GONE);
            }
            outer.outer.bannerShown = true;
        }
    }
}
