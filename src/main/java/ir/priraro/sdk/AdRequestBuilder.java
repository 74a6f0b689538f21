/*
 * Gathers the values for an AdRequest from the device, the saved location, the SDK settings and
 * the caller, and then builds it. All gathering happens in the constructor. The ad size starts at
 * 0 by 0 and can be changed with the chained setters before build() copies the fields.
 */
package ir.priraro.sdk;

import android.content.Context;

class AdRequestBuilder {

    String adUnitId;
    DeviceInfo deviceInfo;
    int networkType;
    String networkOperator;
    LocationInfo location;
    boolean testMode;
    MagnetStepType adType;
    boolean rewarded;
    String auid;
    String advertiseId;
    int adWidth;
    int adHeight;
    TargetRestriction targetRestriction;

    AdRequestBuilder(Context context , String adUnitId, MagnetStepType adType, boolean isRewarded) {
        this.adUnitId = adUnitId;
        this.deviceInfo = new DeviceInfo(context);

        this.networkType = MagnetUtils.getNetworkType(context);
        this.networkOperator = MagnetUtils.getSimOperator(context);
        this.location = MagnetUtils.loadSavedLocation(context);
        this.testMode = ColorConfig.testMode;
        this.adType = adType;
        this.rewarded = isRewarded;
        this.auid = MagnetUtils.getAppUid(context);
        this.advertiseId = MagnetUtils.getAdvertiseId(context);
        this.targetRestriction = MagnetSDK.getSettings().getTargetRestriction();
        // A size of 0 is sent as AdWidth=0 and AdHeight=0 unless a setter changes it.
        this.adWidth = 0;
        this.adHeight = 0;
    }


    AdRequestBuilder setAdWidth(int value) {
        this.adWidth = value;
        return this;
    }


    AdRequest build() {
        return new AdRequest(this);
    }


    AdRequestBuilder setAdHeight(int value) {
        this.adHeight = value;
        return this;
    }
}
