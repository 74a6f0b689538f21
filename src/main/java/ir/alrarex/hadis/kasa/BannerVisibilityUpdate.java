package ir.alrarex.hadis.kasa;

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
            rotator.catalog. adadBannerLayout.setVisibility(0);
            if (Catalog.prefs.getBoolean("finall_clickYab_Baner_On_for_new_app", true)) {
                rotator.catalog. clickYabLayout.setVisibility(0);
            }
        }else {
            rotator.catalog. adadBannerLayout.setVisibility(8);
            if (!Catalog.prefs.getBoolean("clickYab_Baner_On", true)) {
                rotator.catalog. clickYabLayout.setVisibility(8);
            }
            rotator.catalog.bannerShown = true;
        }
    }
}
