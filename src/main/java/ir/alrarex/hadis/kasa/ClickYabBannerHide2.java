package ir.alrarex.hadis.kasa;

class ClickYabBannerHide2 implements Runnable {
    final MagnetBannerLoop outer;

    ClickYabBannerHide2(MagnetBannerLoop loop) {
        outer = loop;
    }

    /**
     * Final-pass hide of the adad layout; 8 is GONE.
     */
    public void run() {
        outer.outer.adadBannerLayout.setVisibility(8);
    }
}
