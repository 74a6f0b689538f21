package ir.alrarex.hadis.kasa;

import android.view.View;

class BannerVisibilityUpdate implements Runnable{
    final BannerRotator rotator;

    BannerVisibilityUpdate(BannerRotator bannerRotator) {
        rotator = bannerRotator;
    }

    /**
     * Zero magnet height shows the adad and ClickYab layouts instead. A nonzero height hides adad
     * and sets bannerShown, which ends BannerRotator's loop.
     */
    public void run() {
        if (rotator.catalog.magnetBannerHeight== 0) {
            rotator.catalog. adadBannerLayout.setVisibility(View.VISIBLE);
            if (Catalog.prefs.getBoolean("finall_clickYab_Baner_On_for_new_app", true)) {
                rotator.catalog. clickYabLayout.setVisibility(View.VISIBLE);
            }
        }else {
            rotator.catalog. adadBannerLayout.setVisibility(View.GONE);
            if (!Catalog.prefs.getBoolean("clickYab_Baner_On", true)) {
                rotator.catalog. clickYabLayout.setVisibility(View.GONE);
            }
            rotator.catalog.bannerShown = true;
        }
    }
}
