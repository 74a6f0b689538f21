/*
 * Stores the home page's adad layout height for BannerLoop; a hidden or unmeasured layout gives 0.
 */
package ir.alrarex.hadis.kasa;

class AdadHeightMeasurer implements Runnable {

    final BannerLoop loop;

    AdadHeightMeasurer(BannerLoop loop) {
        this.loop = loop;
    }

    @Override
    public void run() {
        loop.homePage.adadBannerHeight = loop.homePage.adadLayout.getHeight();
    }
}
