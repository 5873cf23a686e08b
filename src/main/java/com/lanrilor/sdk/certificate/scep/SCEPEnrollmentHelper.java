/*
 * Runs one SCEP enrollment or poll through SCEPEnrollmentSWIGWrapper and records the outcome by
 * acting as the wrapper's status listener. enroll and poll each create a new wrapper with this
 * helper as the listener. The onFailure, onPending and onSuccess callbacks store the error, the
 * pending info or the key store, and set the matching status. Callers read the result through the
 * getters once a callback has fired; the status stays null until then, and values from earlier
 * runs are not cleared.
 */
package com.lanrilor.sdk.certificate.scep;

import com.lanrilor.sdk.certificate.scep.logging.SCEPLog;

import androidx.annotation.VisibleForTesting;
import androidx.annotation.WorkerThread;
import androidx.annotation.Nullable;

import java.util.List;

/** Class that enrolls
 * credentials to keychain
 */
public class SCEPEnrollmentHelper implements SCEPEnrollmentStatusListener {

    private static final String TAG = "SCEPEnrollmentHelper";

    private SCEPEnrollmentStatus enrollmentStatus;
    private SCEPError scepError;
    private SCEPKeyStore scepKeyStore;
    private SCEPPendingInfo pendingInfo;
    private SCEPEnrollmentSWIGWrapper scepEnrollmentWrapper;

    public SCEPEnrollmentHelper() {
        SCEPLog.d(TAG, "SCEP Library version: development.77-SNAPSHOT");
    }

    /** Enrolls credentials to keychain
     * @param data credentials
     * @param password password for keychain
     */
    @WorkerThread
    public void enroll(SCEPEnrollmentDataModel data, char[] password) {
        // A new wrapper replaces any earlier one, including one set through
        // setSCEPEnrollmentWrapper, so enroll and poll never use an injected wrapper.
        scepEnrollmentWrapper = new SCEPEnrollmentSWIGWrapper(data, this, password);
        scepEnrollmentWrapper.enroll();
    }

    @Override
    public void onFailure(int errorCode, String errorText) {
        SCEPLog.e(TAG, "Error retrieving SCEP certificate. Error Code: " +
                errorCode +
                ", Desc: " +
                errorText);
        // Only the latest error is kept, and a later success changes the status but leaves this
        // error readable through getSCEPError.
        scepError = new SCEPError(errorCode, errorText);
        enrollmentStatus = SCEPEnrollmentStatus.FAILURE;
    }

    @Override
    public void onPending(List<String> arrayOfThumbprints, String token) {
        // The thumbprints and token are kept so that a caller can pass them back to poll through
        // getSCEPPendingInfo.
        pendingInfo = new SCEPPendingInfo(arrayOfThumbprints, token);
        enrollmentStatus = SCEPEnrollmentStatus.PENDING;
    }

    @Override
    public void onSuccess(SCEPKeyStore keyStore) {
        this.scepKeyStore = keyStore;
        enrollmentStatus = SCEPEnrollmentStatus.SUCCESS;
    }

    /**
     * Follows the same path as enroll, but calls poll on the wrapper with the given pending info;
     * the result arrives through the same callbacks.
     */
    public void poll(SCEPEnrollmentDataModel data, char[] password, SCEPPendingInfo pendingInfo) {
        scepEnrollmentWrapper = new SCEPEnrollmentSWIGWrapper(data, this, password);
        scepEnrollmentWrapper.poll(pendingInfo);
    }

    /**
     * Returns the enrollment status
     * @return SCEPEnrollmentStatus
     */
    public SCEPEnrollmentStatus getEnrollmentStatus() {
        return enrollmentStatus;
    }

    /**
     * Returns the enrollment error (if any)
     * @return SCEPError
     */
    public SCEPError getSCEPError() {
        return scepError;
    }

    /**
     * Returns the enrolled key store
     * @return SCEPKeyStore
     */
    public SCEPKeyStore getSCEPKeyStore() {
        return scepKeyStore;
    }

    /**
     * Returns the token and list of pending thumbprints
     * @return SCEPPendingInfo
     */
    @Nullable public SCEPPendingInfo getSCEPPendingInfo() {
        return pendingInfo;
    }

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    public void setSCEPEnrollmentWrapper(SCEPEnrollmentSWIGWrapper wrapper) {
        this.scepEnrollmentWrapper = wrapper;
    }
}
