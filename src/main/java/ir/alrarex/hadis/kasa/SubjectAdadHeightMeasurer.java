/*
 * Runnable that copies the adad layout's current pixel height into the owner; it reads 0 before
 * the view's first layout.
 */
package ir.alrarex.hadis.kasa;

/**
 * Stores the adad banner's height in owner.adadBannerHeight. The updater reads zero as not shown.
 */
class SubjectAdadHeightMeasurer implements Runnable {
    final BannerRefreshTask task;

    SubjectAdadHeightMeasurer(BannerRefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.adadBannerHeight = task.owner.adadBannerLayout.getHeight();
    }
}
