/*
 * Brings the SDK context up from a stored or fetched token without prompting. call proceeds only
 * after authentication or when canInitSdk allows it. It looks for a token first in TokenCrypto
 * storage, then in the TokenManager cache, then in local data or peers through PrisaBexManager. A
 * token from that last source is stored before use. If the SDK context is idle, bytes derived from
 * the token load it, and the status holder either shows an input notification or is reset; on
 * success the token is saved to the TokenManager.
 */
package auth;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.RestrictTo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import app.auth.wrap.Token;
import app.auth.wrap.TokenCrypto;
import app.auth.wrap.TokenManager;
import app.auth.wrap.TokenUtils;
import app.auth.wrap.WrappedTokenKeys;

import app.crypto.CryptoStore;

import app.util.ByteUtils;
import app.util.ReportAdapterUtil;
import app.util.Logger;

import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.sdk.context.awsdkcontext.AwSdkDataModelImpl;
import com.lanrilor.storage.PreferenceErrorListener;

import sdk.prefs.SdkContextHolder;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import prisabex.PrisaBexComponent;
import prisabex.PrisaBexManager;

/**
 * Is used to Initializes the sdk context if it is not initialized. If it is initialized do not error out .
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class InitTokenTask implements Callable<Boolean> {

    public final Context context;
    /**
     * timeout and timeUnit bound both the wait for a cached token and the local or peer fetch.
     */
    public final int timeout;
    public final TimeUnit timeUnit;
    public final int minResponses;
    public final boolean includeP2P;
    /**
     * When true, call skips the canInitSdk check.
     */
    public final boolean isAfterAuth;

    public InitTokenTask(Context context, int timeout, TimeUnit timeUnit, int minResponses, boolean includeP2P, boolean isAfterAuth) {
        this.context = context;
        this.timeout = timeout;
        this.timeUnit = timeUnit;
        this.minResponses = minResponses;
        this.includeP2P = includeP2P;
        this.isAfterAuth = isAfterAuth;
    }

    @Override
    public Boolean call() throws Exception {

        // Either condition lets initialization run; otherwise call returns FALSE without touching
        // any token.
        if (isAfterAuth || canInitSdk()) {

            Logger.debug("PBEInit", "InitWithAlarmManagerOrP2PChannelTask initializing sdk context");
            boolean answer = true;
            Context appContext = context.getApplicationContext();
            PrisaBexComponent sdkApp = (PrisaBexComponent) appContext;


            PrisaBexManager unifiedInputManager = sdkApp.getPrisaBexManager();

            TokenCrypto tokenCrypto = sdkApp.getDeviceInfo();
            TokenManager tokenManager = sdkApp.getPolicy();
            Token newToken = null;
            Token tokenFromStorage = getTokenFromDisk(tokenCrypto);
            Logger.debug("PBEInit", "InitWithAlarmManagerOrP2PChannelTask getTokenFromDisk " + (tokenFromStorage != null ? tokenFromStorage.isUsable() : null));
            // With no usable token on disk, the cached token is tried next; if its RS1 is zero, it
            // is patched from a bounded cache wait before being checked.
            if (null == tokenFromStorage) {

                newToken = tokenManager.getToken();
                Logger.debug("PBEInit", "InitWithAlarmManagerOrP2PChannelTask getCachedToken " + (newToken != null ? newToken.isUsable() : null));
                mergeCachedToken(tokenManager, newToken);
                if (newToken == null) {
                    newToken = getTokenFromLocalOrPeer(unifiedInputManager);
                    if (newToken != null) {
                        // When nothing is encrypted yet, the fetched token is stored as is, but it
                        // is saved to the manager only if it has token bytes.
                        if (!tokenCrypto.isEncrypted()) {
                            Logger.debug("PBEInit", "InitWithAlarmManagerOrP2PChannelTask replacing token fresh launch " + newToken.isUsable());
                            tokenCrypto.storeToken(newToken);
                            if (!newToken.isTokenBytesEmpty()) {
                                tokenManager.saveToken(newToken);
                            }
                        } else if (newToken.unlock(tokenCrypto, true)) {
                            Logger.debug("PBEInit", "InitWithAlarmManagerOrP2PChannelTask replacing token same ep1 " + newToken.isUsable());
                            tokenCrypto.storeToken(newToken);
                            tokenManager.saveToken(newToken);
                        }
                    } else {
                        Logger.error("PBEInit", "Token requested is incorrect or not present");
                        // No token from any source ends the task here with FALSE.
                        return Boolean.FALSE;
                    }
                }
            } else {
                newToken = tokenFromStorage;
            }

            SDKContext mdm = SdkContextHolder.getContext();
            if (mdm.getState() == SDKContext.State.IDLE) {//Initialize the Sdk Context if it is not initialized
                Logger.debug("PBEInit", "sdk context in idle state... initializing");
                // These bytes from getDkSaltFor are what loadConfigBytes receives. An empty result
                // skips the load, reports INVALID_TOKEN and prompts the user through the status
                // holder.
                byte[] p1 = tokenCrypto.getDkSaltFor(newToken);
                if (!ByteUtils.isEmpty(p1)) {
                    Logger.debug("PBEInit", "Token: " + newToken);
                    mdm.loadConfigBytes(appContext, p1);
                    CryptoStore cryptoStore = mdm.getCryptoStore();
                    // Missing key data after the load is reported as an invalid token and prompts
                    // the user, while success resets the status holder.
                    if (!cryptoStore.hasKeyData()) {
                        answer = false;
                        Logger.error("PBEInit", "invalid token for master key manager");
                        ReportAdapterUtil.reportErrors(appContext, PreferenceErrorListener.PreferenceErrorCode.INVALID_TOKEN, "invalid token for master key manager");
                        PrisaBexComponent app = (PrisaBexComponent) appContext;
                        app.getStatusHolder().showInputNotification();
                    } else {
                        PrisaBexComponent app = (PrisaBexComponent) appContext;
                        app.getStatusHolder().reset();
                    }
                } else {
                    answer = false;
                    Logger.error("PBEInit", "could not getMasterKeyPasscode received token is not same as expected");
                    PrisaBexComponent app = (PrisaBexComponent) appContext;
                    app.getStatusHolder().showInputNotification();
                    ReportAdapterUtil.reportErrors(appContext, PreferenceErrorListener.PreferenceErrorCode.INVALID_TOKEN, "could not getMasterKeyPasscode received token is not same as expected");

                }

            }
            Logger.debug("PBEInit", "finished initializing sdk context");
            // Also reached when the context was not idle; then no load happens and the resolved
            // token is saved as is.
            if (answer && null != newToken) {
                tokenManager.saveToken(newToken);
            }
            if (newToken == null) answer = false;

            return answer;
        }
        return Boolean.FALSE;
    }

    /**
     * Ensures token is RS1 from cache, overwrites given token with cached token RS1
     */
    @VisibleForTesting
    public void mergeCachedToken(@NonNull TokenManager tokenManager, @Nullable Token givenToken) {
        Logger.debug(TAG, "ensureRS1()");
        // Only a non-null token whose RS1 is zero is touched. waitForToken blocks for at most
        // timeout in timeUnit, and the cached bytes replace the given token's bytes only when the
        // cached RS1 is non-zero.
        if (givenToken != null && givenToken.isRs1Zero()) {
            try {
                Token cachedToken = tokenManager.waitForToken(timeout, timeUnit);
                if (cachedToken != null && !cachedToken.isRs1Zero()) {
                    // Set cached token's RS1
                    givenToken.setTokenBytes(cachedToken.getTokenBytes());
                }
            } catch (InterruptedException iex) {
                // An interruption is logged and the given token is left unchanged.
                Logger.warnWithThrowable(TAG, "ensureRS1: error", iex);
            }
        }
    }

    /**
     * Log tag used by mergeCachedToken.
     */
    public static final String TAG = InitTokenTask.class.getSimpleName();

    /**
     * Rebuilds a token from values persisted in TokenCrypto storage, with generateSalt as its
     * first argument. It returns the token only when generateSalt is non-empty and getDkSaltFor
     * gives non-empty bytes for it; otherwise it returns null.
     */
    public final Token getTokenFromDisk(TokenCrypto tokenCrypto) {
        Token answer = null;
        if (!ByteUtils.isEmpty(tokenCrypto.generateSalt())) {
            WrappedTokenKeys ep1 = new WrappedTokenKeys(tokenCrypto.generateSalt(),
                    tokenCrypto.getStorage().getTimestamp(),
                    tokenCrypto.getStorage().getWrappedEp1Key(1),
                    tokenCrypto.getStorage().getWrappedEp2Key(1),
                    tokenCrypto.getStorage().getDkSalt(),
                    tokenCrypto.getStorage().getPuzzleBoxToken(),
                    tokenCrypto.getStorage().getAuthTypeValue(),
                    tokenCrypto.getStorage().getWrappedEp1Key(2),
                    tokenCrypto.getStorage().getWrappedEp2Key(2),
                    tokenCrypto.getStorage().getVersion());
            byte[] p = tokenCrypto.getDkSaltFor(ep1);
            if (!ByteUtils.isEmpty(p)) {
                answer = ep1;
            }
        }
        return answer;
    }

    public final Token getTokenFromLocalOrPeer(PrisaBexManager unifiedInputManager) throws InterruptedException {

        Token answer;
        // With includeP2P the token comes from getPasscode, which receives minResponses as well as
        // the timeout; otherwise only fetchLocalData is consulted.
        if (includeP2P) {
            Logger.debug("PBEInit", "fetch from requestAndSaveTokenFromMemoryOrStorageOrChannel");
            answer = unifiedInputManager.getPasscode(timeout, timeUnit, minResponses);
        } else {
            Bundle b = unifiedInputManager.fetchLocalData(timeout, timeUnit);
            if (b != null) {
                answer = TokenUtils.fromBundle(b);
                // A bundle that converts to a token without token bytes counts as no token.
                if (answer.isTokenBytesEmpty()) answer = null;

                Logger.debug("PBEInit", "fetched from localOnly " + (answer != null ? answer.isUsable() : null));
            } else {
                answer = null;
            }
            Logger.debug("PBEInit", "getTokenFromLocalOrPeer " + (answer != null ? answer.isUsable() : null));
        }

        return answer;
    }

    /**
     * Returns true when the SDK context is not yet initialized. For an initialized one, it returns
     * true only if a passcode is set, the policy reports expiry and direct boot is unsupported.
     * For example, a set passcode and an expired policy with direct boot supported gives false.
     */
    public final boolean canInitSdk() {
        SDKContext sdkContext = SdkContextHolder.getContext();
        if (!sdkContext.isInitialized()) {
            return true;
        }
        AwSdkDataModelImpl dataModel = new AwSdkDataModelImpl(context);
        // Casts context itself, not its application context, so the passed context must implement
        // PrisaBexComponent here.
        boolean isHWKeyExpired = dataModel.getSettings().isPasscodeSet()
                && ((PrisaBexComponent) context).getPolicy().isExpired();
        boolean answer = (isHWKeyExpired && !sdkContext.isDirectBootSupported());

        if (!answer) {
            Logger.error("PBEInit", "Keys are destructed and SDK cannot be initialized without user prompt");
            return false;
        }
        return true;
    }
}
