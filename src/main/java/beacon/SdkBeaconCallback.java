/*
 * Session callbacks for the SDK that keep beacon results in the shared preferences of the SDK
 * context holder: the server's version string, the time of the last accepted beacon, and a reset
 * of the secure channel URL on re-initialization. It also builds the connection URL whose path
 * points at the beacon check-in operation.
 */
package beacon;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrilor.bizlib.beacon.BeaconResponseStatusCode;

import app.beacon.BeaconSession;
import app.network.ConnectionUrl;
import app.util.Logger;
import app.util.SettingsHelper;

import sdk.prefs.SdkContextHolder;

public class SdkBeaconCallback implements BeaconSession {

    public static final String LOG_TAG = "SdkBeaconImpl";

    public static final String BEACON_PATH = "/DeviceServices/airwatchbeacon.svc";
    public static final String BEACON_OPERATION = "checkin";

    @Override
    public void setBeaconStatus(BeaconResponseStatusCode responseStatusCode) {
        Logger.debug(LOG_TAG, "Beacon response status code: " + responseStatusCode.name());
    }

    @Override
    public void setBeaconTime(long receivedOn) {
        // Set the last beacon received time
        SdkContextHolder.getContext().getSharedPreferences().edit().putLong("beaconReceivedOn", receivedOn).commit();
    }

    @Override
    public void setServerUrl(String serverUrl) {
        // Receives the shortened console version from BeaconSender, not a URL, and stores it under
        // console_version; commit writes synchronously.
        SdkContextHolder.getContext().getSharedPreferences().edit().putString("console_version", serverUrl).commit();
    }

    @Override
    public void initialize(final Context context) {
        // Reset the secure channel URL
        SdkContextHolder.getContext().getSharedPreferences().edit().putString("secure_channel_url", "").commit();
        // The URL is blanked first so setup starts from an empty value; a failed setup is only
        // logged.
        SettingsHelper settingsHelper = new SettingsHelper();
        if(!settingsHelper.setupSecureChannel(context).isSuccess()) {
            Logger.errorNoTag("Error setting up secure channel");
        }
    }

    @Override
    public ConnectionUrl getSecurityState() {
        SettingsHelper settingsHelper = new SettingsHelper();
        ConnectionUrl connectionUrl = settingsHelper.createConnectionUrl();
        SharedPreferences prefs = SdkContextHolder.getContext().getSharedPreferences();
        // Both parts come from preferences with defaults and are trimmed; with the defaults, the
        // path is BEACON_PATH followed by "/checkin".
        String path = prefs.getString("beaconAppPath", BEACON_PATH).trim() + '/' +prefs.getString("beaconOperationName", BEACON_OPERATION).trim();
        connectionUrl.setPath(path);
        return connectionUrl;
    }
}
