/*
 * Keeps the raw settings string in the SDK context's secure preferences under "appSettings". The
 * geofence and joined-value queries of the store contract always return null here.
 */
package sdk.config;

import android.content.Context;

import com.lanrilor.sdk.context.SDKContext;

import java.util.ArrayList;

import sdk.prefs.SdkContextHolder;

/**
 * Context specific settings store. Geofence areas and joined values are not supported here;
 * both getters return null.
 */

public class ContextSettingsStore extends BaseConfiguration implements SettingsStore {
    public ContextSettingsStore(Context context) {
        super(context);
    }

    @Override
    public ArrayList<Geofence> getGeofenceAreas() {
        return null;
    }

    @Override
    public void persist(String data) {
        // Writes are dropped silently while the SDK context is IDLE; otherwise commit writes
        // synchronously.
        if (SdkContextHolder.getContext().getState() != SDKContext.State.IDLE) {
            SdkContextHolder.getContext().getSecurePreferences().edit().putString("appSettings", data).commit();
        }
    }

    @Override
    public String getJoinedValues(String groupType, String startWithKeyString) {
        return null;
    }
}
