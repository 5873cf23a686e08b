/*
 * Coordinates geofence checking as a lazily created singleton. startGeofencing reads the
 * geofencing settings, asks LocationTracker for location permission, and passes the result to
 * checkGeofencing. checkGeofencing starts location updates and tests the last known location
 * against the configured areas. Later fixes come from LocationTracker into onLocationUpdate, which
 * either rechecks the areas or stops tracking. Outcomes go to a single listener, and every
 * callback except the inside one is dropped once the weakly held activity is gone.
 */
package geofencing;

import android.app.Activity;
import android.location.Location;

import com.lanrilor.geofencing.GeofencingErrorType;

import sdk.config.Geofence;
import sdk.config.SdkConfiguration;

import sdk.prefs.SdkContextHolder;

import app.session.SessionManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class GeofencingManager {
    public static final String TAG = "GeofencingUtility";
    public LocationTracker locationTracker;
    public static GeofencingManager instance = null;
    public GeofencingListener listener;
    /**
     * Held weakly so the manager does not keep an activity alive. It starts empty, so
     * notifications that need an activity are dropped until startGeofencing stores one.
     */
    public WeakReference<Activity> activityRef = new WeakReference<>(null);
    /**
     * Set when a check finds no permission, and cleared when the device is found inside a geofence
     * or through setLocationPermissionRequested.
     */
    public boolean locationPermissionRequested;

    public GeofencingManager(){
        locationTracker = new LocationTracker();
        locationPermissionRequested = false;
    }

    /**
     * Synchronized so that concurrent first calls share one instance.
     */
    public synchronized static GeofencingManager getInstance(){
        if(instance == null){
            instance = new GeofencingManager();
        }
        return instance;
    }

    public void startGeofencing(Activity activity){

        if(activity == null) return;
        // Replaces any earlier activity, so later callbacks go to the activity from the latest
        // call.
        activityRef = new WeakReference<>(activity);

        SdkConfiguration sdkConfig = SdkContextHolder.getContext().getSdkConfiguration();
        boolean isGeofenceEnabled = sdkConfig.getBoolean("GeofencingSettingsV2", "EnableGeofencing");
        int geoFenceAreaCount = sdkConfig.getInt("GeofencingSettingsV2", "GeofenceAreaCount");

        // Nothing starts unless geofencing is enabled and at least one area is configured.
        if(isGeofenceEnabled && geoFenceAreaCount > 0){
            boolean hasLocationPermission = locationTracker.checkLocationPermission(activity, locationPermissionRequested);
            // Without permission it has just been requested, so the next check must not request it again.
            locationPermissionRequested = !hasLocationPermission;
            // Passing false here means a missing permission is reported through
            // onPermissionRequired, never as LOCATION_PERMISSION_ERROR.
            checkGeofencing(hasLocationPermission, activity, false);
        }
    }

    /**
     * The loop runs up to the configured area count, so the areas list must hold at least that
     * many entries. getLocationX becomes each center's latitude and getLocationYValue its
     * longitude. The test is !(distance > radius), so the edge counts as inside: with a radius of
     * 200, a distance of 200 is inside and 200.5 is outside.
     */
    public boolean isWithinGeofence(Location deviceLocation){
        SdkConfiguration sdkConfig = SdkContextHolder.getContext().getSdkConfiguration();
        ArrayList<Geofence> geofenceLocations = sdkConfig.getGeofenceAreas();
        int numGeofenceAreas = sdkConfig.getInt("GeofencingSettingsV2", "GeofenceAreaCount");

        boolean deviceInGeofenceRange = false;
        for(int i = 0; i < numGeofenceAreas; i++){
            double locX = geofenceLocations.get(i).getLocationX();
            double locY = geofenceLocations.get(i).getLocationYValue();
            double range = geofenceLocations.get(i).getRadius();
            Location geofenceCenter = new Location("console");
            geofenceCenter.setLatitude(locX);
            geofenceCenter.setLongitude(locY);
            double deviceDistance = deviceLocation.distanceTo(geofenceCenter);
            if(!(deviceDistance > range)){
                deviceInGeofenceRange = true;
                break;
            }
        }

        return deviceInGeofenceRange;
    }

    /**
     * Called for each fix that LocationTracker receives. Tracking stops when geofencing is off, no
     * area is configured or the app is not in the foreground; with no activity held, it cannot
     * stop and just returns. Only being outside the areas is reported; a fix inside sends nothing.
     */
    public void onLocationUpdate(Location location) {
        SdkConfiguration sdkConfig = SdkContextHolder.getContext().getSdkConfiguration();
        boolean isGeofenceEnabled = sdkConfig.getBoolean("GeofencingSettingsV2", "EnableGeofencing");
        int geoFenceAreaCount = sdkConfig.getInt("GeofencingSettingsV2", "GeofenceAreaCount");
        Activity currentActivity = activityRef.get();
        boolean isAppInForeground = currentActivity != null && SessionManager.getOrCreate(currentActivity).isAppInForeground();

        if(!isGeofenceEnabled || geoFenceAreaCount <= 0 || !isAppInForeground) {
            if(currentActivity != null)
                stopLocationTracking(currentActivity);
            return;
        }
        // Stored so that getLastKnownLocation can fall back to it when the providers return
        // nothing.
        locationTracker.setLastLocation(location);
        if(!getInstance().isWithinGeofence(location)){
            getInstance().notifyFailure(GeofencingErrorType.GEOFENCING_LIMIT_ERROR);
        }
    }

    /**
     * Decision order: without permission, either ask for it or report the permission error. With
     * permission, start updates and report GPS_NETWORK_DISABLED_ERROR if no provider was enabled;
     * otherwise test the last known location.
     */
    public void checkGeofencing(boolean permissionAlreadyGranted, final Activity activity, boolean permissionRequested) {
        if (permissionAlreadyGranted) {
            locationTracker.startLocationUpdates(activity);
            if (locationTracker.isUpdatesRequested()) {
                Location lastKnownLocation = locationTracker.getLastKnownLocation(activity);
                // A null location, or one at exactly latitude 0 and longitude 0, counts as no fix
                // and gives GEOFENCING_FIX_ERROR.
                if(lastKnownLocation != null && (Double.compare(lastKnownLocation.getLatitude(), 0.0) != 0 || Double.compare(lastKnownLocation.getLongitude(),0.0) != 0)){
                    if(isWithinGeofence(lastKnownLocation)){
                        notifyInsideGeofence();
                        // Cleared on success, so a later startGeofencing passes false to
                        // checkLocationPermission and may ask again.
                        locationPermissionRequested = false;
                    }else{
                        notifyFailure(GeofencingErrorType.GEOFENCING_LIMIT_ERROR);
                    }
                } else {
                    notifyError(GeofencingErrorType.GEOFENCING_FIX_ERROR);
                }
            } else {
                notifyError(GeofencingErrorType.GPS_NETWORK_DISABLED_ERROR);
            }
        } else {
            if(!permissionRequested){
                notifyPermissionRequired();
            }else{
                notifyError(GeofencingErrorType.LOCATION_PERMISSION_ERROR);
            }
        }
    }

    /**
     * Each notify method drops its callback when no listener is set; all of them except
     * notifyInsideGeofence also drop it when the activity has been collected.
     */
    public void notifyError(GeofencingErrorType error)
    {
        Activity activity = activityRef.get();
        if(activity != null && listener != null){
            listener.onError(activity, error);
        }
    }
    public void notifyPermissionRequired()
    {
        Activity activity = activityRef.get();
        if(activity != null && listener != null){
            listener.onPermissionRequired(activity);
        }
    }

    public boolean isPermissionRequested(){
        return locationPermissionRequested;
    }
    /**
     * Lets callers set the flag that the next startGeofencing passes to checkLocationPermission.
     */
    public void setLocationPermissionRequested(boolean requested){locationPermissionRequested = requested;}
    public void notifyFailure(GeofencingErrorType failure)
    {
        Activity activity = activityRef.get();
        if(activity != null && listener != null){
            listener.onFailure(activity, failure);
        }
    }
    public void notifyInsideGeofence(){
        if(listener != null){
            listener.onGeofenceInside();
        }
    }

    public void notifySettingsRequired() {
        Activity activity = activityRef.get();
        if(activity != null && listener != null){
            listener.onSettingsRequired(activity);
        }
    }

    public void stopLocationTracking(final Activity activity){
        locationTracker.stopLocationUpdates(activity);
    }

    /**
     * Only one listener is kept, and setting a new one replaces the old.
     */
    public synchronized void setListener(GeofencingListener listener) {
        this.listener = listener;
    }

    public synchronized void clearListener(){
        this.listener = null;
    }
}
