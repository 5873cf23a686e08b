package com.lanrilor.safetynet.online;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.RestrictTo;

import app.concurrent.TaskQueueManager;

import app.util.NetworkUtility;
import app.util.Logger;

import com.lanrilor.core.LanriLorDevice;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import androidx.annotation.WorkerThread;
import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.MalformedURLException;

/**
 * Base class for SafetyNet attestation.
 * The nonce is fetched from the server, the device is attested and the result is verified by the server.
 */
public abstract class SafetyNetAttestor {
    public static final String TAG = "SafetyNetAttestation";

    /**
     * The verification call that follows an attestation listener is queued under this key rather
     * than made inside the listener.
     */
    public static final String ONLINE_TASK_KEY = "SafetyNetOnlineAttestation";

    public Context context;
    public String serverUrl;
    public byte[] hmacToken;
    public byte[] nonce;
    public boolean playIntegritySupported;
    public Callback callback;

    /**
     * The listeners are created once per instance and are reused by every startAttestation call.
     */
    public OnSuccessListener<SafetyNetApi.AttestationResponse> successListener = this::onAttestationSuccess;

    public OnFailureListener failureListener = this::onAttestationFailure;

    /**
     * These values go to the server as ErrorCode in the verify request, so renumbering them
     * changes what is sent. NOT_COMPROMISED (-1) means no local error occurred.
     */
    public interface ErrorCode {
        int NOT_COMPROMISED = -1;
        int UNKNOWN_ERROR = 0;
        int NETWORK_ERROR = 1;
        int SERVICE_MISSING = 2;
        int SERVICE_DISABLED = 3;
        int SERVICE_INVALID = 4;
        int SERVICE_UPDATING = 5;
        int SERVICE_VERSION_UPDATE_REQUIRED = 6;
        int NONCE_FETCH_ERROR = 7;
        int ATTESTATION_ERROR = 8;
        int VERIFICATION_ERROR = 9;

        @Retention(RetentionPolicy.SOURCE)
        @interface ErrorCodeDef {
        }
    }

    /**
     * Callback that is invoked by attestors after a check is performed.
     */
    public interface Callback {
        /**
         * This callback is invoked when the device is found to be compromised.
         *
         * @param compromisedStatusCode Compromised status code that identifies the type of compromise.
         */
        void onCompromised(int compromisedStatusCode);

        /**
         * This callback is invoked when the check finishes without a reported compromise, or when it fails.
         *
         * @param errorCode The result of the check. This can be -1 which means no compromise was detected
         *                  or an error code that indicates an error occurred
         */
        void onCheckComplete(int errorCode);
    }

    /**
     * SafetyNetAttestor constructor
     *
     * @param context       The application {@link Context}
     * @param serverUrl     URL of the server
     * @param hmacToken     HMAC token needed to send messages to server
     * @param callback      Callback for post-attestation. This will be called when the check is complete.
     */
    public SafetyNetAttestor(@NonNull Context context, @NonNull String serverUrl, @NonNull byte[] hmacToken, @NonNull Callback callback) {
        super();
        this.context = context;
        this.serverUrl = serverUrl;
        this.hmacToken = hmacToken;
        this.callback = callback;
    }

    private void onAttestationSuccess(SafetyNetApi.AttestationResponse attestationResponse) {
        final String jwsResult = attestationResponse.getJwsResult();

        Logger.debug(TAG, "attestationResponse success! result=" + jwsResult);

        TaskQueueManager.getInstance().submitRunnable(ONLINE_TASK_KEY, () -> verifyJwsResult(jwsResult));
    }

    private void verifyJwsResult(String jwsResult) {
        // A non-null JWS is sent as the statement with NOT_COMPROMISED, and the server judges it.
        // A null JWS is sent as ATTESTATION_ERROR.
        int errorCode = jwsResult != null ? ErrorCode.NOT_COMPROMISED : ErrorCode.ATTESTATION_ERROR;
        verifyResponse(jwsResult, null, errorCode);
    }

    /**
     * An ApiException maps to ATTESTATION_ERROR and any other exception to UNKNOWN_ERROR. Either
     * way only the code is reported to the server.
     */
    private void onAttestationFailure(Exception exception) {
        Logger.debug(TAG, "mFailureListener failed " + exception);
        int errorCode = ErrorCode.UNKNOWN_ERROR;
        if (exception instanceof ApiException) {
            ApiException apiException = (ApiException) exception;
            String statusCode = CommonStatusCodes.getStatusCodeString(apiException.getStatusCode());
            Logger.error(TAG, "Google API Exception: " + statusCode);
            errorCode = ErrorCode.ATTESTATION_ERROR;
        } else {
            Logger.error(TAG, "ERROR! " + exception.getMessage());
        }
        // The code is copied into an effectively final local so the lambda can capture it.
        int finalErrorCode = errorCode;
        TaskQueueManager.getInstance().submitRunnable(ONLINE_TASK_KEY, () -> reportErrorCode(finalErrorCode));
    }

    private void reportErrorCode(int errorCode) {
        verifyResponse(null, null, errorCode);
    }

    /**
     * The flag is reset before the request so a failed fetch leaves it false. On any failure,
     * NONCE_FETCH_ERROR has already been sent through verifyResponse and the callback has fired
     * before null is returned. Success needs status 200 and a non-empty nonce.
     */
    @WorkerThread
    @Nullable
    public final byte[] fetchNonce() {
        playIntegritySupported = false;

        byte[] nonceBytes = null;

        try {
            GenerateNonceMessage generateNonceMessage = new GenerateNonceMessage(LanriLorDevice.getAwDeviceUid(context), context.getPackageName(), serverUrl, hmacToken);
            generateNonceMessage.send();
            if (generateNonceMessage.getResponseStatusCode() != 200 || TextUtils.isEmpty(generateNonceMessage.getNonce())) {
                Logger.error(TAG, "Couldn't fetch nonce from server " + generateNonceMessage.getErrorMessage());
                verifyResponse(null, null, ErrorCode.NONCE_FETCH_ERROR);
            } else {
                nonceBytes = generateNonceMessage.getNonce().getBytes("UTF8");
                playIntegritySupported = generateNonceMessage.isPlayIntegritySupported();
            }
        } catch (MalformedURLException | UnsupportedEncodingException e) {
            Logger.errorWithThrowable(TAG, "Exception in nonce generation", e);
            verifyResponse(null, null, ErrorCode.NONCE_FETCH_ERROR);
        }

        return nonceBytes;
    }

    /**
     * This maps ConnectionResult codes to ErrorCode. Any unlisted code, SUCCESS included, becomes
     * UNKNOWN_ERROR. attest calls it only for results other than SUCCESS.
     */
    public final int mapPlayServicesError(int errorCode) {
        switch (errorCode) {
            case ConnectionResult.SERVICE_MISSING:
                errorCode = SafetyNetAttestor.ErrorCode.SERVICE_MISSING;
                break;
            case ConnectionResult.SERVICE_UPDATING:
                errorCode = SafetyNetAttestor.ErrorCode.SERVICE_UPDATING;
                break;
            case ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED:
                errorCode = SafetyNetAttestor.ErrorCode.SERVICE_VERSION_UPDATE_REQUIRED;
                break;
            case ConnectionResult.SERVICE_DISABLED:
                errorCode = SafetyNetAttestor.ErrorCode.SERVICE_DISABLED;
                break;
            case ConnectionResult.SERVICE_INVALID:
                errorCode = SafetyNetAttestor.ErrorCode.SERVICE_INVALID;
                break;
            default:
                Logger.error(TAG, "Unknown error code " + errorCode);
                errorCode = SafetyNetAttestor.ErrorCode.UNKNOWN_ERROR;
                break;
        }
        return errorCode;
    }

    /**
     * Handles the nonce when the server reports Play Integrity support.
     *
     * @param nonce nonce fetched from the server
     */
    public abstract boolean handleNonce(byte[] nonce);

    /**
     * The branch taken depends on the flag set by fetchNonce. The Play Integrity branch ignores
     * handleNonce's return value, and nothing here calls verifyResponse or the callback for it. In
     * the other branch the result arrives later through successListener or failureListener.
     */
    @Keep
    @WorkerThread
    public void startAttestation(byte[] nonce, String safetyNetApiKey) {
        if (playIntegritySupported) {
            handleNonce(nonce);
        } else {
            //Google Play services available; send nonce for attestation
            Logger.info(TAG, "Begin SafetyNet Attestation");
            SafetyNet.getClient(context).attest(nonce, safetyNetApiKey).addOnSuccessListener(successListener).addOnFailureListener(failureListener);
        }
    }

    /**
     * Attest method. This executes the full flow to perform attestation - It invokes GenerateNonce
     * service, starts SafetyNet once nonce is generated, and invokes VerificationResponse service
     */
    @WorkerThread
    public void attest(@NonNull String safetyNetApiKey) {
        // State from an earlier run is cleared so a stale nonce or flag cannot carry over.
        nonce = null;
        playIntegritySupported = false;

        // With no network the callback is invoked directly and nothing is sent to the server.
        // Other failures are reported to the server through verifyResponse first.
        if (!NetworkUtility.isNetworkConnected(context)) {
            Logger.error(TAG, "Error while performing SafetyNet Attestation due to network connectivity");
            callback.onCheckComplete(ErrorCode.NETWORK_ERROR);
            return;
        }

        // Play services availability is checked before the nonce is fetched, even when the server
        // later reports Play Integrity support.
        int result = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context);
        if (result != ConnectionResult.SUCCESS) {
            // Google Play services is not available. generate error
            Logger.error(TAG, "Error with Google Play Service version");
            int errorCode = mapPlayServicesError(result);
            verifyResponse(null, null, errorCode);
            return;
        }

        //Google Play Service available
        //Get nonce
        Logger.info(TAG, "Generating nonce");

        //Get nonce from server
        nonce = fetchNonce();

        // A null nonce means fetchNonce has already reported NONCE_FETCH_ERROR and invoked the
        // callback, so returning avoids a second callback.
        if (nonce == null) {
            return;
        }

        startAttestation(nonce, safetyNetApiKey);
    }

    /**
     * The error code, if any, is sent to the server, and the callback then reflects the server's
     * answer rather than the code passed in. A 200 response gives onCompromised or
     * NOT_COMPROMISED. Any other status or a malformed URL gives VERIFICATION_ERROR.
     */
    @WorkerThread
    public void verifyResponse(@Nullable String attestationStatement, @Nullable String integrityToken, int errorCode) {
        try {
            Logger.info(TAG, "Verifying response");

            VerifyResponseMessage message = new VerifyResponseMessage(LanriLorDevice.getAwDeviceUid(context), context.getPackageName(), attestationStatement, integrityToken, errorCode, serverUrl, hmacToken);
            message.send();
            if (message.getResponseStatusCode() == 200) {
                //Success message from server
                if (message.isDeviceCompromised()) {
                    int compromisedStatusCode = message.getCompromisedStatusCode();
                    Logger.error(TAG, "Console reported device compromised with code = " + compromisedStatusCode);
                    callback.onCompromised(compromisedStatusCode);
                } else {
                    Logger.info(TAG, "Console reported device is not compromised");
                    // The incoming errorCode is overwritten here. A 200 response without a
                    // compromise reports NOT_COMPROMISED even when a local error code was sent.
                    errorCode = ErrorCode.NOT_COMPROMISED;
                    callback.onCheckComplete(errorCode);
                }
            } else {
                //Failure
                Logger.warn(TAG, "Couldn't verify response on server " + message.getErrorMessage());
                callback.onCheckComplete(ErrorCode.VERIFICATION_ERROR);
            }
        } catch (MalformedURLException e) {
            Logger.errorWithThrowable(TAG, "Malformed URL exception on response verification", e);
            callback.onCheckComplete(ErrorCode.VERIFICATION_ERROR);
        }
    }

    /**
     * Sets the Play Integrity flag; meant for tests.
     */
    @RestrictTo(RestrictTo.Scope.TESTS)
    @Keep
    public void setPlayIntegritySupported(boolean playIntegritySupported) {
        this.playIntegritySupported = playIntegritySupported;
    }
}
