package ir.alrarex.hadis.kasa;

/**
 * Stores the magnet banner's current height in owner.startTime. The updater reads zero as not
 * shown.
 */
class BannerHeightMeasurer2 implements Runnable {
    final BannerRefreshTask task;

    BannerHeightMeasurer2(BannerRefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.startTime = task.owner.magnetBannerLayout.getHeight();
    }
}
