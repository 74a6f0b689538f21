/*
 * Static helpers shared by the SDK: downloading ad step files into the SDK directory and checking
 * their checksums, pruning that directory, posting work to the main thread, and gathering device,
 * network and location details. downloadSteps chains downloadFile once per step. downloadFile
 * either starts a DownloadManager request, whose ChecksumDownloadListener verifies the result, or
 * reuses a cached copy after verifyChecksum. Location comes from LocationFinder, is geocoded and
 * is stored in shared preferences, where loadSavedLocation later reads it and clears its new flag.
 */
package ir.priraro.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import ir.priraro.sdk.downloadmanager.DownloadManager;
import ir.priraro.sdk.downloadmanager.DownloadPriority;
import ir.priraro.sdk.downloadmanager.DownloadRequest;
import ir.priraro.sdk.downloadmanager.RetryPolicy;

import java.io.File;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Internal use only.
 */
class MagnetUtils {

    static int sdkVersion() {
        // Returns the platform API level, for example 30.
        return Build.VERSION.SDK_INT;
    }

    static Address getAddressFromLocation(final Context context, final Location location) {
        Address address = null;
        // Geocodes with the US locale and asks for one result; a geocoder IOException or an empty
        // list gives null.
        Geocoder geocoder = new Geocoder(context, Locale.US);
        List<Address> list = null;
        try {
            list = geocoder.getFromLocation(
                    location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (list != null && list.size() > 0) {
            address = list.get(0);
        }
        return address;
    }

    static String formatAddressLines(Address address) {
        String addressLines = null;
        try {
            if (address != null) {
                // Joins the first three address lines with " - "; a null address or any exception
                // gives null.
                addressLines = address.getAddressLine(0) + " - " +
                        address.getAddressLine(1) + " - " + address.getAddressLine(2);
            }
        } catch (Exception e) {
            SdkLog.logException(e);
        }
        return addressLines;
    }

    /**
     * Upper-cases only the first character, so "acme" becomes "Acme"; null or empty input gives
     * "".
     */
    private static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * pseudoId must be non-null, since its hash is taken on both paths. Without androidId the high
     * bits are the imei hash, or 0 with no imei. With androidId they are the hash of
     * "imei#androidId", or of androidId alone when imei is null. Each int hash is sign-extended to
     * a long, so -1 becomes all ones.
     */
    static String buildUuid(String imei, String androidId, String pseudoId) {
        UUID deviceUuid;
        if (androidId == null) {
            deviceUuid = new UUID(imei != null ? imei.hashCode() : 0, pseudoId.hashCode());
        } else {
            long first = (imei != null ? (imei + "#" + androidId).hashCode() : androidId.hashCode());
            deviceUuid = new UUID(first, pseudoId.hashCode());
        }
        return deviceUuid.toString();
    }

    static void addNewTaskFlag(Context context, Intent intent) {
        // Starting an Activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }

    static void downloadFile(final Context context, final String fileUrl, final String stepId, final AdLoadCallback adLoadCallback) {

        File folder = MagnetUtils.getMagnetDirectory(context);
        // The file is named by stepId inside the SDK directory, and the expected checksum travels
        // as the "c" query parameter of fileUrl.
        String path = folder.toString() + File.separator + stepId;
        File outputFile = new File(path);
        // A stepId such as "../x" resolves outside the folder and is rejected before anything is
        // downloaded.
        if (!isInsideFolder(folder, outputFile)) {
            if (adLoadCallback != null) {
                adLoadCallback.onError(-1, "Invalid file name");
            }
            return;
        }
        Uri downloadUri = Uri.parse(fileUrl);
        Uri destinationUri = Uri.parse(path);

        String checksum = downloadUri.getQueryParameter("c");

        // A missing file is downloaded and then checked in ChecksumDownloadListener; an existing
        // file is reused as a cache after being checked here.
        if (!outputFile.exists()) {
            DownloadRequest downloadRequest = new DownloadRequest(downloadUri)
                    .setRetryPolicy(new RetryPolicy(5000, 2, 1.0F))
                    .setDestinationUri(destinationUri)
                    .setPriority(DownloadPriority.HIGH)
                    .setDownloadListener(new ChecksumDownloadListener(checksum, outputFile, adLoadCallback));
            new DownloadManager().add(downloadRequest);
        } else if (verifyChecksum(checksum, outputFile)) {
            if (adLoadCallback != null) {
                adLoadCallback.onLoaded();
                ImpressionManager.INSTANCE.active = true;
            }
        } else {
            if (adLoadCallback != null) {
                // The failed check has already deleted the file, so the next call downloads it
                // afresh.
                adLoadCallback.onError(-1, "Checksum doesn't match");
            }
        }
    }

    /**
     * Downloads the files of the impression's steps one after another, from step "index" on, and
     * calls back once: when the last one is verified, or at the first error.
     */
    static void downloadSteps(final Context context, final ImpressionDetail impression, final int index, final AdLoadCallback adLoadCallback) {
        String stepName = String.valueOf(index);
        AdStepImpl step = (AdStepImpl) impression.getStep(stepName);
        // Recursion ends at the first missing step: with steps "0" and "1", the call for index 2
        // reports success. adLoadCallback must be non-null here, unlike in downloadFile.
        if (step == null) {
            adLoadCallback.onLoaded();
            return;
        }
        downloadFile(context, step.getContent().getUrl(), impression.getStepId(stepName), new AdLoadCallback() {
            @Override
            public void onLoaded() {
                downloadSteps(context, impression, index + 1, adLoadCallback);
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                adLoadCallback.onError(errorCode, errorMessage);
            }
        });
    }

    private static boolean isInsideFolder(File folder, File file) {
        try {
            // The trailing separator keeps a sibling such as "Nimbus2" from passing as inside
            // "Nimbus"; an IO error counts as outside.
            String base = folder.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            SdkLog.logException(e);
            return false;
        }
    }

    private static void cleanupIfOversized(File folder) {
        long folderSize = folderSize(folder);
        // When the total, including subfolders, exceeds 7340032 bytes (7 × 1024 × 1024), every
        // direct entry is deleted; File.delete leaves non-empty subfolders in place.
        if (folderSize > 7340032L) {
            // delete all files
            File[] files = folder.listFiles();
            for (File file : files) {
                file.delete();
            }
        }
    }

    static void postToMainThread(Runnable runnable) {
        (new Handler(Looper.getMainLooper())).post(runnable);
    }

    static boolean isNetworkAvailable(Context appContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as available.
        return activeNetworkInfo != null &&
                activeNetworkInfo.isConnectedOrConnecting();
    }

    static boolean hasPermission(final Context context, final String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    static boolean isAppInstalled(String uri, Context context) {
        PackageManager packageManager = context.getPackageManager();
        boolean isAppInstalled = false;
        try {
            // uri is used as the package name; an uninstalled package throws
            // NameNotFoundException, which is logged and gives false.
            PackageInfo packageInfo = packageManager.getPackageInfo(uri, 0);
            if (packageInfo != null) {
                isAppInstalled = true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            SdkLog.log("Nimbus SDK", "isAppInstalled Method");
            SdkLog.logException(e);
        }
        return isAppInstalled;
    }

    static String deviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        // Avoids repeating the maker: with maker "acme", model "acme X1" gives "Acme X1", and
        // model "X1" gives "Acme X1" as well.
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    static void requestLocationUpdate(final Context context) {
        // Does nothing without coarse or fine location permission; errors while starting the
        // finder are only logged.
        if (hasCoarseLocation(context) || hasFineLocation(context)) {
            try {
                LocationResult locationResult = new LocationResult() {
                    @Override
                    public void gotLocation(Location location) {
                        if (location != null) {
                            Address address = MagnetUtils.getAddressFromLocation(context, location);
                            if (address == null) {
                                // An empty Address lets the getters below return null fields
                                // instead of working on a null address.
                                address = new Address(Locale.US);
                            }
                            String latitude = String.valueOf(location.getLatitude());
                            String longitude = String.valueOf(location.getLongitude());
                            String countryName = getCountryName(address);
                            String adminArea = getAdminArea(address);
                            String city = getCity(address);
                            String addressLines = formatAddressLines(address);
                            long time = location.getTime();
                            saveLocation(context, latitude, longitude, countryName, adminArea, city, addressLines, time);
                        }
                    }

                    private void saveLocation(final Context context, String latitude, String longitude, String country, String province,
                                              String city, String address, long time) {
                        SharedPreferences locationSettings = context.getSharedPreferences("LOCATION_SHARED_PREFS", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = locationSettings.edit();

                        editor.putString("LOCATION_LATITUDE_KEY", latitude);
                        editor.putString("LOCATION_LONGITUDE_KEY", longitude);
                        editor.putString("LOCATION_CITY_KEY", city);
                        editor.putString("LOCATION_PROVINCE_KEY", province);
                        editor.putString("LOCATION_COUNTRY_KEY", country);
                        editor.putString("LOCATION_ADDRESS_KEY", address);
                        // Marks the stored fix as new until loadSavedLocation reads it.
                        editor.putBoolean("LOCATION_IS_NEW", true);
                        editor.putLong("LOCATION_TIME_KEY", time);
                        editor.apply();
                    }
                };
                LocationFinder locationFinder = new LocationFinder();
                locationFinder.start(context, locationResult);
            } catch (Exception e) {
                SdkLog.logException(e);
            }
        }
    }

    static LocationInfo loadSavedLocation(Context context) {
        SharedPreferences locationSettings = context.getSharedPreferences("LOCATION_SHARED_PREFS", Context.MODE_PRIVATE);

        // Missing values come back as empty strings, false and -1.
        String latitude = locationSettings.getString("LOCATION_LATITUDE_KEY", "");
        String longitude = locationSettings.getString("LOCATION_LONGITUDE_KEY", "");
        String city = locationSettings.getString("LOCATION_CITY_KEY", "");
        String province = locationSettings.getString("LOCATION_PROVINCE_KEY", "");
        String country = locationSettings.getString("LOCATION_COUNTRY_KEY", "");
        String address = locationSettings.getString("LOCATION_ADDRESS_KEY", "");
        boolean isNew = locationSettings.getBoolean("LOCATION_IS_NEW", false);
        long time = locationSettings.getLong("LOCATION_TIME_KEY", -1);

        // it had been loaded and used and it is not necessary to be isNew
        SharedPreferences.Editor editor = locationSettings.edit();
        // Cleared synchronously with commit, so isNew is true only on the first read after a save.
        editor.putBoolean("LOCATION_IS_NEW", false);
        editor.commit();

        return new LocationInfo(latitude, longitude, city, province, country, address, isNew, time);
    }

    static String getCountryName(Address address) {
        String countryName = null;
        try {
            if (address != null) {
                countryName = address.getCountryName();
            }
        } catch (Exception e) {
            SdkLog.logException(e);
        }
        return countryName;
    }

    static String getAdminArea(Address address) {
        String adminArea = null;
        try {
            if (address != null) {
                adminArea = address.getAdminArea();
            }
        } catch (Exception e) {
            SdkLog.logException(e);
        }
        return adminArea;
    }

    static String getCity(Address address) {
        String city = null;
        try {
            if (address != null) {
                city = address.getLocality();
                // Falls back to the sub-admin area when the locality is null.
                if (city == null) {
                    city = address.getSubAdminArea();
                }
            }
        } catch (Exception e) {
            SdkLog.logException(e);
        }
        return city;
    }

    private static boolean hasFineLocation(final Context context) {
        return MagnetUtils.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION");
    }

    private static boolean hasCoarseLocation(final Context context) {
        return MagnetUtils.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION");
    }

    private static void deleteOldFiles(File folder) {
        File[] files = folder.listFiles();
        for (File file : files) {
            if (file.isDirectory())
                continue;
            Date lastModified = new Date(file.lastModified());
            Date currentDate = new Date();

            long diff = currentDate.getTime() - lastModified.getTime();
            // Counts whole hours, truncated: a file 48 h 59 min old gives 48 and stays, while one
            // 49 h old is deleted. Folders are skipped.
            long diffHours = diff / 1000 / 60 / 60;

            if (diffHours > 48L) {
                file.delete();
            }
        }
    }

    static File getMagnetDirectory(Context context) {
        // Created on first use; a failed mkdirs is only logged and the File is still returned.
        File folder = new File(context.getExternalFilesDir(null).toString() + "/Nimbus");
        if (!folder.exists()) {
            boolean result = folder.mkdirs();
            if (!result) {
                SdkLog.log("Nimbus Client Log", "Error in creating folder");
            }
        }
        return folder;
    }

    static String getAdvertiseId(Context context) {
        SharedPreferences appIds = context.getSharedPreferences("APP_ID_GROUP", Context.MODE_PRIVATE);
        return appIds.getString("APP_ADVERTISE_KEY", "");
    }

    static String getAppUid(Context context) {
        SharedPreferences appIds = context.getSharedPreferences("APP_ID_GROUP", Context.MODE_PRIVATE);
        return appIds.getString("APP_UID_KEY", "");
    }

    static void ensureAppUid(Context context) {
        String appUid = MagnetUtils.getAppUid(context);
        String adId = MagnetUtils.getAdvertiseId(context);

        // Generates a random UUID only when none is stored and saves it with commit, so later
        // calls keep the same value.
        if (appUid.equals("")) {
            SharedPreferences appIds = context.getSharedPreferences("APP_ID_GROUP", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = appIds.edit();
            appUid = UUID.randomUUID().toString();
            editor.putString("APP_UID_KEY", appUid);
            editor.commit();
        }
    }

    static void cleanupMagnetDirectory(Context context) {
        try {
            File folder = MagnetUtils.getMagnetDirectory(context);
            if (folder.exists()) {
                deleteOldFiles(folder);
                cleanupIfOversized(folder);
            }
        } catch (Exception e) {
            SdkLog.log("Nimbus SDK", "checkFilesFolderSizeAndUptodateness");
            SdkLog.logException(e);
        }
    }

    static boolean verifyChecksum(final String checksum, final File outputFile) {
        // A null or empty checksum is not checked and passes; a mismatch deletes the file and
        // returns false.
        if (checksum != null && !checksum.equals("") && !ChecksumVerifier.verify(checksum, outputFile)) {
            outputFile.delete();
            return false;
        }
        return true;
    }

    static long currentTimeSeconds() {
        // Truncates to whole seconds, so 1500 ms gives 1.
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Sums file sizes recursively through subfolders.
     */
    private static long folderSize(File directory) {
        long length = 0;
        for (File file : directory.listFiles()) {
            if (file.isFile())
                length += file.length();
            else
                length += folderSize(file);
        }
        return length;
    }

    static String getPackageName(Context context) {
        return context.getPackageName();
    }

    static int getVersionCode(Context context) {
        // Stays 0 if the package info can't be read.
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(getPackageName(context), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            SdkLog.logException(e);
        }
        return versionCode;
    }

    static String getImei(Context context) {
        // Returns an empty string without READ_PHONE_STATE.
        if (hasPermission(context, "android.permission.READ_PHONE_STATE")) {
            final TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return telephonyManager.getDeviceId();
        }
        return "";
    }

    static String getSimOperator(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Returns "0" when the SIM isn't ready.
        String simOperator = "0";
        if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            simOperator = telephonyManager.getSimOperator();
        }
        return simOperator;
    }

    static int getNetworkType(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getNetworkType();
    }

    static String deviceFingerprint() {
        // String concatenation appends each length mod 10 as a single digit, so a BOARD of 12
        // characters adds "2"; the result is "35" followed by seven digits.
        String pseudoDeviceId = "35" +
                Build.BOARD.length() % 10 + Build.BRAND.length() % 10 +
                Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 +
                Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 +
                Build.PRODUCT.length() % 10;
        String serial;
        UUID uuid;
        try {
            // The field is read reflectively, so if it is missing or the read fails, the constant
            // "serial" is used instead.
            serial = android.os.Build.class.getField("SERIAL").get(null).toString();
            uuid = new UUID(pseudoDeviceId.hashCode(), serial.hashCode());
        } catch (Exception e) {
            SdkLog.logException(e);
            serial = "serial";
            uuid = new UUID(pseudoDeviceId.hashCode(), serial.hashCode());
        }
        return uuid.toString();
    }

    static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
