package ir.alrarex.hadis.kasa;

class BitmapShowFirst implements Runnable {
    final BitmapFlipLoop outer;

    BitmapShowFirst(BitmapFlipLoop flipLoop) {
        outer = flipLoop;
    }

    /**
     * Runs on the main thread; 4 is INVISIBLE, so the slot keeps its space.
     */
    public void run() {
        outer.outer.outer.outer.advImage2.setVisibility(4);
        outer.outer.outer.outer.advImage1.setVisibility(0);
    }
}
