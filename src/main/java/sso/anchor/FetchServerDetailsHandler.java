/*
 * A handler chain step that copies server and enrollment details from the anchor app into the SDK
 * data model, then settles the authentication mode. It skips the anchor app only when the model is
 * already standAlone and has a server URL. Otherwise it requests an SDKManager: onSuccess
 * normalizes the server URL, copies the group id, username and user id, and maps the SSO status to
 * sso, ssoDisabled or a standalone fallback. The fallback goes on in standAlone mode when allowed
 * and otherwise reports SDK_NO_ANCHOR_APP_FAILED; a failed manager request takes the same
 * fallback.
 */
package sso.anchor;

import android.text.TextUtils;

import app.handlers.SdkBaseHandler;

import app.util.Logger;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKManager;
import com.lanrilor.sdk.SDKStatusCode;
import com.lanrilor.sdk.SsoSessionReturnCode;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import login.chain.ManagedAppChain;

public class FetchServerDetailsHandler extends SdkBaseHandler implements SDKContextListeners.Callback {

    public static final String LOG_TAG = "FetchSrvDetailsAnchor";
    public static final String HTTPS_PREFIX = "https://";
    public static final String HTTP_PREFIX = "http://";

    public ManagedAppChain.ChainCollector collector;
    public SDKContextListeners.Callback callBack;
    public SDKDataModel sdkDataModel;
    public boolean standAloneAllowed;

    public FetchServerDetailsHandler(
            ManagedAppChain.ChainCollector chainCollector,
            SDKContextListeners.Callback callback,
            boolean isStandaloneAllowed
    ) {
        collector = chainCollector;
        standAloneAllowed = isStandaloneAllowed;
        callBack = callback;
    }

    @Override
    public void handle(SDKDataModel dataModel) {
        sdkDataModel = dataModel;
        reportProgress(sdkDataModel);

        // The local name aside, this is the authentication mode. Both checks must hold to skip, so
        // a standAlone model without a server URL still contacts the anchor app.
        String deviceId = sdkDataModel.getAuthenticationMode();
        boolean isStandAlone = "standAlone".equals(deviceId);
        boolean serverUrlExists = !TextUtils.isEmpty(sdkDataModel.getServerUrl());
        if (isStandAlone && serverUrlExists) {
            handleNextHandler(sdkDataModel);
        } else {
            Logger.verbose(LOG_TAG, "SITHInitializing anchor app");
            mSdkContextHelper.requestSdkManager(0, this, collector.getContext());
        }
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        SDKManager sdkManager = (SDKManager) data;

        String serverUrl;
        try {
            serverUrl = sdkManager.getServerName();
            int serverPort = sdkManager.getServerPort();

            if (!TextUtils.isEmpty(serverUrl)) {
                // Example: the name " Host " with port 8443 is lower-cased and trimmed to host,
                // gets the https prefix because it has no scheme, and ends with :8443. Ports 443,
                // 80, 0 or below add nothing.
                serverUrl = serverUrl.toLowerCase().trim();

                if (!(serverUrl.startsWith(HTTPS_PREFIX) || serverUrl.startsWith(HTTP_PREFIX))) {
                    serverUrl = HTTPS_PREFIX + serverUrl;
                }

                if (serverPort > 0 && serverPort != 443 && serverPort != 80) {
                    serverUrl += ":" + serverPort;
                }

                sdkDataModel.setServerUrl(serverUrl);
                // The source becomes ANCHOR only when a non-empty name arrived; an empty name
                // leaves both the URL and the source unchanged.
                sdkDataModel.setServerSource(SDKDataModel.ServerSource.ANCHOR);
            }

            // The local names aside, the group id becomes the model's group id and the device UUID
            // its username. Each is written only when non-empty, so existing values survive empty
            // results.
            String passcodeSalt = sdkManager.getGroupId();
            String clientId = sdkManager.getSecureAppInfo().getDeviceUuid();

            if (!TextUtils.isEmpty(passcodeSalt)) {
                sdkDataModel.setGroupId(passcodeSalt);
            }

            if (!TextUtils.isEmpty(clientId)) {
                sdkDataModel.setUsername(clientId);
            }

            try {
                String userId = sdkManager.getSecureAppInfo().getEnrollmentToken();
                // The enrollment token is parsed as a long user id. A non-numeric or null token
                // throws NumberFormatException, which is logged, and the fields already copied
                // stay in place.
                long passcodeSetTime = Long.parseLong(userId);
                sdkDataModel.setUserId(passcodeSetTime);
            } catch (NumberFormatException nex) {
                Logger.error(LOG_TAG, "Login: NumberFormatException for user id.");
            }

            Logger.debug(LOG_TAG, "Login: server details fetch successfully from anchor app.");
        } catch (LanriLorSDKException e) {
            Logger.error(LOG_TAG, "Login: error retrieving the data");
        }

        Logger.verbose(LOG_TAG, "SITHSuccessfully connected to anchor app");
        handleSsoStatus(sdkManager);
    }

    public final void handleSsoStatus(SDKManager sdkManager) {
        SsoSessionReturnCode sdkSsoStatus = sdkManager.getSSOStatus();
        Logger.debug(LOG_TAG, "Login: resolve SSO mode, result code is: " + sdkSsoStatus);

        // Statuses other than the five listed reach handleNextHandler with the mode unchanged.
        switch (sdkSsoStatus) {
            case SUCCESS: {
                sdkDataModel.setAuthenticationMode("sso");
                break;
            }
            case SSO_MODE_DISABLED: {
                sdkDataModel.setAuthenticationMode("ssoDisabled");
                Logger.verbose(LOG_TAG, "SITHSSO mode resolved to disabled");
                break;
            }
            case FAIL:
            case BROKER_APP_NOT_ENROLLED:
            case BROKER_APP_NOT_AVAILABLE: {
                // Returns because fallbackToStandAlone already continues the chain or reports
                // failure; falling through would call the next handler a second time.
                fallbackToStandAlone();
                return;
            }
        }

        handleNextHandler(sdkDataModel);
    }

    public final void fallbackToStandAlone() {
        if (standAloneAllowed) {
            Logger.verbose(LOG_TAG, "SITHProceeding in standalone mode");
            sdkDataModel.setAuthenticationMode("standAlone");
            handleNextHandler(sdkDataModel);
        } else {
            callBack.onFailed(new LanriLorSDKException(SDKStatusCode.SDK_NO_ANCHOR_APP_FAILED));
        }
    }

    @Override
    public void onFailed(LanriLorSDKException exception) {
        // A failed manager request is treated like an unavailable anchor app, and its exception is
        // not passed on.
        fallbackToStandAlone();
    }
}
