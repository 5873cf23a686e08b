/*
 * Callbacks for the outcome of a geofencing check; every one except onGeofenceInside also receives
 * the activity that started the check.
 */
package geofencing;

import android.app.Activity;

import com.lanrilor.geofencing.GeofencingErrorType;

public interface GeofencingListener
{
    void onError(Activity activity, GeofencingErrorType error);

    void onPermissionRequired(Activity activity);

    void onFailure(Activity activity, GeofencingErrorType failure);

    void onGeofenceInside();

    void onSettingsRequired(Activity activity);
}
