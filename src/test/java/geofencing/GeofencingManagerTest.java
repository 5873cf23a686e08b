/*
 * Tests which error the geofencing check reports, depending on location provider state. The test
 * grants fine location permission, gives the manager an activity, and collects only onError calls.
 * It then runs the check twice with the same arguments: once with GPS and network both off, and
 * once with GPS on but no location available. The errors must arrive in that order.
 */
package geofencing;

// The geofence check's errors: location services off, or on with no fix yet.

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.LocationManager;

import com.lanrilor.geofencing.GeofencingErrorType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GeofencingManagerTest {

    @Test
    public void disabledProvidersAndAMissingFixReportTheirOwnErrors() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // With the permission granted, the check goes past the permission step to the provider
        // state.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        List<GeofencingErrorType> errors = new ArrayList<>();
        GeofencingManager manager = new GeofencingManager();
        // The manager reads its activity through this weak reference, which is set directly here.
        manager.activityRef = new WeakReference<>(activity);
        manager.setListener(new GeofencingListener() {
            @Override public void onError(Activity a, GeofencingErrorType error) { errors.add(error); }
            @Override public void onPermissionRequired(Activity a) { }
            @Override public void onFailure(Activity a, GeofencingErrorType failure) { }
            @Override public void onGeofenceInside() { }
            @Override public void onSettingsRequired(Activity a) { }
        });

        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        // With both providers disabled the check reports GPS_NETWORK_DISABLED_ERROR.
        manager.checkGeofencing(true, activity, false);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // GPS is now on but the shadow has no location, so the second error is
        // GEOFENCING_FIX_ERROR.
        manager.checkGeofencing(true, activity, false);

        assertEquals(List.of(GeofencingErrorType.GPS_NETWORK_DISABLED_ERROR, GeofencingErrorType.GEOFENCING_FIX_ERROR), errors);
    }
}
