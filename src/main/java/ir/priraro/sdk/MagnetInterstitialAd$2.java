package ir.priraro.sdk;

class MagnetInterstitialAd$2 implements AdLoadCallback {
    final MagnetInterstitialAd ad;

    MagnetInterstitialAd$2(MagnetInterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void onLoaded() {
        ad.verified = true;
        MagnetUtils.postToMainThread(new MagnetInterstitialAd$2$1(this));
    }

    @Override
    public void onError(int errorCode, String errorMessage) {
        ad.loading = false;
        MagnetUtils.postToMainThread(new MagnetInterstitialAd$2$2(this, errorCode, errorMessage));
    }
}
