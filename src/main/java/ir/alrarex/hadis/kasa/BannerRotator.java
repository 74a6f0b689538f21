/*
 * Polls on a background thread every 700 ms, for at most 85 rounds, while Catalog is in front, the
 * network is up and this is not the full version. Each round posts a height read and a visibility
 * update for either the magnet or the adad banner to the main thread. The update sets bannerShown
 * once a banner has height, and that stops the loop.
 */
package ir.alrarex.hadis.kasa;

// نمایش بنر-ها
class BannerRotator implements Runnable{
    final Catalog catalog;

    BannerRotator(Catalog catalog) {
        this.catalog = catalog;
    }

    public void run() {
        int timeCounter = 0;
        while (KasaApp.currentActivity.getClass().getSimpleName().equals("Catalog") && catalog.isNetworkAvailable() && !Catalog.prefs.getBoolean("fullVerjen", false) && timeCounter <= 85) {
            timeCounter++;
            if (Catalog.prefs.getBoolean("magnet_Baner_On", false) && Catalog.prefs.getBoolean("finall_magnet_Baner_On", true)) {
                catalog.magnetLayout.post(new MagnetBannerMeasure(this));
                KasaApp.mainHandler.post(new BannerVisibilityUpdate(this));
                // Round 85 comes after about 59.5 seconds of 700 ms sleeps; the banner is then
                // hidden and the loop ends.
                if (timeCounter >= 85) {
                    KasaApp.mainHandler.post(new MagnetBannerHide(this));
                    break;
                }
            } else {
                catalog.adadBannerLayout.post(new AdadBannerMeasure(this));
                KasaApp.mainHandler.post(new MagnetBannerUpdate(this));
                if (timeCounter >= 85) {
                    KasaApp.mainHandler.post(new AdadBannerHide(this));
                    break;
                }
            }
            // bannerShown is set on the main thread by the update runnables when a banner has
            // height.
            if (catalog.bannerShown) {
                break;
            }
            try {
                Thread.sleep(700);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
