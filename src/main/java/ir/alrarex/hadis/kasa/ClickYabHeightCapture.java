package ir.alrarex.hadis.kasa;

class ClickYabHeightCapture implements Runnable {
    final MagnetBannerLoop outer;

    ClickYabHeightCapture(MagnetBannerLoop loop) {
        outer = loop;
    }

    /**
     * Records the adad layout height on the main thread for the visibility check.
     */
    public void run() {
        outer.outer.pendingTotal = outer.outer.adadBannerLayout.getHeight();
    }
}
