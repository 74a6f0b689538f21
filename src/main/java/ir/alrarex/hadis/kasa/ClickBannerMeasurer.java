package ir.alrarex.hadis.kasa;

/**
 * Stores the adad banner's height in owner.elapsedTime. The updater reads zero as not shown.
 */
class ClickBannerMeasurer implements Runnable {
    final BannerRefreshTask task;

    ClickBannerMeasurer(BannerRefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.elapsedTime = task.owner.adadBannerLayout.getHeight();
    }
}
