package ir.alrarex.hadis.kasa;

/**
 * Background loop that checks banner heights up to 85 times, 700 ms apart (about 60 s). It stops
 * when the current activity is not TextOfSubject, the owner is inactive, "fullVerjen" is true, or
 * an updater sets bannerShown.
 */
class BannerRefreshTask implements Runnable {
    final TextOfSubject owner;

    BannerRefreshTask(TextOfSubject owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        int k = 0;

        while (KasaApp.currentActivity.getClass().getSimpleName().equals("TextOfSubject")
                && owner.isNetworkAvailable()
                && TextOfSubject.prefs.getBoolean("fullVerjen", false) == false && k <= 85) {
            k++;
            // The magnet path is used only when both magnet preferences allow it. Otherwise the
            // adad banner path runs.
            if (TextOfSubject.prefs.getBoolean("magnet_Baner_On", false)
                    && TextOfSubject.prefs.getBoolean("finall_magnet_Baner_On", true)) {
                owner.magnetBannerLayout.post(new SubjectMagnetHeightMeasurer(this));
                KasaApp.mainHandler.post(new SubjectAdadBannerUpdater(this));
                // On the 85th pass the banner is hidden and the loop ends.
                if (k >= 85) {
                    KasaApp.mainHandler.post(new HideMagnetBannerTask(this));
                    return;
                }

            } else {
                owner.adadBannerLayout.post(new SubjectAdadHeightMeasurer(this));
                KasaApp.mainHandler.post(new SubjectMagnetBannerUpdater(this));
                if (k >= 85) {
                    KasaApp.mainHandler.post(new HideAdadBannerTask(this));
                    return;
                }
            }
            // Updaters set this flag later on the main thread, so the loop may only see it on a
            // following pass.
            if (owner.bannerShown) {
                break;
            }
            try {
                // An interrupt is only logged, and the loop carries on.
                Thread.sleep(700);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
