package ir.priraro.sdk;

import android.content.Context;

/**
 * A medium-rectangle ad shown inside a frame, like the banner; the app does not use it.
 */
class MagnetMRectAd extends BaseAd {

    MagnetMRectAd(Context context) {
        super(context, MagnetStepType.MRect, true, true);
    }

    @Override
    void onError(int errorCode, String errorMessage) {
        MagnetUtils.postToMainThread(new MagnetMRectAd$3(this, errorCode, errorMessage));
    }

    @Override
    void onImpression() {
        showFirstStep(() -> MagnetUtils.postToMainThread(new MagnetMRectAd$1(this)));
    }
}
