/*
 * Reads the Catalog's adad banner height into adadBannerHeight; getHeight gives 0 before the
 * layout has been measured or while it is GONE.
 */
package ir.alrarex.hadis.kasa;

class AdadBannerMeasure implements Runnable{
    final BannerRotator rotator;

    AdadBannerMeasure(BannerRotator bannerRotator) {
        rotator = bannerRotator;
    }

    /**
     * Stores the adad layout height; MagnetBannerUpdate treats zero as no banner showing.
     */
    public void run() {
        rotator.catalog. adadBannerHeight = rotator. catalog. adadBannerLayout.getHeight();
    }
}
