package ir.alrarex.hadis.kasa;

import ir.garnoRen.plugin.adPlay;
import ir.adad.client.Adad;

class ShowAdTask implements Runnable {
    final HomePage page;

    ShowAdTask(HomePage page) {
        this.page = page;
    }

    @Override
    public void run() {
        // Ad sources are tried in a fixed order: Adad interstitial, clickYab, adPlay fullscreen,
        // then interstitialAd. With none ready, the page finishes at once.
        if (page.fullAdReady) {
            Adad.showInterstitialAd(KasaApp.currentActivity);
        } else if (page.clickYabReceived) {
            page.clickYabFullAd.show();
        } else if(adPlay.checkFullscreenBannerAvailability()){
            adPlay.showFullscreenBannerAd();
            // For adPlay, finishing is left to AdCloseDelayTask, which checks pendingExit after one
            // second.
            new Thread(new AdCloseDelayTask(this)).start();
        }else if (page.interstitialAd.isAdReady()) {
            page.interstitialAd.show();
        } else {
            page.finish();
        }
    }
}
