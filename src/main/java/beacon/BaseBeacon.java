/*
 * Assembles one beacon check-in message as a JSON string. Subclasses supply the device, platform,
 * request, app and extra sections, plus the location and app version, through abstract or
 * overridable hooks. buildPayload calls these hooks in a fixed order between its own common fields
 * and wraps the result under a single payLoad key. Values set by the constructors (IDs, root
 * status, GPS flag, IP address) are read at build time, and the IP address is fetched again only
 * after requestIpRefresh has been called.
 */
package beacon;

import android.content.Context;
import android.location.Location;
import android.os.Build;

import com.lanrilor.core.LanriLorDevice;

import androidx.annotation.WorkerThread;

import app.beacon.BeaconConfig;
import app.beacon.ServerSettings;
import app.gallevia.GalleVia;
import app.util.Logger;
import app.util.NetworkUtility;

import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseBeacon {
    public static final String LOG_TAG = "b";

    // Keys for all fields contained within a beacon message
    public static final String KEY_BUNDLE_ID = "BundleId";
    public static final String KEY_FRIENDLY_NAME = "FriendlyName";
    public static final String KEY_NAME = "Name";
    public static final String KEY_MODEL = "Model";
    public static final String KEY_DEVICE_TYPE = "DeviceType";
    public static final String KEY_DEVICE_IDENTIFIER = "DeviceIdentifier";
    public static final String KEY_TRANSACTION_IDENTIFIER = "TransactionIdentifier";
    public static final String KEY_OS_VERSION = "OsVersion";
    public static final String KEY_IP_ADDRESS = "IpAddress";
    public static final String KEY_AW_VERSION = "AWVersion";
    public static final String KEY_SERIAL_NUMBER = "SerialNumber";
    public static final String KEY_PAYLOAD = "payLoad";

    public static final String KEY_GPS_DATA = "GPSData";
    public static final String KEY_LATITUDE = "Latitude";
    public static final String KEY_LONGITUDE = "Longitude";
    public static final String KEY_SAMPLE_TIME = "SampleTime";
    public static final String KEY_ALTITUDE = "Altitude";
    public static final String KEY_SPEED = "Speed";
    public static final String KEY_HEADING = "Heading";
    public static final String KEY_MAGNETIC_VARIATION = "MagneticVariation";
    public static final String KEY_FIX_QUALITY = "FixQuality";
    public static final String KEY_FIX_TYPE = "FixType";
    public static final String KEY_SELECTION_TYPE = "SelectionType";
    public static final String KEY_IS_COMPROMISED = "IsCompromised";
    public static final String KEY_COMPROMISED_STATUS_CODES = "CompromisedStatusCodes";

    // Device identifying information
    public final String clientId;
    public final String certificate;
    public final String deviceUdid;
    /**
     * Defaults to empty so FriendlyName is always written, even when nothing sets a name.
     */
    public String friendlyName = "";
    public final String awVersion;
    public String ipAddress;
    public final String serialNumber;

    // Data for which to build the message
    public String isCompromised;
    public List<Integer> rootCheckErrors;
    /**
     * Set by requestIpRefresh and cleared only at the end of a successful buildPayload, so a build
     * that fails with a JSONException leaves the refresh pending for the next one.
     */
    public boolean ipRefreshRequested;

    /**
     * Gates putLocation; only the three-argument constructor can set it to true, from the config's
     * registration flag.
     */
    public final boolean gpsEnabled;
    public final Context context;

    @WorkerThread
    public BaseBeacon(Context context) {

        // Assigned before getAppName runs, because subclass implementations such as TokenBeacon's
        // read context from inside this superclass constructor.
        this.context = context;
        this.clientId = null;
        this.certificate = null;
        this.deviceUdid = null;
        this.awVersion = getAppName();

        // With GPS off, beacons made by this constructor never carry GPSData.
        this.gpsEnabled = false;
        initRootStatus();

        this.serialNumber = null;
        // Calls the overridable isIpAddressEnabled during construction, so a subclass that returns
        // false leaves ipAddress null and keeps IpAddress out of the message.
        this.ipAddress = fetchIpAddress(context);

    }

    @WorkerThread
    public BaseBeacon(Context context, BeaconConfig beaconConfig) {

        this.context = context;
        this.clientId = beaconConfig.getServerHost();
        this.certificate = null;
        this.deviceUdid = null;
        this.awVersion = getAppName();

        this.gpsEnabled = false;
        initRootStatus();

        this.serialNumber = null;
        this.ipAddress = fetchIpAddress(context);

    }

    @WorkerThread
    public BaseBeacon(Context context, BeaconConfig beaconConfig,
               ServerSettings serverSettings) {

        this.context = context;
        this.clientId = beaconConfig.getServerHost();
        this.certificate = beaconConfig.getDeviceId();
        this.deviceUdid = beaconConfig.getAccountId();
        this.awVersion = getAppName();

        this.gpsEnabled = beaconConfig.isBeaconRegistered();
        isCompromised = String.valueOf(serverSettings.isDebugEnabled());

        this.serialNumber = serverSettings.getPath();
        this.ipAddress = fetchIpAddress(context);

    }

    public abstract void putRequestFields(JSONObject beacon) throws JSONException;
    /**
     * buildPayload calls this after the request and app sections, so these two keys replace any
     * same-named entries a subclass hook wrote earlier.
     */
    public void putComplianceFields(JSONObject beacon) throws JSONException {
        beacon.put(KEY_IS_COMPROMISED, isCompromised);
        beacon.put(KEY_COMPROMISED_STATUS_CODES, new JSONArray(rootCheckErrors));
    }

    public abstract void putDeviceDetails(JSONObject beacon) throws JSONException;


    abstract public void putAppDetails(JSONObject beacon) throws JSONException;
    abstract public void putPlatformFields(JSONObject beacon) throws JSONException;
    /**
     * Optional beacon data that only some beacons need. By default it is a no-op.
     */
    public void putExtraFields(JSONObject beacon) throws JSONException {
        // No-op be default
    }

    public boolean isIpAddressEnabled() {
        return true;
    }

    public void putLocation(Location location, JSONObject beacon) {
        // Both checks are needed: GPS disabled or a null location leaves the beacon with no
        // GPSData key at all rather than an empty object.
        if (gpsEnabled && location != null) {
            JSONObject gpsData = new JSONObject();

            try {
                gpsData.put(KEY_LATITUDE, location.getLatitude());
                gpsData.put(KEY_LONGITUDE, location.getLongitude());

                gpsData.put(KEY_SAMPLE_TIME, location.getTime());
                gpsData.put(KEY_ALTITUDE, location.getAltitude());
                gpsData.put(KEY_SPEED, location.getSpeed());
                gpsData.put(KEY_HEADING, location.getBearing());
                // MagneticVariation is always sent as 0, and FixType and SelectionType as 1,
                // whatever the location holds.
                gpsData.put(KEY_MAGNETIC_VARIATION, 0);

                gpsData.put(KEY_FIX_QUALITY, location.getAccuracy());
                gpsData.put(KEY_FIX_TYPE, 1);
                gpsData.put(KEY_SELECTION_TYPE, 1);

                // Attached last, so a JSONException on any earlier put leaves the beacon without
                // GPSData instead of with a partial object; the error is logged and not rethrown.
                beacon.put(KEY_GPS_DATA, gpsData);
            } catch (JSONException e) {
                Logger.errorNoTagWithThrowable("Exception", e);
            }
        }
    }

    public abstract Location getLocation();
    public abstract String getAppName();


    @WorkerThread
    public String buildPayload() {
        // Stays null, and is what the caller receives, if any put below throws a JSONException.
        String beaconPayload = null;

        try {

            JSONObject beacon = new JSONObject();
            // Hook sections and fixed fields share one object, and JSONObject.put replaces
            // existing keys, so a later write wins. For example, a subclass key named Model set in
            // putAppDetails is overwritten by the Build.MODEL value further down.
            putDeviceDetails(beacon);
            beacon.put(KEY_FRIENDLY_NAME, friendlyName);

            // Example: brand "BrandA" and model "M1" give Name "BrandA M1", while the Model key
            // gets only "M1".
            String deviceModel = Build.BRAND + ' ' + Build.MODEL;
            beacon.put(KEY_NAME, deviceModel);

            beacon.put(KEY_DEVICE_TYPE, 5);

            String beaconUid = LanriLorDevice.getAwDeviceUid(context);
            Logger.info(LOG_TAG, "beaconUid leangth = " + beaconUid.length());
            beacon.put(KEY_DEVICE_IDENTIFIER, beaconUid);
            // A fresh random UUID on each call, so two payloads built from the same beacon carry
            // different transaction identifiers.
            beacon.put(KEY_TRANSACTION_IDENTIFIER, UUID.randomUUID().toString());

            putPlatformFields(beacon);

            putRequestFields(beacon);
            putAppDetails(beacon);

            beacon.put(KEY_MODEL, Build.MODEL);

            beacon.put(KEY_OS_VERSION, LanriLorDevice.getReleaseVersion());

            putComplianceFields(beacon);

            // The address is read again only when a refresh was requested; otherwise the value
            // captured at construction is reused.
            if (ipRefreshRequested) {
                ipAddress = fetchIpAddress(context);
            }

            // Null when IP reporting is disabled or no address was found, and in that case the key
            // is omitted.
            if (ipAddress != null) {
                beacon.put(KEY_IP_ADDRESS, ipAddress);
            }

            beacon.put(KEY_AW_VERSION, awVersion);

            putExtraFields(beacon);
            // Includes any and all fields specific to this beacon implementation.

            // Only put the GPS location data in if GPS is enabled
            putLocation(getLocation(), beacon);

            // Null from the first two constructors, so only beacons built with server settings
            // send SerialNumber.
            if (serialNumber != null) {
                beacon.put(KEY_SERIAL_NUMBER, serialNumber);
            }

            JSONObject payload = new JSONObject();

            // The whole message sits one level down, as {"payLoad": {beacon fields}}.
            payload.put(KEY_PAYLOAD, beacon);
            beaconPayload = payload.toString();

            if (GalleVia.isDebuggable()) {
                Logger.debug(LOG_TAG, "Beacon Message:" + beaconPayload);
            }
            ipRefreshRequested = false;

        } catch (JSONException e) {
            Logger.errorWithThrowable(LOG_TAG, "Error in building beacon payload.", e);
        }
        return beaconPayload;
    }

    /**
     * Final, so subclasses control IP reporting only through isIpAddressEnabled; returns null when
     * that method returns false.
     */
    public final String fetchIpAddress(Context context) {
        String ipAddress = null;
        if (isIpAddressEnabled()) {
            ipAddress = NetworkUtility.getCurrentIpAddress(context);
        }
        return ipAddress;
    }


    @WorkerThread
    public final void initRootStatus() {
        this.rootCheckErrors = LanriLorDevice.rootCheckErrorCodes();
        // Any returned error code marks the device compromised, and an empty list gives "false";
        // the codes themselves go out as CompromisedStatusCodes in putComplianceFields.
        isCompromised = rootCheckErrors.isEmpty() ? "false" : "true";
    }

    public void requestIpRefresh() {
        // Takes effect on the next buildPayload, which fetches the address again and then clears
        // the flag.
        ipRefreshRequested = true;
    }

    public boolean isIpRefreshPending() {
        return ipRefreshRequested;
    }

    /**
     * Queries the device check directly on each call; it neither reads nor updates isCompromised
     * or rootCheckErrors.
     */
    public boolean isRooted(Context context) {
        return LanriLorDevice.isRooted(context);
    }
}
