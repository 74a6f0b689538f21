/*
 * Runnable that copies the magnet layout's current pixel height into the owner; it reads 0 before
 * the view's first layout.
 */
package ir.alrarex.hadis.kasa;

/**
 * Stores the magnet banner's current height in owner.magnetBannerHeight. The updater reads zero as not
 * shown.
 */
class SubjectMagnetHeightMeasurer implements Runnable {
    final BannerRefreshTask task;

    SubjectMagnetHeightMeasurer(BannerRefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.magnetBannerHeight = task.owner.magnetBannerLayout.getHeight();
    }
}
