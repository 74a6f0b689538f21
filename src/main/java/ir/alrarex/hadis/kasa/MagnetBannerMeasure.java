/*
 * Records the magnet layout's current height on Catalog; it is posted to the layout, so it runs on
 * the main thread.
 */
package ir.alrarex.hadis.kasa;

class MagnetBannerMeasure implements Runnable{
    final BannerRotator rotator;

    MagnetBannerMeasure(BannerRotator bannerRotator) {
        rotator = bannerRotator;
    }

    public void run() {
        rotator.catalog.magnetBannerHeight= rotator.catalog. magnetLayout.getHeight();
    }
}
