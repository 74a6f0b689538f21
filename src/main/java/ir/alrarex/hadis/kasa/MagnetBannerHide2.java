package ir.alrarex.hadis.kasa;

class MagnetBannerHide2 implements Runnable {
    final MagnetBannerLoop outer;

    MagnetBannerHide2(MagnetBannerLoop loop) {
        outer = loop;
    }

    /**
     * Final-pass hide of the magnet layout; 8 is GONE.
     */
    public void run() {
        outer.outer.magnetBannerLayout.setVisibility(8);
    }
}
