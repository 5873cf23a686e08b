/*
 * Holds a client application's state, the bit flags of actions it may take and the action it last
 * asked for, and sends such requests to the SDK service. takeAction checks the request against
 * eligibleAction, records it, turns this object into a Bundle and passes it with resultReceiver to
 * the service's performAppAction. The service answers through ClientInfoReceiver. On success it
 * copies the returned state and eligible flags back into this same object, clears requestedAction
 * and then tells the status listener. The receiver the constructor creates posts its callbacks to
 * the main looper.
 */
package com.lanrilor.sdk;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.ResultReceiver;

import app.clientinfo.BundleListener;
import app.clientinfo.ClientAppInfoBundles;

import androidx.annotation.IntRange;
import androidx.annotation.VisibleForTesting;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * State of a client application and the actions it may request from the SDK service.
 */
public class ClientAppInfo {

    public static final int RESULT_SUCCESS = 200;
    public static final int RESULT_FAILURE = 400;
    public static final String TAG = "ClientAppInfo";
    /**
     * A StatusCodes value such as STATE_REQUESTED (2); a successful result overwrites it with the
     * state the service returns.
     */
    public int state;

    /**
     * Bit set of ActionFlags the app may request; hasEligibleAction tests requests against it, and
     * a successful result replaces it.
     */
    public int eligibleAction;
    /**
     * Flags of the action last sent; takeAction sets it and a successful result resets it to 0.
     */
    public int requestedAction;
    public String packageName;
    public String appPath;
    public String version;
    /**
     * Set only by takeAction with a non-null listener or by setStatusListener; while it is null,
     * ClientInfoReceiver ignores every result.
     */
    public BundleListener statusListener = null;
    /**
     * Sent with each request so the service's answer comes back to this object.
     */
    public ResultReceiver resultReceiver;

    /**
     * These static accessors share their names with the instance ones and let the inner receiver
     * reach ClientAppInfo.this; the static setters return the value just assigned.
     */
    public static BundleListener getStatusListener(ClientAppInfo clientAppInfo) {
        return clientAppInfo.statusListener;
    }

    public static int setRequestedAction(ClientAppInfo clientAppInfo, int requestedAction) {
        return clientAppInfo.requestedAction = requestedAction;
    }

    public static int getState(ClientAppInfo clientAppInfo) {
        return clientAppInfo.state;
    }

    public static int setState(ClientAppInfo clientAppInfo, int state) {
        return clientAppInfo.state = state;
    }

    public static int getEligibleAction(ClientAppInfo clientAppInfo) {
        return clientAppInfo.eligibleAction;
    }

    public static int setEligibleAction(ClientAppInfo clientAppInfo, int eligibleAction) {
        return clientAppInfo.eligibleAction = eligibleAction;
    }

    public ClientAppInfo(int state, String appPath, String packageName, String version, int requestedAction, int eligibleAction) {
        this.state = state;
        this.appPath = appPath;
        this.packageName = packageName;
        this.version = version;
        this.requestedAction = requestedAction;
        this.eligibleAction = eligibleAction;
        // Each instance gets its own receiver bound to the main looper, so results are handled on
        // the main thread whichever thread called takeAction.
        this.resultReceiver = new ClientInfoReceiver(new Handler(Looper.getMainLooper()));
    }

    public ClientAppInfo(Context context, int state, String appPath, String packageName, String version) {
        // Starts with no requested and no eligible actions, so hasEligibleAction passes only 0
        // until setEligibleAction or a service result adds flags.
        this(state, appPath, packageName, version, 0, 0);
    }

    /**
     *<p>
     * Requests the given action if it is eligible, reporting its completion to the optional listener.
     *
     * @param actionRequested flags defined in the ActionFlags interface
     * @param listener An optional status listener that would receive bundles
     * @return the service's result, or false if the action is not eligible or could not be performed
     * @see com.lanrilor.sdk.ClientAppInfo.ActionFlags
     *
     */
    public boolean takeAction(int actionRequested, @Nullable final BundleListener listener) {

        // A request with any bit outside eligibleAction stops here and returns false without
        // contacting the service.
        if (hasEligibleAction(actionRequested)) {
            // Recorded before the call, so it stays set even when the service is missing or the
            // call fails.
            this.requestedAction = actionRequested;
            // A null listener keeps any earlier one, which then receives this request's result.
            if (listener != null) {
                this.statusListener = listener;
            }

            // toBundle receives this object with requestedAction already updated.
            final Bundle bundle = buildBundle();

            try {
                // An LanriLorSDKException is swallowed and reported as false.
                return performAction(bundle, listener);
            } catch (LanriLorSDKException e) {
                // the action could not be performed
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Only the exact same class counts, so an instance of a subclass never equals a plain
        // ClientAppInfo.
        if (o == null || getClass() != o.getClass()) return false;

        ClientAppInfo that = (ClientAppInfo) o;

        if (state != that.state) return false;
        if (eligibleAction != that.eligibleAction) return false;
        if (requestedAction != that.requestedAction) return false;
        if (!packageName.equals(that.packageName)) return false;
        if (appPath != null ? !appPath.equals(that.appPath) : that.appPath != null) return false;
        if (version != null ? !version.equals(that.version) : that.version != null) return false;
        if (statusListener != null ? !statusListener.equals(that.statusListener) : that.statusListener != null)
            return false;
        return resultReceiver != null ? resultReceiver.equals(that.resultReceiver) : that.resultReceiver == null;
    }

    @Override
    public int hashCode() {
        // Mixes the same eight fields that equals compares, in the same order, with the usual
        // multiplier 31, so equal objects hash alike.
        int result = state;
        result = 31 * result + eligibleAction;
        result = 31 * result + requestedAction;
        result = 31 * result + packageName.hashCode();
        result = 31 * result + (appPath != null ? appPath.hashCode() : 0);
        result = 31 * result + (version != null ? version.hashCode() : 0);
        result = 31 * result + (statusListener != null ? statusListener.hashCode() : 0);
        result = 31 * result + (resultReceiver != null ? resultReceiver.hashCode() : 0);
        return result;
    }


    /**
     * Returns whatever performAppAction returns; a null service gives false without an exception.
     */
    public final boolean performAction(Bundle bundle, BundleListener listener) throws LanriLorSDKException {
        boolean returnStatus;

        // getService can itself throw LanriLorSDKException, which passes out of this method to
        // takeAction.
        final ILanriLorSDKService intentService = getService();
        if (intentService == null) return false;

        try {
            // The status listener hears only from resultReceiver, never from this return value.
            returnStatus = intentService.performAppAction(bundle, resultReceiver);
        } catch (Exception e) {
            // Any failure of the remote call is turned into an LanriLorSDKException; if that call
            // returns instead, the result is false.
            SDKManager.throwAptLanriLorSDKException(
                    e, SDKStatusCode.SDK_RES_DEVICE_SERVICE_NOT_AVAILABLE);
            return false;
        }

        return returnStatus;
    }

    /**
     * Overridable for tests, so a fake service can replace the one SDKManager returns.
     */
    @VisibleForTesting
    public ILanriLorSDKService getService() throws LanriLorSDKException {
        return SDKManager.getLanriLorSDKServiceInstance();
    }

    public String getAppPath() {

        return this.appPath;

    }

    public int getEligibleAction() {

        return this.eligibleAction;

    }

    public String getPackageName() {

        return this.packageName;

    }

    public int getRequestedAction() {

        return this.requestedAction;

    }

    public ResultReceiver getResultReceiver() {

        return this.resultReceiver;

    }

    public int getState() {

        return this.state;

    }

    public BundleListener getStatusListener() {

        return this.statusListener;

    }

    public String getVersion() {

        return this.version;

    }


    /**
     * This method will return true if all bits of the given action are eligible.
     *
     * @return true if the given action is eligible, false otherwise.
     */
    public boolean hasEligibleAction(int action) {

        // Masks the request with the eligible bits. With eligibleAction 0b101 (5), action 4 gives
        // 5 & 4 = 4 and passes, while action 6 gives 5 & 6 = 4 and fails. An action of 0 always
        // passes.
        return action == (this.eligibleAction & action);

    }

    /**
     * This method is a convenience method that will return false if there is no second action.
     *
     * @return true if there is a "second" action. False if there is no "second" action available.
     */
    public boolean canRequestSecondAction() {

        // The "second" action type is represented by the value 2
        return (hasEligibleAction(ActionFlags.FLAG_SECOND));

    }

    public void setEligibleAction(int eligibleAction) {

        this.eligibleAction = eligibleAction;

    }

    public void setPackageName(String packageName) {

        this.packageName = packageName;

    }

    public void setRequestedAction(int requestedAction) {

        this.requestedAction = requestedAction;

    }

    public void setResultReceiver(ResultReceiver resultReceiver) {

        this.resultReceiver = resultReceiver;

    }

    public void setState(int state) {

        this.state = state;

    }

    public void setStatusListener(BundleListener statusListener) {

        this.statusListener = statusListener;

    }

    public void setVersion(String version) {

        this.version = version;

    }

    public void setAppPath(String appPath) {
        this.appPath = appPath;
    }

    /**
     * Serialized form sent to the service; ClientInfoReceiver reads replies back with
     * ClientAppInfoBundles.fromBundle.
     */
    @VisibleForTesting
    public Bundle buildBundle() {
        return ClientAppInfoBundles.toBundle(this);
    }

    @Override
    public String toString() {
        return "ClientAppInfo{" +
                "state=" + state +
                ", eligibleAction=" + eligibleAction +
                ", requestedAction=" + requestedAction +
                ", packageName='" + packageName + '\'' +
                ", appPath='" + appPath + '\'' +
                ", version='" + version + '\'' +
                ", statusListener=" + statusListener +
                ", resultReceiver=" + resultReceiver +
                '}';
    }

    /**
     * Single-bit flags that can be ORed together: FLAG_ALL (7) is FIRST | SECOND | THIRD, that is
     * 1 | 2 | 4.
     */
    public interface ActionFlags {

        int FLAG_NONE = 0b0000000000000000;
        int FLAG_FIRST = 0b0000000000000001;
        int FLAG_SECOND = 0b0000000000000010;
        int FLAG_THIRD = 0b0000000000000100;
        int FLAG_ALL = 0b0000000000000111;

        /**
         * A source-only marker that lets lint check that an int argument lies between 0 and 7.
         */
        @IntRange(from = FLAG_NONE, to = FLAG_ALL)
        @Retention(value = RetentionPolicy.SOURCE)
        @interface ActionFlag {
        }
    }

    /**
     * Values for the state field, from -1 (unknown) to 5 (failed).
     */
    public interface StatusCodes {

        int STATE_UNKNOWN = -1;
        int STATE_INITIAL = 0;
        int STATE_ELIGIBLE = 1;
        int STATE_REQUESTED = 2;
        int STATE_ACTIVE = 3;
        int STATE_DONE = 4;
        int STATE_FAILED = 5;

        @Retention(value = RetentionPolicy.SOURCE)
        @interface StatusCode {
        }
    }

    /**
     * An inner class, not a static one, so each receiver writes back into the ClientAppInfo that
     * created it.
     */
    public class ClientInfoReceiver extends ResultReceiver {

        public ClientInfoReceiver(Handler handler) {
            super(handler);
        }

        /**
         * If fromBundle gives null, this object stays unchanged, including its requestedAction.
         */
        public final void handleResultBundle(Bundle result) {
            ClientAppInfo clientAppInfo = ClientAppInfoBundles.fromBundle(result);
            if (clientAppInfo != null) {
                setRequestedAction(ClientAppInfo.this, 0);
                setState(ClientAppInfo.this, getState(clientAppInfo));
                setEligibleAction(ClientAppInfo.this, getEligibleAction(clientAppInfo));
            }
        }

        @Override
        public void onReceiveResult(int resultCode, Bundle result) {
            super.onReceiveResult(resultCode, result);

            // Without a status listener nothing happens, so the returned state is not copied
            // either.
            if (getStatusListener(ClientAppInfo.this) != null) {

                // On 200 the fields are refreshed before the listener sees the bundle, so the
                // listener can read the new state from this object.
                if (resultCode == RESULT_SUCCESS) {
                    handleResultBundle(result);
                    getStatusListener(ClientAppInfo.this).onBundleReceived(result);
                }

                // A failure goes to onBundleSent rather than onBundleReceived and leaves every
                // field as it was, including requestedAction; any other result code is ignored.
                if (resultCode == RESULT_FAILURE) {
                    getStatusListener(ClientAppInfo.this).onBundleSent(result);
                }
            }
        }
    }
}
