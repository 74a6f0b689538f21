/*
 * Runs on the UI thread through magnetBannerLayout.post and copies the layout's current height
 * into magnetBannerHeight.
 */
package ir.alrarex.hadis.kasa;

class MagnetHeightCapture implements Runnable {
    final MagnetBannerLoop outer;

    MagnetHeightCapture(MagnetBannerLoop loop) {
        outer = loop;
    }

    public void run() {
        outer.outer.magnetBannerHeight = outer.outer.magnetBannerLayout.getHeight();
    }
}
