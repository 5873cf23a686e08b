/*
 * Implements passcode policy checks, failed-attempt accounting, and the flows that set and verify
 * a passcode, all on top of an SdkSessionProvider. validatePasscode applies the policy rules in a
 * fixed order and returns an integer code. setPasscode and verifyPasscode decide synchronously
 * from that code or from the hashed passcode, and hand key work to the PrisaBexManager taken from
 * the Context, whose callbacks then report to the listener. Both return 101 when the outcome will
 * arrive through the listener. The failed-attempt count lives in the provider and is shared by
 * getLockStatus, getRemainingAttempts, isAttemptsExhausted and isLastAttempt, which cap the retry
 * limit at 10.
 */
package com.lanrilor.sdk.context.awsdkcontext;

import android.content.ComponentName;
import android.content.Context;
import android.util.Base64;

import app.auth.wrap.PbeStorage;
import app.auth.wrap.Token;

import app.callbacks.BiometricUtility;

import app.concurrent.ResultFuture;

import org.koin.java.KoinJavaComponent;

import app.p2p.ChannelRegistry;
import app.p2p.P2PChannel;
import app.p2p.P2pPasscodeChannel;

import app.passcode.PasscodeState;

import app.crypto4.KeyGuardCache;

import app.support.AppResources;
import app.util.Logger;

import app.util.ByteConverter;
import app.util.ByteUtils;
import app.util.NetworkUtility;
import app.util.StringUtils;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKStatusCode;
import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.sdk.context.SDKContextException;
import com.lanrilor.util.DeviceUtil;

import session.SdkSessionProvider;

import passcode.PasscodeStatus;

import sdk.prefs.SdkContextHolder;

import prisabex.PrisaBexComponent;
import prisabex.PrisaBexManager;

import java.util.Arrays;
import java.util.concurrent.ExecutionException;

public class PasscodeHelper {
    public static final String TAG = "SDKPasscodeHelper";
    public SdkSessionProvider dataModel;
    /**
     * Captured once from the provider in the constructor; getPasscodeType reports -1 when it is
     * null.
     */
    public PasscodeStatus passcodeStatus;

    public static final int MAX_PASSCODE_LENGTH = 512;

    public PasscodeHelper(SdkSessionProvider dataModel) {
        this.dataModel = dataModel;
        passcodeStatus = dataModel.getPasscodeStatus();
    }

    /**
     * True only if at least one letter and at least one digit appear somewhere in the array; an
     * empty array gives false. For example, "abc1" is true and "abcd" is false.
     */
    public static boolean hasLetterAndDigit(char[] passcode) {
        boolean hasAlpha = false;
        boolean hasDigit = false;
        for (char character : passcode) {
            if (Character.isLetter(character)) {
                hasAlpha = true;
            }

            if (Character.isDigit(character)) {
                hasDigit = true;
            }
        }
        return hasAlpha && hasDigit;
    }

    /**
     * Counts every character that is neither a letter nor a digit, so spaces and punctuation both
     * count; "ab!c#" gives 2.
     */
    public static int countSymbols(char[] pswd) {
        int count = 0;
        for (char character : pswd) {
            if (!Character.isLetterOrDigit(character)) {
                count++;
            }
        }
        return count;
    }

    public static boolean isSimplePasscode(char[] passcode) {
        return StringUtils.isWeakPassword(passcode);
    }

    /**
     * Records one more failure before classifying, so the status already includes this attempt: 5
     * when the capped limit is reached, 6 when exactly one attempt remains, otherwise 4. Example:
     * a limit of 5 with 3 prior failures becomes 4 failures, leaving one, so the result is 6.
     */
    public int getLockStatus() {
        incrementAttempts();
        int status;

        if (isAttemptsExhausted()) {
            status = 5;
        } else if (isLastAttempt()) {
            status = 6;
        } else {
            status = 4;
        }

        return status;
    }

    /**
     * The context must implement PrisaBexComponent or the cast throws ClassCastException; a
     * non-null result from encrypting the hash counts as a stored match.
     */
    public final boolean isKeyStored(byte[] hash, Context context) {
        PrisaBexComponent deviceManager = (PrisaBexComponent) context;
        return (deviceManager.getDeviceInfo().encrypt(hash) != null);
    }

    /**
     * Runs after a successful verify: it zeroes the retry count, marks the session authenticated,
     * stamps the last authentication time, and resets the biometric key.
     */
    public void resetPasscodeState() {
        dataModel.setRetryCount(0);
        dataModel.setAuthenticated(true);
        dataModel.getSdk().setLastAuthTime(System.currentTimeMillis(), true);
        KoinJavaComponent.<BiometricUtility>get(BiometricUtility.class).resetBiometricKey();
    }

    /**
     * True only when all three conditions hold: the provider's minimum length is 1, the current
     * status fails the policy, and the settings metadata's authentication type is 1.
     */
    public boolean isPasscodeRequired() {
        PasscodeState passcodeState = dataModel.getSdk().getSettings();
        return dataModel.getMinPasscodeLength() == 1 &&
                !passcodeStatus.meetsPolicy(dataModel.getPolicy()) &&
                passcodeState.settingMetadata.authenticationType == 1;
    }

    /**
     * The checks run in order and the first failure wins: too short (2), longer than 512 (12),
     * simple when the policy forbids it (3), then, in passcode mode 2, missing a letter or digit
     * (8) or too few symbols (9), and finally reuse of a past passcode (7). A result of 10 means
     * every check passed. Example: with a minimum length of 6, "abc" returns 2 before any other
     * rule is tried.
     */
    public int validatePasscode(char[] passcode, Context applicationContext) {
        if (passcode.length < dataModel.getPolicy().getMinPasscodeLength()) {
            return 2;
        }

        if(passcode.length > MAX_PASSCODE_LENGTH) {
            return 12;
        }

        if (!dataModel.getPolicy().isAllowSimple() && isSimplePasscode(passcode)) {
            return 3;
        }

        if (dataModel.getPolicy().getPasscodeMode() == 2) {
            if (!hasLetterAndDigit(passcode)) {
                return 8;
            }

            if (countSymbols(passcode) < dataModel.getPolicy().getMinComplexChars()) {
                return 9;
            }
        }

        // History entries are compared in the hashed form produced by hashPasscode, not as raw
        // characters.
        byte[] hash = hashPasscode(passcode);
        if (dataModel.getPasscodeHistory().matchesHistory(hash, applicationContext)) {
            return 7;
        }

        return 10;
    }

    /**
     * Builds the user-facing rule text. Mode 1 gets the numeric wording; any other mode gets the
     * alphanumeric wording plus a symbol-count sentence. A history sentence is appended only when
     * the history limit is above zero.
     */
    public String buildRequirementsMessage(Context context) {
        StringBuilder builder = new StringBuilder(context.getString(AppResources.StringRes.awsdk_passcode_heading));
        if (dataModel.getPolicy().getPasscodeMode() == 1) {
            int passcodeLen = dataModel.getPolicy().getMinPasscodeLength();
            builder.append(context.getString(AppResources.StringRes.awsdk_passcode_numeric, passcodeLen));
            if (!dataModel.getPolicy().isAllowSimple()) {
                builder.append(context.getString(AppResources.StringRes.awsdk_passcode_numeric_notsimple));
            }
        } else {
            int min = dataModel.getPolicy().getMinPasscodeLength();
            int numberOfSymbols = dataModel.getPolicy().getMinComplexChars();
            builder.append(context.getString(
                    AppResources.StringRes.awsdk_passcode_alphanumeric, min));

            if (numberOfSymbols > 0) {
                builder.append(context.getString(
                        AppResources.StringRes.awsdk_passcode_characters, numberOfSymbols));
            } else {
                builder.append(context.getString(
                        AppResources.StringRes.awsdk_passcode_characters_zero_symbols));
            }

            if (!dataModel.getPolicy().isAllowSimple()) {
                builder.append(context.getString(AppResources.StringRes.awsdk_passcode_alphanumeric_notsimple));
            }
        }

        int history = dataModel.getPolicy().getPasscodeHistoryLimit();
        if (history > 0) {
            builder.append(context.getString(AppResources.StringRes.awsdk_passcode_history, history));
        }
        return builder.toString();
    }

    /**
     * The limit is capped at 10 before subtracting, so a limit of 15 with 3 failures gives 7. The
     * result reaches zero or below once failures reach the capped limit.
     */
    public final int getRemainingAttempts() {
        int attemptCount = dataModel.getFailedAttemptCount();
        int retryLimit = dataModel.getMaxFailedAttempts();
        // check for retryLimit should be less than or equal to 10
        if (retryLimit > 10) {
            retryLimit = 10;
        }
        return retryLimit - attemptCount;
    }

    public int getLockTimeout() {
        return (int) dataModel.getSdk().getPasscodeTimeout();
    }

    public int getMaxPasscodeLength() {
        return MAX_PASSCODE_LENGTH;
    }

    public int getPasscodeType() {
        return passcodeStatus == null ? -1 : passcodeStatus.getPasscodeMode();
    }

    /**
     * Secondary lookup used by getErrorMessage's default branch. It handles codes 3, 8, 9 and 12;
     * any other code is logged and yields null.
     */
    public final String getErrorMessageForCode(int errorCode, Context context) {
        String errorMessage = null;
        int resId = 0;

        switch (errorCode) {
            case 3:
                // Tablets get a differently worded message for a too-simple passcode.
                if (DeviceUtil.isTablet(context)) {
                    resId = AppResources.StringRes.awsdk_passcode_error_simple_tablet;
                } else {
                    resId = AppResources.StringRes.awsdk_passcode_error_simple;
                }

                break;
            case 8:
                resId = AppResources.StringRes.awsdk_passcode_error_alphanumeric;
                break;
            case 9:
                errorMessage = context.getString(
                        AppResources.StringRes.awsdk_passcode_error_complex_chars,
                        String.valueOf(dataModel.getPolicy().getMinComplexChars()));
                break;

            case 12:
               // This message is formatted with String.format and MAX_PASSCODE_LENGTH (512), not
               // through getString's format arguments.
               errorMessage =  String.format(context.getString(AppResources.StringRes.awsdk_passcode_max_allowed_length_exceeded),
                        MAX_PASSCODE_LENGTH);
                break;
            default:
                Logger.debugNoTag("No error message defined. " + errorCode);
                break;
        }

        // Cases that only picked a resource id are resolved here; cases that already built a
        // message leave resId at 0 and keep their text.
        if (resId != 0) {
            errorMessage = context.getString(resId);
        }

        return errorMessage;
    }

    /**
     * Maps the codes returned by setPasscode, validatePasscode and verifyPasscode to text. Codes 4
     * and 6 both show a pluralized remaining-attempts count, and unlisted codes go to
     * getErrorMessageForCode.
     */
    public String getErrorMessage(int errorCode, Context context) {
        int remainingAttempts;
        int resId = 0;
        String errorMessage = null;

        switch (errorCode) {

            case 6:   //fallthrough
            case 4:
                remainingAttempts = getRemainingAttempts();
                // The count is passed twice: once to pick the plural form and once as the format
                // argument.
                errorMessage = context.getResources().getQuantityString(AppResources.QuantityRes.
                        awsdk_invalid_passcode_attempt_left, remainingAttempts, remainingAttempts);
                break;

            case 1:
                resId = AppResources.StringRes.awsdk_passcode_no_match;
                break;
            case 0:
                resId = AppResources.StringRes.awsdk_passcode_empty;
                break;
            case 11:
                resId = AppResources.StringRes.awsdk_message_settings_fetch_failed_no_network;
                break;
            case 2:
                errorMessage = context.getString(AppResources.StringRes.awsdk_passcode_error_minimum_length,
                        String.valueOf(dataModel.getPolicy().getMinPasscodeLength()));
                break;
            case 7:
                resId = AppResources.StringRes.awsdk_passcode_error_present_in_history;
                break;
            default:
                errorMessage = getErrorMessageForCode(errorCode, context);
                break;
        }

        if (resId != 0) {
            errorMessage = context.getString(resId);
        }

        return errorMessage;
    }

    public int getRetryLimit() {
        return dataModel.getMaxFailedAttempts();
    }

    /**
     * Reads the count through getFailedAttemptCount and writes the incremented value through
     * setRetryCount.
     */
    public final void incrementAttempts() {
        int currentCount = dataModel.getFailedAttemptCount();
        int passcodeRetryCount = currentCount + 1;
        dataModel.setRetryCount(passcodeRetryCount);
    }

    /**
     * Unlocks the PrisaBexManager with the passcode hash. A one-shot callback is registered before
     * the unlock and removes itself on the verify result, then reports success or
     * SDK_CONTEXT_NOT_ABLE_TO_INITIALIZE to the listener with the given id. If the context is not
     * a PrisaBexComponent, the listener gets that failure at once and null is returned.
     */
    public final ResultFuture<Boolean> initPrisaBex(final Context context, byte[] hash, final SDKContextListeners.Callback listener, final int id) {
        if (context != null && context instanceof PrisaBexComponent) {
            final PrisaBexComponent component = (PrisaBexComponent) context;
            final PrisaBexManager manager = component.getPrisaBexManager();

            manager.registerCallback(new PrisaBexManager.ManagerCallback() {

                @Override
                public void onVerifyResult(boolean success, byte[] encryptKey) {
                    // Unregistering first keeps a later verify result from reaching this listener
                    // a second time.
                    manager.unregisterCallback(this);
                    if (success) {
                        listener.onSuccess(id, null);
                    } else {
                        listener.onFailed(new LanriLorSDKException(SDKStatusCode.SDK_CONTEXT_NOT_ABLE_TO_INITIALIZE));
                    }
                }

                @Override
                public void onServiceConnected(ComponentName name, PrisaBexManager tokenChannel, Token token) {
                    //dont care about this
                }

                @Override
                public void onSetPasscodeResult(boolean b, byte[] bytes) {

                }

                @Override
                public void onBindComplete(PrisaBexManager tokenChannel, Token newToken, Token oldToken) {
                }

                @Override
                public void onCheckComplete(boolean success) {
                    manager.unregisterCallback(this);
                }
            });

            // The returned future lets verifyPasscode either attach a failure handler or block
            // until the unlock completes.
            return manager.unlockWithToken(null, hash, component.getDeviceInfo().getStorage().getAuthTypeValue());
        } else {
            listener.onFailed(new LanriLorSDKException(SDKStatusCode.SDK_CONTEXT_NOT_ABLE_TO_INITIALIZE));
        }
        return null;
    }

    /**
     * A limit of 0 or less never counts as exhausted. Otherwise the limit is capped at 10, so a
     * limit of 20 is exhausted at 10 failures.
     */
    public boolean isAttemptsExhausted() {

        int attemptCount = dataModel.getFailedAttemptCount();
        int retryLimit = dataModel.getMaxFailedAttempts();
        if (retryLimit > 10) {
            retryLimit = 10;
        }

        return ((retryLimit > 0) && (attemptCount >= retryLimit));
    }

    /**
     * True only when exactly one attempt is left under the capped limit, for example a limit of 3
     * with 2 failures.
     */
    public final boolean isLastAttempt() {
        int attemptCount = dataModel.getFailedAttemptCount();
        int retryLimit = dataModel.getMaxFailedAttempts();
        // check for retryLimit should be less than or equal to 10
        if (retryLimit > 10) {
            retryLimit = 10;
        }

        return retryLimit - attemptCount == 1;
    }

    public boolean isPasscodeEnabled() {
        return dataModel.isPasscodeEnabled();
    }

    /**
     * Records the time the passcode was set and resets the expiry-notice time to 0. It then pushes
     * local data on the passcode P2P channel when the application has one registered. The
     * application context must implement ChannelRegistry, or the cast fails.
     */
    public void onPasscodeSet() {
        Logger.debug(TAG, "Passcode set successfully!");
        SDKContext sdkContext = SdkContextHolder.getContext();
        final long passcodeSetTime = System.currentTimeMillis();
        sdkContext.getSecurePreferences().edit().putLong("passcode_set_time", passcodeSetTime).apply();
        // update passcode expiry intimated time
        sdkContext.getSecurePreferences().edit().putLong("passcode_expiry_intimated_time", 0).apply();
        Context appContext = sdkContext.getContext();
        ChannelRegistry channelRegistryProvider = (ChannelRegistry) appContext.getApplicationContext();
        P2PChannel passcodeExpiryChannel = channelRegistryProvider.getChannel(P2pPasscodeChannel.channelId());

        if (passcodeExpiryChannel != null) {
            Logger.debug(TAG, "Pushing passcode expiry data to P2P channel!");
            passcodeExpiryChannel.pushLocalData();
        } else {
            Logger.debug(TAG, "PasscodeExpiryIntimationChannel is not available, not able to push " +
                    "passcode expiry data to P2P channel!");
        }
    }

    /**
     * Registers a callback that removes itself and reports the set-passcode result to the
     * listener. It then asks the manager to change the passcode, passing the escrow key, the new
     * passcode's hash, and the value from dataModel.verifyPasscode. The context must be a
     * PrisaBexComponent.
     */
    public final void createPasscodeKey(final Context context, byte[] newPasscodeBytes,
                                   byte[] escrowKey, final SDKContextListeners.Callback listener,
                                   final int id) {

        PrisaBexManager.ManagerCallback callback = new PrisaBexManager.ManagerCallback() {

            @Override
            public void onServiceConnected(ComponentName name, PrisaBexManager tokenChannel, Token newToken) {
                // Not used here
            }

            @Override
            public void onSetPasscodeResult(boolean success, byte[] passcode) {
                ((PrisaBexComponent) context).getPrisaBexManager().unregisterCallback(this);
                if (success) {
                    listener.onSuccess(id, null);
                } else {
                    listener.onFailed(new LanriLorSDKException(SDKStatusCode.SDK_CONTEXT_NOT_ABLE_TO_INITIALIZE));
                }
            }

            @Override
            public void onVerifyResult(boolean success, byte[] passcode) {

            }

            @Override
            public void onBindComplete(PrisaBexManager tokenChannel, Token newToken, Token oldToken) {
                // do nothing here
            }

            @Override
            public void onCheckComplete(boolean success) {
                // do nothing here
            }

        };

        PrisaBexComponent component = (PrisaBexComponent) context;
        component.getPrisaBexManager().registerCallback(callback);
        int tag = 101;
        final char[] charPasscode = KeyGuardCache.storeCharKey(ByteConverter.bytesToChars(newPasscodeBytes), tag);
        component.getPrisaBexManager().changePasscode(escrowKey, hashPasscode(charPasscode), dataModel.verifyPasscode
                (charPasscode, 1));
    }

    public void setAuthenticated(boolean authenticated) {
        dataModel.setAuthenticated(authenticated);
    }

    /**
     * The synchronous checks return at once: 11 with no network, 0 when both entries are empty, 1
     * when the first entry is empty or the two differ, or any failure code from validatePasscode.
     * Only a fully valid passcode starts the asynchronous key change and returns 101.
     */
    public int setPasscode(char[] passcode, char[] passcodeAgain, SDKContextListeners.Callback
            listener, int id, Context context) {
        if (!NetworkUtility.isNetworkConnected(context)) {
            return 11;
        }

        // Both-empty is tested before the mismatch test so it gets its own code; one empty entry
        // next to a filled one returns 1.
        if (ByteUtils.isEmpty(passcode) && ByteUtils.isEmpty(passcodeAgain)) {
            return 0;
        }

        if (ByteUtils.isEmpty(passcode) || !Arrays.equals(passcode, passcodeAgain)) {
            return 1;
        }

        int resultCode = validatePasscode(passcode, context);
        if (resultCode == 10) {
            byte[] escrowKey = PbeStorage.readEscrowKey(context);
            byte[] newPasscodeBytes = ByteConverter.charsToBytes(passcode);
            int tag = 101;
            // the outcome of the key change is reported through the listener
            resultCode = 101;
            byte[] encryptedPasscodeBytes = KeyGuardCache.storeKey(newPasscodeBytes, tag);
            createPasscodeKey(context, encryptedPasscodeBytes, escrowKey, listener, id);
        }
        return resultCode;
    }

    /**
     * Produces the form used for history checks, stored-key checks and key changes. The chars, as
     * bytes, go through KeyGuardCache with tag 101, are SHA-1 hashed, go through the cache again,
     * are Base64 encoded without line wraps, and go through the cache once more.
     */
    public final byte[] hashPasscode(char[] passcode) {
        final byte[] passcodeBytes = ByteConverter.charsToBytes(passcode);
        int tag = 101;
        byte[] encryptedPasscodeBytes = KeyGuardCache.storeKey(passcodeBytes, tag);
        byte[] hashedBytes = OpenSSLCryptUtil.getInstance().generateSHA1(encryptedPasscodeBytes);
        byte[] hashedBytes1 = KeyGuardCache.storeKey(hashedBytes, tag);
        byte[] b64Hash = Base64.encodeToString(hashedBytes1, Base64.NO_WRAP).getBytes();
        byte[] encryptedKeyBytes = KeyGuardCache.storeKey(b64Hash, tag);
        return encryptedKeyBytes;
    }

    /**
     * Returns 0 for an empty entry. While the SDK context is IDLE, the result comes through
     * initPrisaBex's listener and 101 is returned. Otherwise a matching stored key resets the
     * attempt state and returns 10, after first waiting for the PrisaBex unlock when encryptedEp
     * is true. A hash that does not match counts as a failure and returns getLockStatus's code.
     */
    public int verifyPasscode(final char[] passcode, final SDKContextListeners.Callback listener, final int id, final Context context, boolean encryptedEp) {
        if (ByteUtils.isEmpty(passcode)) {
            return 0;
        }

        SDKContext.State contextState = SdkContextHolder.getContext().getState();
        byte[] hash = hashPasscode(passcode);
        if (contextState == SDKContext.State.IDLE) {
            initPrisaBex(context, hash, listener, id).whenFailure(passcodeFailure ->
                    PasscodeHelper.handleFailure(listener, passcodeFailure));
            return 101;
        } else if (isKeyStored(hash, context)) {
            try {
                if (encryptedEp) {
                    ResultFuture<Boolean> resultFuture = initPrisaBex(context, hash, listener, id);
                    if (resultFuture != null) {
                        // Blocks the calling thread until the unlock future completes;
                        // initPrisaBex's listener callback also fires for this unlock.
                        resultFuture.get();
                    }
                }
            } catch (InterruptedException | ExecutionException ex) {
                Logger.errorWithThrowable("SITH", "Exception", ex);
                if (ex instanceof InterruptedException) {
                    // Restores the interrupt flag that get() cleared, so code further up the stack
                    // can still see it.
                    Thread.currentThread().interrupt();
                }
                listener.onFailed(new LanriLorSDKException(SDKStatusCode.SDK_CONTEXT_NOT_ABLE_TO_INITIALIZE));
                return 101;
            }
            resetPasscodeState();
            return 10;
        }
        return getLockStatus();
    }

    /**
     * Only an SDKContextException carrying SDK_DECRYPTION_FAILED reaches the listener, as an
     * unknown-format initialize failure; other failures are only logged here.
     */
    public static void handleFailure(SDKContextListeners.Callback listener, Exception passcodeFailure) {
        Logger.debug("SDKPasscode","onFailure SDKPasscodeHelper "+passcodeFailure);
        if(passcodeFailure instanceof SDKContextException)
        {
            SDKContextException.SDKErrorCode sdkErrorCode = ((SDKContextException)passcodeFailure).getErrorCode();
            if(sdkErrorCode == SDKContextException.SDKErrorCode.SDK_DECRYPTION_FAILED)
                listener.onFailed(new LanriLorSDKException(SDKStatusCode.SDK_INITIALIZE_FAILED_UNKNOWN_FORMAT));
        }
    }

}
