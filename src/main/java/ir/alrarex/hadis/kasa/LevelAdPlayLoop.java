/*
 * Background loop for activityLevel that waits for a video ad to become ready and then either
 * shows it or offers it by dialog. It reads the static prefs and flags on activityLevel. Every UI
 * or ad call goes to the main thread through KasaApp.mainHandler, and the loop stops after the
 * first ready ad by setting adShown.
 */
package ir.alrarex.hadis.kasa;

import ir.garnoRen.plugin.adPlay;

class LevelAdPlayLoop implements Runnable {
    final activityLevel outer;

    LevelAdPlayLoop(activityLevel level) {
        outer = level;
    }

    public void run() {
        // Polls every 300 ms while network, a video flag, entry count, gap since last show,
        // install age, stay time and this screen all allow it, and no ad has shown.
        while (outer.isNetworkAvailable() && ((activityLevel.prefs.getBoolean("adPlayVideo", false) || activityLevel.prefs.getBoolean("magnet_video_On", false)) && activityLevel.prefs.getInt("enterNumber", 0) >= activityLevel.prefs.getInt("adPlayShowAfter", 0) && !activityLevel.adShown && activityLevel.minutesSinceEpoch >= activityLevel.prefs.getInt("subMinuteFinallAdPlayShow", 0) + activityLevel.prefs.getInt("adPlayDiferencShowTime", 0) && KasaApp.currentActivity.getClass().getSimpleName().equals("activityLevel") && !activityLevel.prefs.getBoolean("fullVerjen", false) && activityLevel.hoursSinceEpoch >= activityLevel.prefs.getInt("subHourInstall", 0) + activityLevel.prefs.getInt("adPlayDeferencTimeOfInstall", 0) && activityLevel.prefs.getInt("maxStayInSoft", 0) >= activityLevel.minStayAdPlay)) {
            // The whole condition is re-checked on each pass, so leaving activityLevel or buying
            // the full version ends the loop. Example: with subMinuteFinallAdPlayShow 1000 and
            // adPlayDiferencShowTime 60, the loop runs only once minutesSinceEpoch reaches 1060.
            try {
                // The sleep comes first, so even an ad ready at the start waits 300 ms; an
                // interrupt is only printed and the loop goes on.
                Thread.sleep(300);
                // magnet_video_On takes precedence over the adPlay plugin check.
                if (activityLevel.prefs.getBoolean("magnet_video_On", false)) {
                    // A magnet ad that is not ready leaves adShown false, so the loop polls again.
                    if (outer.interstitialAd.isAdReady()) {
                        // adShown is set first, which ends the loop after this pass whether the ad
                        // is forced or offered by dialog.
                        activityLevel.adShown = true;
                        activityLevel.updateTime();
                        if (activityLevel.prefs.getBoolean("adPlayVideoForc", false)) {
                            activityLevel.ideaDialogShown = true;
                            outer.sendEvent("magnet_video_Showed", "magnet_video_Showed");
                            KasaApp.mainHandler.post(new LevelMagnetVideoToast(this));
                            // Storing the show minute starts the adPlayDiferencShowTime gap
                            // checked above; commit writes synchronously.
                            activityLevel.prefsEditor.putInt("subMinuteFinallAdPlayShow", activityLevel.minutesSinceEpoch);
                            activityLevel.prefsEditor.commit();
                            activityLevel.adShown = true;
                            // The interstitial is shown from the main thread through the handler.
                            KasaApp.mainHandler.post(() -> outer.interstitialAd.show());
                        } else {
                            // Without the force pref the ad is offered through
                            // LevelMagnetVideoDialog, and the show minute is not stored on this
                            // path.
                            KasaApp.mainHandler.post(new LevelMagnetVideoDialog(this));
                        }
                    }
                } else if (adPlay.checkAdAvailability(true)) {
                    activityLevel.adShown = true;
                    activityLevel.updateTime();
                    // A forced adPlay ad shows only between hours 7 and 23 inclusive and outside
                    // silent mode; otherwise a dialog is offered.
                    if (activityLevel.prefs.getBoolean("adPlayVideoForc", false) && activityLevel.hour >= 7 && activityLevel.hour <= 23 && !outer.silentMode) {
                        activityLevel.ideaDialogShown = true;
                        outer.sendEvent("adPlayShowed", "adPlayShowed");
                        KasaApp.mainHandler.post(new NoMagnetToastTask(this));
                        activityLevel.prefsEditor.putInt("subMinuteFinallAdPlayShow", activityLevel.minutesSinceEpoch);
                        activityLevel.prefsEditor.commit();
                        activityLevel.adShown = true;
                        // showAd is posted to the main thread after the show minute has been
                        // committed.
                        KasaApp.mainHandler.post(() -> adPlay.showAd(true));
                    } else {
                        // Taken when the ad is not forced or the hour or silent mode rules it out;
                        // the show minute is stored only on the forced path.
                        KasaApp.mainHandler.post(new HomeDialogTask(this));
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
