/*
 * Hides the home page's adad layout for BannerLoop; it changes a view, so it must run on the main
 * thread.
 */
package ir.alrarex.hadis.kasa;

import android.view.View;

class HideAdadBanner implements Runnable {

    final BannerLoop loop;

    HideAdadBanner(BannerLoop loop) {
        this.loop = loop;
    }

    @Override
    public void run() {
        loop.homePage.adadLayout.setVisibility(View.GONE);
    }
}
