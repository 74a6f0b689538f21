package ir.alrarex.hadis.kasa;

import android.view.View;

class MagnetVisibilityUpdater implements Runnable {

    final BannerLoop someClass;

    MagnetVisibilityUpdater(BannerLoop someClass) {
        this.someClass = someClass;
    }

    @Override
    public void run() {
        if (someClass.homePage.adadBannerHeight == 0 ) {
            if (HomePage.prefs.getBoolean("finall_magnet_Baner_On", true)) {
                someClass.homePage.magnetLayout.setVisibility(View.VISIBLE);
                someClass.homePage.bannerAd.load(KasaApp.adZoneId, someClass.homePage.mobileBannerFrame);
            }
            if (HomePage.prefs.getBoolean("finall_clickYab_Baner_On_for_new_app", true))
                someClass.homePage.clickYabLayout.setVisibility(View.VISIBLE);
        } else {
            someClass.homePage.magnetLayout.setVisibility(View.GONE);
            if (!HomePage.prefs.getBoolean("clickYab_Baner_On", true))
                someClass.homePage.clickYabLayout.setVisibility(View.GONE);

            someClass.homePage.bannerLoaded = true;
        }
    }

}
