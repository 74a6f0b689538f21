/*
 * Holds one ad request's values, copied from an AdRequestBuilder, and turns them into a URL query
 * string. The constructor snapshots every builder field into final fields. buildQueryString then
 * joins the ad, location and targeting parameters with the device parameters from DeviceInfo and
 * cuts the result at its last "&".
 */
package ir.priraro.sdk;

import java.util.HashMap;

class AdRequest {

    /**
     * These are final copies of the builder's state, so later changes to the builder's primitive
     * fields do not reach a request that was already built.
     */
    final String adUnitId;
    final DeviceInfo deviceInfo;
    final int networkType;
    final String networkOperator;
    final LocationInfo location;
    final boolean testMode;
    final MagnetStepType adType;
    final boolean rewarded;
    final String auid;
    final String advertiseId;
    final int adWidth;
    final int adHeight;
    final TargetRestriction targetRestriction;


    AdRequest(AdRequestBuilder builder) {
        this.adUnitId = builder.adUnitId;
        this.deviceInfo = builder.deviceInfo;
        this.networkType = builder.networkType;
        this.networkOperator = builder.networkOperator;
        this.location = builder.location;
        this.testMode = builder.testMode;
        this.adType = builder.adType;
        this.rewarded = builder.rewarded;
        this.auid = builder.auid;
        this.advertiseId = builder.advertiseId;
        this.adWidth = builder.adWidth;
        this.adHeight = builder.adHeight;
        this.targetRestriction = builder.targetRestriction;
    }


    /**
     * Values are turned into text with + "", so a null auid, advertiseId, adType or
     * targetRestriction becomes the text "null". adUnitId and networkOperator go in unchanged. The
     * keys sit in a HashMap, so their order in the output is not fixed.
     */
    String buildQueryString() {
        String str = "";
        try {
            HashMap<String, String> entries = new HashMap<String, String>();
            entries.put("AdUnitId", adUnitId);
            entries.put("NetworkType", networkType + "");
            entries.put("TestMode", testMode + "");
            entries.put("Auid", auid + "");
            entries.put("AdvertiseId", advertiseId + "");
            entries.put("NetworkOperator", networkOperator);
            entries.put("AdType", adType + "");
            entries.put("IsRewarded", rewarded + "");
            entries.put("AdWidth", adWidth + "");
            entries.put("AdHeight", adHeight + "");
            entries.put("Longitude", location.getLongitude() + "");
            entries.put("Latitude", location.getLatitude() + "");
            entries.put("city", location.getCity() + "");
            entries.put("province", location.getProvince() + "");
            entries.put("country", location.getCountry() + "");
            entries.put("address", location.getAddress() + "");
            entries.put("newLocation", location.getNewLocation() + "");
            entries.put("LocationTime", location.getLocationTime() + "");
            entries.put("TargetRestriction", targetRestriction + "");
            QueryStringBuilder query = new QueryStringBuilder(entries);
            str += query.build();
        } catch (Exception ex) {
            SdkLog.error(ex);
        }
        str += deviceInfo.buildQueryString();
        // drop the trailing separator
        return str.substring(0, str.lastIndexOf("&"));
    }
}
