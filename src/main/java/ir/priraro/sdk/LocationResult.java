/*
 * An adapter that forwards each LocationCallback delivery unchanged, null included, to the
 * package-private gotLocation that subclasses implement.
 */
package ir.priraro.sdk;

import android.location.Location;

/**
 * A LocationCallback under the name MagnetUtils uses: onLocation is handed to gotLocation.
 */
abstract class LocationResult implements LocationCallback {

    @Override
    public void onLocation(Location location) {
        gotLocation(location);
    }

    abstract void gotLocation(Location location);
}
