/*
 * Main-thread step of BannerRefreshTask. It reads the stored adadBannerHeight and either brings up
 * the magnet banner with a fresh ad load, or hides it and marks the banners as shown.
 */
package ir.alrarex.hadis.kasa;

import android.view.View;

/**
 * Counterpart of SubjectAdadBannerUpdater for the adad path. A height hides the magnet banner and ends
 * the loop.
 */
class SubjectMagnetBannerUpdater implements Runnable {
    final BannerRefreshTask task;

    SubjectMagnetBannerUpdater(BannerRefreshTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // A zero height means the first banner has not been shown
        if (task.owner.adadBannerHeight == 0) {
            // Runs on every pass while the height stays zero, so the ad load is requested again
            // each time.
            if (TextOfSubject.prefs.getBoolean("finall_magnet_Baner_On", true)) {
                task.owner.magnetBannerLayout.setVisibility(View.VISIBLE);
                task.owner.bannerAd.load(KasaApp.adZoneId, task.owner.mobileBannerFrame);
            }
            // clickYab shows unless the new-app preference is stored as false; a missing key reads
            // as true.
            if (TextOfSubject.prefs.getBoolean("finall_clickYab_Baner_On_for_new_app", true))
                task.owner.clickYabLayout.setVisibility(View.VISIBLE);
        } else {
            task.owner.magnetBannerLayout.setVisibility(View.GONE);
            // clickYab is hidden only when "clickYab_Baner_On" is false.
            if (TextOfSubject.prefs.getBoolean("clickYab_Baner_On", true) == false)
                task.owner.clickYabLayout.setVisibility(View.GONE);
            // Example: adadBannerHeight 0 keeps the flag as it is, so the next pass reloads. Any
            // height such as 90 sets the flag.
            task.owner.bannerShown = true;
        }
    }
}
