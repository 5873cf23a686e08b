/*
 * Beacon whose message content comes from a caller-supplied map of static string tokens, plus the
 * app's package name and version name. It uses the context-only base constructor, so it sends no
 * GPS data or serial number, and its root status comes from the device check.
 */
package beacon;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.PackageUtils;

/**
 * ********************************************************
 * Token beacon
 * <p>
 * A beacon built using static tokens.
 */
public class TokenBeacon extends BaseBeacon {

    public Map<String, String> extraFields;

    public TokenBeacon(Context context, @Nullable Map<String, String> beaconTokens){
        super(context);
        // Assigned after the super constructor, so it is still null while that constructor calls
        // getAppName; nothing there reads it.
        this.extraFields = beaconTokens;
    }

    @Override
    public void putRequestFields(JSONObject beacon) throws JSONException {
        // nothing to add here.
    }

    @Override
    public void putDeviceDetails(JSONObject beacon) throws JSONException {
    }

    @Override
    public void putAppDetails(JSONObject beacon) throws JSONException {
        // add static key/value pairs to the beacon
        if(extraFields != null){
            Iterator<Map.Entry<String, String>> tokenList = extraFields.entrySet().iterator();
            while (tokenList.hasNext()) {
                Map.Entry<String, String> token = tokenList.next();
                // Entries with a null or empty key or value are skipped. Keys written here can be
                // overwritten by fields buildPayload adds later, such as Model, OsVersion,
                // AWVersion or BundleId.
                if(!TextUtils.isEmpty(token.getKey()) && !TextUtils.isEmpty(token.getValue())){
                    beacon.put(token.getKey(), token.getValue());
                }
            }
        }
    }

    @Override
    public void putPlatformFields(JSONObject beacon) throws JSONException {
    }


    @Override
    public void putExtraFields(JSONObject beacon) throws JSONException {
        beacon.put(KEY_BUNDLE_ID, context.getPackageName());
    }

    @Override
    public String getAppName() {
        // The result becomes awVersion in the base constructor; an empty or missing version name
        // is sent as "Unknown".
        String version =  PackageUtils.getAppVersionName(context, context.getPackageName());
        if(TextUtils.isEmpty(version))
            version = "Unknown";

        return version;
    }

    @Override
    public Location getLocation() {
        // Always null, so putLocation never adds GPSData for this beacon.
        return null;
    }


}
