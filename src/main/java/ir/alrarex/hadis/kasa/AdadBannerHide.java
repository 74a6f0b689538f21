/*
 * Runnable posted for BannerRotator that hides the Catalog's adad banner; it changes a view, so it
 * must run on the main thread.
 */
package ir.alrarex.hadis.kasa;

import android.view.View;

class AdadBannerHide implements Runnable{
    final BannerRotator rotator;

    AdadBannerHide(BannerRotator bannerRotator) {
        rotator = bannerRotator;
    }

    /**
     * Removes the adad banner layout once the rotator's time limit is reached.
     */
    public void run() {
        rotator.catalog.adadBannerLayout. setVisibility(View.GONE);
    }
}
