/*
 * Background poll for the activityLevel screen. Each pass, the two magnet prefs choose a branch:
 * either capture the magnet banner height and post LevelAdadBannerUpdate, or capture the adad
 * banner height and post LevelMagnetBannerUpdate. At the pass limit, the matching hide step is
 * posted and the loop ends.
 */
package ir.alrarex.hadis.kasa;

class MagnetBannerLoop implements Runnable {
    final activityLevel outer;

    MagnetBannerLoop(activityLevel level) {
        outer = level;
    }

    /**
     * Polls every 700 ms while this screen is current, the network is up and fullVerjen is unset;
     * stops after 85 passes, about a minute, or once bannerShown is set.
     */
    public void run() {
        int counter = 0;
        // counter starts at 0 and is incremented before any work, so passes 1 to 85 run. On pass
        // 85 the inner check fires, posts the hide step and returns. The screen, network and
        // fullVerjen are re-read on every pass.
        while (KasaApp.currentActivity.getClass().getSimpleName().equals("activityLevel") && outer.isNetworkAvailable() && !activityLevel.prefs.getBoolean("fullVerjen", false) && counter <= 85) {
            counter++;
            // The magnet branch needs magnet_Baner_On true (default false) and
            // finall_magnet_Baner_On true (default true).
            if (activityLevel.prefs.getBoolean("magnet_Baner_On", false) && activityLevel.prefs.getBoolean("finall_magnet_Baner_On", true)) {
                outer.magnetBannerLayout.post(new MagnetHeightCapture(this));
                KasaApp.mainHandler.post(new LevelAdadBannerUpdate(this));
                if (counter >= 85) {
                    KasaApp.mainHandler.post(new LevelMagnetBannerHide(this));
                    return;
                }
            } else {
                outer.adadBannerLayout.post(new AdadHeightCapture(this));
                KasaApp.mainHandler.post(new LevelMagnetBannerUpdate(this));
                if (counter >= 85) {
                    KasaApp.mainHandler.post(new LevelAdadBannerHide(this));
                    return;
                }
            }
            // Checked after the posts, so the current pass's updates are already queued when the
            // loop exits.
            if (outer.bannerShown) {
                return;
            }
            try {
                Thread.sleep(700);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
