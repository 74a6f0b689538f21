/*
 * Finds the device position from the network provider and hands one fix to a LocationCallback.
 * start() registers for updates on the main looper and starts a timer. onLocationChanged keeps the
 * better of the first two fixes and delivers the third. If the timer fires first,
 * LocationTimeoutTask delivers the kept fix or a better last known one.
 */
package ir.priraro.sdk;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.Timer;

class LocationFinder implements LocationListener {

    LocationCallback callback;
    LocationManager locationManager;
    int updatesRemaining = 2;
    int timeoutMs = 15000;
    Timer timeoutTimer;
    boolean networkEnabled = false;
    Location bestLocation;


    /**
     * A fix more than 60 s newer always wins, and one more than 60 s older always loses. Within
     * that window accuracy decides. For example, if the new fix is 30 s newer at 50 m against 40
     * m, the delta is 10, so it wins only when both fixes come from the same provider. The delta
     * is truncated to an int, so 40.6 against 40.0 counts as equal.
     */
    boolean isBetterLocation(Location newLocation, Location currentBestLocation) {
        if (currentBestLocation == null) {
            return true;
        }
        long timeDelta = newLocation.getTime() - currentBestLocation.getTime();
        boolean isSignificantlyNewer = timeDelta > 60000;
        boolean isSignificantlyOlder = timeDelta < -60000;
        boolean isNewer = timeDelta > 0;

        if (isSignificantlyNewer) {
            return true;
        } else if (isSignificantlyOlder) {
            return false;
        }

        int accuracyDelta = (int) (newLocation.getAccuracy() - currentBestLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;

        boolean isFromSameProvider = areProvidersEqual(newLocation.getProvider(),
                currentBestLocation.getProvider());

        if (isMoreAccurate) {
            return true;
        } else if (isNewer && !isLessAccurate) {
            return true;
        } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
            return true;
        }
        return false;
    }

    private boolean areProvidersEqual(String provider1, String provider2) {
        if (provider1 == null) {
            return provider2 == null;
        }
        return provider1.equals(provider2);
    }


    boolean start(Context context, LocationCallback callback) {
        this.callback = callback;
        if (locationManager == null) {
            locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        }
        try {
            networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
        }
        if (networkEnabled) {
            // Updates come at most every 1000 ms and 10 m, and the timer gives up after timeoutMs.
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 1000, 10, this, Looper.getMainLooper());
            timeoutTimer = new Timer();
            timeoutTimer.schedule(new LocationTimeoutTask(this), timeoutMs);
            return true;
        }
        // With the network provider off, the callback is never called, so the caller must act on
        // this false.
        return false;
    }


    @Override
    public void onLocationChanged(Location location) {
        if (updatesRemaining == 0) {
            timeoutTimer.cancel();
            locationManager.removeUpdates(this);
            // The third update is delivered as it is, without comparing it to bestLocation.
            callback.onLocation(location);
        } else {
            if (isBetterLocation(location, bestLocation)) {
                bestLocation = location;
            }
            updatesRemaining--;
        }
    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }
}
