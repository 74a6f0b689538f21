/*
 * Flattens an AdRequest into one object. Ad unit, network, size, test and reward settings are
 * copied directly, device fields come from the request's DeviceInfo, and location fields come from
 * its location. The final fields are set exactly once here. The others keep Java defaults (null,
 * 0, 0f, false) whenever their source is absent.
 */
package ir.priraro.sdk;

class MagnetAdRequestObjectExtended implements Mappable {
    TargetRestriction TargetRestriction;
    final boolean TestMode;
    
    MagnetStepType AdType;

    String AdUnitId;
    final int NetworkType;
    String Auid;
    String AdvertiseId;
    String NetworkOperator;
    final int AdWidth;
    final int AdHeight;

    boolean newLocaction;
    String address;
    String country;
    String province;
    String city;
    long locationTime;
    String latitude;
    String longitude;
    boolean isRewarded;
    float PxHeight;
    float PxWidth;
    float Density;
    String DeviceId;
    String IMEI;

    String DeviceModel;
    int AndroidApiLevel;
    String PsuedoId;
    String PackageName;
    int MagnetVersion;
    int AppVersion;
    String UUID;

	MagnetAdRequestObjectExtended(final AdRequest rqst)
    {

        NetworkType = rqst.networkType;
        AdWidth = rqst.adWidth;
        AdHeight =rqst.adHeight;
        AdType=rqst.adType;
        TestMode = rqst.testMode;

        AdUnitId = rqst.adUnitId;
        NetworkOperator = rqst.networkOperator;
        TargetRestriction = rqst.targetRestriction;
        isRewarded = rqst.rewarded;

        Auid = rqst.auid;
        AdvertiseId = rqst.advertiseId;

        DeviceInfo deviceInfo = rqst.deviceInfo;
        // With no DeviceInfo every device field stays null or 0, including Density and both pixel
        // sizes.
        if (null != deviceInfo)
        {
            Density = deviceInfo.density;
            PxWidth = deviceInfo.pixelWidth;
            PxHeight = deviceInfo.pixelHeight;
            IMEI = deviceInfo.imei;
            DeviceId = deviceInfo.deviceId;
            DeviceModel = deviceInfo.deviceModel;
            AndroidApiLevel = deviceInfo.apiLevel;
            PackageName = deviceInfo.packageName;
            PsuedoId = deviceInfo.pseudoId;
            MagnetVersion = deviceInfo.magnetVersion;
            AppVersion = deviceInfo.appVersion;
            UUID = deviceInfo.uuid;

        }
        // rqst.location must be non-null because it is read unconditionally. Its fields are copied
        // only when both coordinates are present. For example, a latitude with a null longitude
        // copies nothing: city and address stay null, locationTime stays 0 and newLocaction stays
        // false.
        if(rqst.location.getLongitude() != null && rqst.location.getLatitude() != null)
        {
            longitude = rqst.location.getLongitude();
            latitude = rqst.location.getLatitude();
            city = rqst.location.getCity();
            province = rqst.location.getProvince();
            country = rqst.location.getCountry();
            address = rqst.location.getAddress();
            newLocaction = rqst.location.getNewLocation();
            locationTime = rqst.location.getLocationTime();
        }

    }
}
