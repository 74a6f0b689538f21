/*
 * Posted to the magnet layout so its height is read after layout and stored in
 * HomePage.magnetBannerHeight, where BannerVisibilityUpdater checks it.
 */
package ir.alrarex.hadis.kasa;

class BannerHeightMeasurer implements Runnable {

    final BannerLoop loop;

    BannerHeightMeasurer(BannerLoop loop) {
        this.loop = loop;
    }

    @Override
    public void run() {
        loop.homePage.magnetBannerHeight = loop.homePage.magnetLayout.getHeight();
    }
}
