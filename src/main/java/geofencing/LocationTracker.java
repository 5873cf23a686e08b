/*
 * Wraps the platform LocationManager for geofencing. It checks and requests location permission,
 * registers itself for network and GPS updates, and chooses the newer of the two providers' last
 * known fixes. Each update is forwarded to the GeofencingManager singleton. locationManager is set
 * only by startLocationUpdates, so location lookups before that return only the cached
 * lastLocation.
 */
package geofencing;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import androidx.annotation.Keep;

import app.util.Logger;

import androidx.core.app.ActivityCompat;

public class LocationTracker implements LocationListener{

    public static final String TAG = "GeofenceTracker";
    /**
     * Passed to requestPermissions; the permission result comes back to the activity under this
     * code.
     */
    public static final int REQUEST_CODE_LOCATION_PERMISSION = 500;
    public LocationManager locationManager;

    /**
     * 600000 ms is ten minutes. Together with 100 m, these are passed as the minimum interval and
     * distance for each provider registration.
     */
    public static final long MIN_TIME_MILLIS = 600000L;
    public static final long MIN_DISTANCE_METERS = 100;

    /**
     * Set by startLocationUpdates only when at least one provider was enabled, and cleared by
     * stopLocationUpdates.
     */
    public boolean updatesRequested = false;


    public Location lastLocation;

    public boolean isUpdatesRequested() {
        return updatesRequested;
    }

    /**
     * Either fine or coarse permission is enough. When neither is granted and no request was made
     * yet, it asks for both; the request is asynchronous, so this call still returns false. Calls
     * inside this class pass true and never ask.
     */
    public boolean checkLocationPermission(final Activity activity, boolean hasAlreadyRequestedPermission) {
        final boolean isFineLocationPermissionGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        final boolean isCoarseLocationPermissionGranted = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        if (isFineLocationPermissionGranted || isCoarseLocationPermissionGranted){
            return true;
        } else if (!hasAlreadyRequestedPermission) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE_LOCATION_PERMISSION);
        }
        return false;
    }

    /**
     * Picks the fix with the later time, and ties go to currLocation; two nulls give null.
     * Example: a prev time of 1000 and a curr time of 900 give a delta of -100, so prev is
     * returned. getLastKnownLocation passes network first and GPS second, so GPS wins ties.
     */
    @Keep
    public Location getBetterLocation(Location prevLocation, Location currLocation) {
        if (prevLocation == null) {
            return currLocation;
        }
        if (currLocation == null) {
            return prevLocation;
        }

        long timeDelta = currLocation.getTime() - prevLocation.getTime();

        if(timeDelta >= 0){
            return currLocation;
        } else {
            return prevLocation;
        }

    }

    public Location getLastKnownLocation(final Activity activity) {
        // Without permission, or before updates were started, the cached location is returned.
        if (!checkLocationPermission(activity, true)) {
            return lastLocation;
        }

        if (locationManager == null) {
            return lastLocation;
        }

        Location networkLocation = null, gpsLocation = null, loc = null;
        boolean isGPSEnabled = false;

        // Getting GPS status
        isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // Getting network status
        boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        if(isNetworkEnabled) {
            networkLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        }

        if(isGPSEnabled) {
            gpsLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        }

        boolean isSetLatestLocation = networkLocation !=null || gpsLocation != null;
        loc = getBetterLocation(networkLocation,gpsLocation);

        // Keeps the old cached location when neither enabled provider has a fix.
        if(isSetLatestLocation) {
            lastLocation = loc;
        }

        return lastLocation;
    }

    public void startLocationUpdates(final Activity activity) {
        try{
            if(activity == null){
                return;
            }

            if (!checkLocationPermission(activity, true)) {
                return;
            }

            locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // Reset before the provider checks, so a call with both providers disabled leaves it
            // false, which checkGeofencing reports as GPS_NETWORK_DISABLED_ERROR.
            updatesRequested = false;

            if(isNetworkEnabled){
                updatesRequested = true;
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, MIN_TIME_MILLIS, MIN_DISTANCE_METERS,this);
            }

            if (isGPSEnabled){
                updatesRequested = true;
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, MIN_TIME_MILLIS, MIN_DISTANCE_METERS,this);
            }

        }catch(IllegalStateException ex){
            // Logged without a tag; updatesRequested may already be true if one provider
            // registered before the exception.
            Logger.errorNoTag("Exception in registering for location services");
        }
    }

    /**
     * Does nothing without permission or before startLocationUpdates has set locationManager;
     * removeUpdates unregisters this listener from both providers at once.
     */
    public void stopLocationUpdates(final Activity activity) {
        if (activity == null) {
            return;
        }

        if (!checkLocationPermission(activity, true)) {
            return;
        }

        if (locationManager != null) {
            locationManager.removeUpdates(this);
            updatesRequested = false;
        }
    }

    public void setLastLocation(Location lastLocation) {
        this.lastLocation = lastLocation;
    }

//----------------- Listener methods-------------------------------------//
    @Override
    public void onLocationChanged(Location location) {
        // Forwards every fix to the singleton manager, which rechecks the geofence or stops
        // tracking.
        GeofencingManager.getInstance().onLocationUpdate(location);
    }

    /**
     * Provider status changes and enable or disable events are ignored.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

}
