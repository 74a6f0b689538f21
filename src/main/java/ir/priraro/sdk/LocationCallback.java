/*
 * A single-method callback, so callers can pass one handler for a location result.
 */
package ir.priraro.sdk;

import android.location.Location;

/**
 * Receives the fix LocationFinder settles on; the location can be null.
 */
interface LocationCallback {

    void onLocation(Location location);
}
