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
        final ImpressionDetail impression = getImpression();
        MagnetUtils.downloadSteps(getContext(), impression, 0, new AdLoadCallback() {
            @Override
            public void onLoaded() {
                ImpressionManager.INSTANCE.showStep(container, null, impression, "0", getContext());
                MagnetUtils.postToMainThread(new MagnetMRectAd$1(MagnetMRectAd.this));
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                onFailure(errorCode, errorMessage);
            }
        });
    }
}
