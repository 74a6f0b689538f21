package ir.alrarex.hadis.kasa;

class BannerShowFirst implements Runnable {
    final BannerFlipLoop outer;

    BannerShowFirst(BannerFlipLoop flipLoop) {
        outer = flipLoop;
    }

    /**
     * Runs on the main thread; 4 is INVISIBLE, so the slot keeps its space.
     */
    public void run() {
        outer.outer.outer.owner.advImage2.setVisibility(4);
        outer.outer.outer.owner.advImage1.setVisibility(0);
    }
}
