/*
 * GONE removes the owner's adad banner from layout, so it no longer takes space; must run on the
 * main thread.
 */
package ir.alrarex.hadis.kasa;

import android.view.View;

/**
 * Posted on the final pass to hide the adad banner.
 */
class HideAdadBannerTask implements Runnable {
    final BannerRefreshTask task;

    HideAdadBannerTask(BannerRefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.adadBannerLayout.setVisibility(View.GONE);
    }
}
