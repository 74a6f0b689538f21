/*
 * Runs off the UI thread and keeps posting height measurements and visibility updates for the home
 * page's banner layouts until one banner reports it has loaded. Each pass posts a measurer to a
 * layout and then an updater to the main handler. The updater sets HomePage.bannerLoaded, and a
 * later pass sees that flag and stops the loop.
 */
package ir.alrarex.hadis.kasa;

class BannerLoop implements Runnable {

    final HomePage homePage;

    BannerLoop(HomePage homePage) {
        this.homePage = homePage;
    }

    // loop showing banners
    @Override
    public void run() {
        int i = 0;
        // The loop stops when the user leaves HomePage, when the network drops, when fullVerjen
        // becomes true, or after 85 passes. With a 700 ms sleep per pass, 85 passes is about 60
        // seconds.
        while (KasaApp.currentActivity.getClass().getSimpleName().equals("HomePage") && homePage.isNetworkAvailable() && !HomePage.prefs.getBoolean("fullVerjen", false) && i <= 85) {
            i++;
            if (HomePage.prefs.getBoolean("magnet_Baner_On", false) && HomePage.prefs.getBoolean("finall_magnet_Baner_On", true)) {
                homePage.magnetLayout.post(new BannerHeightMeasurer(this));


                KasaApp.mainHandler.post(new BannerVisibilityUpdater(this));

                if (i >= 85) {
                    KasaApp.mainHandler.post(new HideMagnetBanner(this));

                    return; // Stop since the banner is being hidden
                }

            } else {
                homePage.adadLayout.post(new AdadHeightMeasurer(this));


                KasaApp.mainHandler.post(new MagnetVisibilityUpdater(this));
                if (i >= 85) {
                    KasaApp.mainHandler.post(new HideAdadBanner(this));

                    return; // Stop since the banner is being hidden
                }

            }
            if (homePage.bannerLoaded) {
                break;
            } else {

                try {
                    Thread.sleep(700);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
