package ir.alrarex.hadis.kasa;

import android.view.View;

class BannerVisibilityUpdater implements Runnable {

    final BannerLoop someClass;

    BannerVisibilityUpdater(BannerLoop someClass) {
        this.someClass = someClass;
    }

    @Override
    public void run() {
        if (someClass.homePage.magnetBannerHeight == 0 ) {
            someClass.homePage.adadLayout.setVisibility(View.VISIBLE);
            if (HomePage.prefs.getBoolean("finall_clickYab_Baner_On_for_new_app", true))
                someClass.homePage.clickYabLayout.setVisibility(View.VISIBLE);
        } else {
            someClass.homePage.adadLayout.setVisibility(View.GONE);
            if (!HomePage.prefs.getBoolean("clickYab_Baner_On", true))
                someClass.homePage.clickYabLayout.setVisibility(View.GONE);
            someClass.homePage.bannerLoaded = true;
        }
    }

}
