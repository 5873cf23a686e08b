/*
 * Declares the session and passcode state that passcode screens read and change: policy and
 * limits, failed attempts, history, and login, authentication and retry flags. The shown code
 * gives no implementation or required call order.
 */
package session;

import app.passcode.PasscodeState;
import app.sdk.auth.LoginSettingsHelper;
import app.sdk.auth.PasscodePolicy;

import com.lanrilor.sdk.shareddevice.ClearReasonCode;

import escrow.EscrowDataModel;

import passcode.PasscodeHistory;
import passcode.PasscodeStatus;

import sdk.config.CustomConfiguration;

/**
 * The session and passcode state the passcode screens read and update.
 */
public interface SdkSessionProvider {

    EscrowDataModel getServerConfig();

    LoginSettingsHelper getSdk();

    int getMinPasscodeLength();

    int getFailedAttemptCount();

    PasscodePolicy getPolicy();

    int getPasscodeQuality();

    PasscodeStatus getPasscodeStatus();

    boolean isPasscodeEnabled();

    /**
     * Taking the passcode as a char array lets a caller overwrite it after the check, which a
     * String would not allow.
     */
    PasscodeState verifyPasscode(char[] passcode, int id);

    int getPolicyPasscodeMode();

    void clearSharedDevice(ClearReasonCode reason);

    void setLoggedIn(boolean isLoggedIn);

    PasscodeHistory getPasscodeHistory();

    CustomConfiguration getSdkSettings();

    void setPasscodeSet(boolean isSet);

    void setAuthenticated(boolean isAuthenticated);

    void setRetryCount(int retries);

    int getMaxFailedAttempts();
}
