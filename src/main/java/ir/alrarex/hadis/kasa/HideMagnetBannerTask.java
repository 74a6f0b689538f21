/*
 * Hides the owner's magnet banner layout; BannerRefreshTask posts it to the main thread on its
 * final check.
 */
package ir.alrarex.hadis.kasa;

import android.view.View;

class HideMagnetBannerTask implements Runnable {
    final BannerRefreshTask task;

    HideMagnetBannerTask(BannerRefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.owner.magnetBannerLayout.setVisibility(View.GONE);
    }
}
