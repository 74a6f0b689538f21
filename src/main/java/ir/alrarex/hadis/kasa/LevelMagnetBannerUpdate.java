package ir.alrarex.hadis.kasa;

class LevelMagnetBannerUpdate implements Runnable {
    final MagnetBannerLoop outer;

    LevelMagnetBannerUpdate(MagnetBannerLoop loop) {
        outer = loop;
    }

    public void run() {
        // Height 0 means the adad banner is empty: show and load the magnet banner and clickYab as
        // prefs allow. Otherwise hide magnet and set bannerShown.
        if (outer.outer.adadBannerHeight == 0) {
            if (activityLevel.prefs.getBoolean("finall_magnet_Baner_On", true)) {
                outer.outer.magnetBannerLayout.setVisibility(0);
                outer.outer.bannerAd.load(KasaApp.adZoneId, outer.outer.mobileBannerLayout);
            }
            if (activityLevel.prefs.getBoolean("finall_clickYab_Baner_On_for_new_app", true)) {
                outer.outer.clickYabBannerLayout.setVisibility(0);
                return;
            }
            return;
        }
        outer.outer.magnetBannerLayout.setVisibility(8);
        if (!activityLevel.prefs.getBoolean("clickYab_Baner_On", true)) {
            outer.outer.clickYabBannerLayout.setVisibility(8);
        }
        outer.outer.bannerShown = true;
    }
}
