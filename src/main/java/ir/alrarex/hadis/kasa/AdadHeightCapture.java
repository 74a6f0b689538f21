/*
 * Copies the height of the adad layout on MagnetBannerLoop's outer screen into its
 * adadBannerHeight; an unmeasured or GONE layout reads 0.
 */
package ir.alrarex.hadis.kasa;

class AdadHeightCapture implements Runnable {
    final MagnetBannerLoop outer;

    AdadHeightCapture(MagnetBannerLoop loop) {
        outer = loop;
    }

    /**
     * Records the adad layout height on the main thread for the visibility check.
     */
    public void run() {
        outer.outer.adadBannerHeight = outer.outer.adadBannerLayout.getHeight();
    }
}
