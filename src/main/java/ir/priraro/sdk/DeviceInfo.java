/*
 * Captures device, app and screen identifiers once, in the constructor, and renders them as the
 * device part of an ad request's query string. The uuid is derived from the three identifiers
 * gathered before it, so those assignments must come first.
 */
package ir.priraro.sdk;

import android.Manifest;
import android.content.Context;
import android.util.DisplayMetrics;

import java.util.HashMap;

class DeviceInfo {

    String imei;
    String deviceId;
    String pseudoId;
    String deviceModel;
    int apiLevel;
    String packageName;
    int magnetVersion;
    int appVersion;
    float density;
    float pixelWidth;
    float pixelHeight;
    String uuid;

    DeviceInfo(Context context) {
        // Without READ_PHONE_STATE, imei stays null and is passed to buildUuid as null.
        if (MagnetUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
            this.imei = MagnetUtils.getImei(context);
        }
        this.deviceId = MagnetUtils.getAndroidId(context);
        this.deviceModel = MagnetUtils.deviceName();
        this.apiLevel = MagnetUtils.sdkVersion();
        this.packageName = MagnetUtils.getPackageName(context);
        this.appVersion = MagnetUtils.getVersionCode(context);
        this.pseudoId = MagnetUtils.deviceFingerprint();
        this.uuid = MagnetUtils.buildUuid(imei, deviceId, pseudoId);
        readDisplayMetrics(context);
        this.magnetVersion = 403;
    }


    private void readDisplayMetrics(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        this.density = metrics.density;
        // The integer pixel counts are stored as floats, so a width of 1080 pixels is sent as
        // PxWidth=1080.0.
        this.pixelWidth = metrics.widthPixels;
        this.pixelHeight = metrics.heightPixels;
    }


    /**
     * Returns an empty string if building fails. AdRequest appends the result directly after its
     * own parameters.
     */
    String buildQueryString() {
        String str = "";
        try {
            HashMap<String, String> entries = new HashMap<String, String>();
            // imei, deviceId, pseudoId, deviceModel and packageName go in without + "". uuid, in
            // contrast, becomes the text "null" when it is null.
            entries.put("IMEI", imei);
            entries.put("DeviceId", deviceId);
            entries.put("PsuedoId", pseudoId);
            entries.put("DeviceModel", deviceModel);
            entries.put("AndroidApiLevel", apiLevel + "");
            entries.put("PackageName", packageName);
            entries.put("MagnetVersion", magnetVersion + "");
            entries.put("AppVersion", appVersion + "");
            entries.put("Density", density + "");
            entries.put("PxWidth", pixelWidth + "");
            entries.put("PxHeight", pixelHeight + "");
            entries.put("UUID", uuid + "");
            QueryStringBuilder query = new QueryStringBuilder(entries);
            str = query.build();
        } catch (Exception ex) {
            SdkLog.error(ex);
        }
        return str;
    }

}
