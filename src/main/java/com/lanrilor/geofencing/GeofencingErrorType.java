package com.lanrilor.geofencing;

/**
 * Why a geofencing check could not place the device: too many failed fixes, location services
 * off, no location fix, or no location permission.
 */
public enum GeofencingErrorType {
    GEOFENCING_LIMIT_ERROR,
    GPS_NETWORK_DISABLED_ERROR,
    GEOFENCING_FIX_ERROR,
    LOCATION_PERMISSION_ERROR
}
