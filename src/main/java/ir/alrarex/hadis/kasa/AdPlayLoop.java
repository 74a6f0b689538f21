/*
 * Polls every 300 ms on a background thread while every gating condition holds, and once an ad is
 * ready hands it to the main handler, either playing it at once or first offering it in a dialog.
 * Catalog's interstitialAd is the source when magnet_video_On is set; otherwise the adPlay plugin
 * is used. Catalog.adShown is shared state, and setting it true after a ready ad is found is what
 * ends the loop; while no ad is ready the loop keeps polling.
 */
package ir.alrarex.hadis.kasa;

import ir.garnoRen.plugin.adPlay;

// نمایش تبلیغ و بنر ها-فقط هنگامی که کاربر در صفحه ی اصلی هستند
class AdPlayLoop implements Runnable{
    final Catalog catalog;

    AdPlayLoop(Catalog catalog) {
        this.catalog = catalog;
    }

    public void run() {
        // The loop keeps running while the network is up, a video source is enabled, enterNumber
        // is at least adPlayShowAfter, no ad has been shown, the minute gap has passed, Catalog is
        // in front, this is not the full version, enough hours have passed since install and
        // maxStayInSoft is at least minStayAdPlay. Example: with the last ad at minute 1000 and a
        // gap of 60, a new ad is allowed from minute 1060.
        while (catalog.isNetworkAvailable() && (Catalog.prefs.getBoolean("adPlayVideo", false) || Catalog.prefs.getBoolean("magnet_video_On", false))&& Catalog.prefs.getInt("enterNumber", 0)>= Catalog.prefs.getInt("adPlayShowAfter", 0) && !Catalog.adShown && Catalog.minutesSinceEpoch >= (Catalog.prefs.getInt("subMinuteFinallAdPlayShow", 0)+ Catalog.prefs.getInt("adPlayDiferencShowTime", 0)) && KasaApp.currentActivity.getClass().getSimpleName().equals("Catalog") && !Catalog.prefs.getBoolean("fullVerjen", false) && Catalog.hoursSinceEpoch >= (Catalog.prefs.getInt("subHourInstall", 0)+ Catalog.prefs.getInt("adPlayDeferencTimeOfInstall", 0)) && Catalog.prefs.getInt("maxStayInSoft", 0)>= Catalog.minStayAdPlay) {
            try {
                Thread.sleep(300);
                if (Catalog.prefs.getBoolean("magnet_video_On", false)) {
                    if (catalog.interstitialAd.isAdReady()) {
                        Catalog.adShown = true;
                        Catalog.updateTime();
                        if(Catalog.prefs.getBoolean("adPlayVideoForc", false)) {
                            catalog.ideaDialogShown = true;
                            catalog.sendEvent("magnet_video_Showed", "magnet_video_Showed");
                            KasaApp.mainHandler.post(new MagnetVideoToast(this));
                            Catalog.prefsEditor.putInt("subMinuteFinallAdPlayShow", Catalog.minutesSinceEpoch);
                            Catalog.prefsEditor.commit();
                            Catalog.adShown = true;
                            KasaApp.mainHandler.post(() -> catalog.interstitialAd.show());
                        } else{

                            KasaApp.mainHandler.post(new MagnetVideoDialog(this));
                        }
                    }
                } else {
                    if (adPlay.checkAdAvailability(true)) {
                        Catalog.adShown = true;
                        Catalog.updateTime();
                        // A forced adPlay video also needs an hour from 7 through 23 and silent
                        // mode off; otherwise the fallback dialog lets the user choose.
                        if(Catalog.prefs.getBoolean("adPlayVideoForc", false)&& Catalog.hour >=7 && Catalog.hour <=23 && !catalog.silentMode) {
                            catalog.ideaDialogShown = true;
                            catalog.sendEvent("adPlayShowed", "adPlayShowed");
                            KasaApp.mainHandler.post(new AdPlayToast(this));
                            Catalog.prefsEditor.putInt("subMinuteFinallAdPlayShow", Catalog.minutesSinceEpoch);
                            Catalog.prefsEditor.commit();
                            Catalog.adShown=true;
                            KasaApp.mainHandler.post(() -> adPlay.showAd(true));
                        }else {
                            KasaApp.mainHandler.post(new AdPlayFallbackDialog(this));
                        }
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
