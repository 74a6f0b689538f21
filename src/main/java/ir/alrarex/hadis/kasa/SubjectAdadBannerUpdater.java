/*
 * Main-thread step of BannerRefreshTask. It sets the owning TextOfSubject's adad and clickYab
 * layouts from the stored magnetBannerHeight and two preferences.
 */
package ir.alrarex.hadis.kasa;

import android.view.View;

/**
 * Chooses banners by the magnet height. Zero shows the adad layout; any height hides it and sets
 * bannerShown to end the loop.
 */
class SubjectAdadBannerUpdater implements Runnable {
    final BannerRefreshTask task;

    SubjectAdadBannerUpdater(BannerRefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // A zero height means the magnet banner has not been shown
        if (task.owner.magnetBannerHeight == 0) {
            // Example: a height of 0 makes adad visible and leaves bannerShown as it was. A height
            // of 50 hides adad and sets bannerShown to true.
            task.owner.adadBannerLayout.setVisibility(View.VISIBLE);
            // clickYab is shown unless this preference is false.
            if (TextOfSubject.prefs.getBoolean("finall_clickYab_Baner_On_for_new_app", true))
                task.owner.clickYabLayout.setVisibility(View.VISIBLE);
        } else {
            task.owner.adadBannerLayout.setVisibility(View.GONE);
            // clickYab is hidden only when "clickYab_Baner_On" is false.
            if (TextOfSubject.prefs.getBoolean("clickYab_Baner_On", true) == false)
                task.owner.clickYabLayout.setVisibility(View.GONE);
            // Only this branch sets bannerShown, so a zero height leaves the flag unchanged.
            task.owner.bannerShown = true;

        }
    }
}
