/*
 * Converts a ClientAppInfo to and from an Android Bundle using the KEY_ constants: three string
 * fields (package name, version, app path) and three int fields (requested action, eligible
 * action, state). toBundle writes under these keys and fromBundle reads the same keys back, so any
 * key change must be made in both places.
 */
package app.clientinfo;

import android.os.Bundle;

import com.lanrilor.sdk.ClientAppInfo;

public class ClientAppInfoBundles {

    public static final String TAG = "ClientAppInfoHelper";

    public static final String KEY_PACKAGE_NAME = "CL_PACKAGENAME";
    public static final String KEY_VERSION = "CL_VERSION";
    public static final String KEY_ELIGIBLE_ACTION = "CL_ELIGIBLE_ACTION";
    public static final String KEY_REQUESTED_ACTION = "CL_REQUESTED_ACTION";
    public static final String KEY_STATE = "CL_STATE";
    public static final String KEY_APP_PATH = "CL_APP_PATH";

    /**
     * Converts a ClientAppInfo into a Bundle form.
     */
    public static Bundle toBundle(ClientAppInfo info) {
        if (info == null) {
            // A null info gives the shared Bundle.EMPTY instance, not a new bundle, so callers
            // should not add to the result.
            return Bundle.EMPTY;
        }
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PACKAGE_NAME, info.getPackageName());
        bundle.putString(KEY_VERSION, info.getVersion());
        bundle.putString(KEY_APP_PATH, info.getAppPath());

        bundle.putInt(KEY_REQUESTED_ACTION, info.getRequestedAction());
        bundle.putInt(KEY_ELIGIBLE_ACTION, info.getEligibleAction());

        bundle.putInt(KEY_STATE, info.getState());
        return bundle;
    }

    /**
     * Reconstitutes a ClientAppInfo from Bundle form.
     */
    public static ClientAppInfo fromBundle(Bundle info) {
        if (info == null) {
            return null;
        }

        // Bundle returns 0 for a missing int key and null for a missing string key. Passing
        // Bundle.EMPTY therefore yields a ClientAppInfo of zeros and nulls rather than null. The
        // argument order here must follow the ClientAppInfo constructor: state, path, package,
        // version, requested, eligible.
        return new ClientAppInfo(info.getInt(KEY_STATE), info.getString(KEY_APP_PATH),
                                 info.getString(KEY_PACKAGE_NAME), info.getString(KEY_VERSION),
                                 info.getInt(KEY_REQUESTED_ACTION), info.getInt(KEY_ELIGIBLE_ACTION));
    }
}
