package ir.alrarex.hadis.kasa;

import android.view.View;

class HideClickYabBanner implements Runnable {

    final BannerLoop someClass;

    HideClickYabBanner(BannerLoop someClass) {
        this.someClass = someClass;
    }

    @Override
    public void run() {
        someClass.homePage.adadLayout.setVisibility(View.GONE);
    }
}
