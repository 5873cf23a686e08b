/*
 * Declares the session part of the beacon contract: setup with an Android Context, the security
 * state, and setters for beacon time, status and server URL.
 */
package app.beacon;

import android.content.Context;

import com.lanrilor.bizlib.beacon.BeaconResponseStatusCode;

import app.network.ConnectionUrl;

public interface BeaconSession {
    void initialize(Context context);

    ConnectionUrl getSecurityState();

    void setBeaconTime(long time);

    void setBeaconStatus(BeaconResponseStatusCode beaconStatusCode);

    void setServerUrl(String url);
}
