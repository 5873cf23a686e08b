/*
 * Shares two identity strings kept in the SDK's secure preferences, on the main looper. It always
 * merges peer data. fetchLocalData sends both values, empty when unset, and applyPeerData stores
 * only the non-empty ones. Because applyPeerData returns true for any non-null bundle, the base
 * class relays each merged peer bundle on the other transport. The channel reports itself as not
 * persistent.
 */
package app.p2p;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;

import sdk.prefs.SdkContextHolder;

import java.util.concurrent.TimeUnit;

/**
 * Channel to share the analytics common identity between apps
 */
public class CommonIdChannel extends AbstractP2PChannel {

    public static final String CHANNEL_ID = "CommonIDChannel";
    public static final String ANALYTICS_CHANNEL_ID = "AnalyticsCommonIDChannel";

    /**
     * getId returns "CommonIDChannel", while getName returns the analytics id.
     */
    public static String defaultChannelId() {
        return CHANNEL_ID;
    }

    public CommonIdChannel(Context context) {
        super(context, Looper.getMainLooper());
    }

    public final SharedPreferences securePreferences() {
        return SdkContextHolder.getContext().getSecurePreferences();
    }

    @Override
    public boolean shouldMerge(Bundle remote, Bundle local) {
        return true;
    }

    @Override
    public String getId() {
        return defaultChannelId();
    }

    @Override
    public String getName() {
        return ANALYTICS_CHANNEL_ID;
    }

    @Override
    public Bundle fetchLocalData(int timeout, TimeUnit tu) {
        Bundle bundle = new Bundle();
        bundle.putString("Analytics Common Identity", securePreferences().getString("Analytics Common Identity", ""));
        bundle.putString("opdata_uuid", securePreferences().getString("opdata_uuid", ""));
        return bundle;
    }

    @Override
    public boolean applyPeerData(Bundle peerData) {
        if (peerData == null) {
            return false;
        }

        String anCommonId = peerData.getString("Analytics Common Identity", "");
        String newOpDataUUID = peerData.getString("opdata_uuid", "");

        // Apply it
        if (!anCommonId.isEmpty()) {
            securePreferences().edit().putString("Analytics Common Identity", anCommonId).apply();
        }
        if (!newOpDataUUID.isEmpty()) {
            securePreferences().edit().putString("opdata_uuid", newOpDataUUID).apply();
        }
        return true;
    }

    @Override
    public boolean isPersistent() {
        return false;
    }

}
