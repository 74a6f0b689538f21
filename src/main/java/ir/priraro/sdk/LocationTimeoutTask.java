package ir.priraro.sdk;

import android.location.Location;
import android.location.LocationManager;

import java.util.TimerTask;

/**
 * Runs on the Timer's own thread, so the callback is not invoked on the main thread.
 */
class LocationTimeoutTask extends TimerTask {

    final LocationFinder owner;

    LocationTimeoutTask(LocationFinder owner) {
        this.owner = owner;
    }


    @Override
    public void run() {
        owner.timeoutTimer.cancel();
        owner.locationManager.removeUpdates(owner);
        Location networkBestLocation = null;
        if (owner.networkEnabled) {
            networkBestLocation = owner.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }
        // When no fix was collected, the last known network fix is delivered, and this can be
        // null. A null last known fix never replaces a collected one.
        if (networkBestLocation != null && owner.isBetterLocation(networkBestLocation, owner.bestLocation)) {
            owner.callback.onLocation(networkBestLocation);
        } else {
            owner.callback.onLocation(owner.bestLocation);
        }
    }
}
