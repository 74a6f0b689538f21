/*
 * An immutable snapshot of a saved location. Every field is final and set once by the constructor,
 * and the getters only return them, so recording a new fix means building a new instance.
 */
package ir.priraro.sdk;

/**
 * The saved location sent with requests. Values are "" and time -1 until a fix is saved.
 */
class LocationInfo {

    private final String latitude;
    private final String longitude;
    private final String city;
    private final String province;
    private final String country;
    private final String address;
    private final boolean newLocation;
    private final long locationTime;

    /**
     * Arguments are stored in order with no checks. The coordinates stay strings as given, with no
     * parsing or range check.
     */
    LocationInfo(String latitude, String longitude, String city, String province, String country, String address, boolean newLocation, long locationTime) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.province = province;
        this.country = country;
        this.address = address;
        this.newLocation = newLocation;
        this.locationTime = locationTime;
    }

    String getLatitude() {
        return latitude;
    }

    String getLongitude() {
        return longitude;
    }

    String getCity() {
        return city;
    }

    String getProvince() {
        return province;
    }

    String getCountry() {
        return country;
    }

    String getAddress() {
        return address;
    }

    /**
     * Returns the flag passed as newLocation, under a get-style name.
     */
    boolean getNewLocation() {
        return newLocation;
    }

    long getLocationTime() {
        return locationTime;
    }
}
