package ir.alrarex.hadis.kasa;

import android.view.View;

class HideMagnetBanner implements Runnable {

    final BannerLoop someClass;

    HideMagnetBanner(BannerLoop someClass) {
        this.someClass = someClass;
    }

    @Override
    public void run() {
        someClass.homePage.magnetLayout.setVisibility(View.GONE);
    }
}
