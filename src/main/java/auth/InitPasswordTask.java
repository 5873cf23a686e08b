/*
 * Sets up key material from a user passphrase and escrows it. call first creates and saves a
 * wrapped token when TokenCrypto reports no encrypted data yet. If the SDK context is idle or
 * forceInit is set, it then loads the context from the encrypted passphrase and checks its crypto
 * store. On success it rebuilds the token from storage, saves it through the policy and escrows
 * once when no key is escrowed and a DeviceSession was given. A failed load or escrow resets and
 * reinitializes the SDK context and returns false.
 */
package auth;

import android.content.Context;
import android.os.Bundle;

import com.lanrilor.keymanagement.prisabex.escrow.DefaultEscrowKeyManager;
import com.lanrilor.keymanagement.prisabex.escrow.EscrowKeyManager;
import com.lanrilor.sdk.context.SDKContext;

import app.auth.wrap.Token;
import app.auth.wrap.TokenCrypto;
import app.auth.wrap.WrappedTokenKeys;

import app.crypto.CryptoStore;

import app.passcode.PasscodeState;

import app.util.ByteUtils;
import app.util.Logger;

import sdk.prefs.SdkContextHolder;

import prisabex.DeviceSession;
import prisabex.PrisaBexComponent;

import java.util.concurrent.Callable;

/**
 * Is used to Initialize the SDK with the given passphrase and to escrow its key.
 */
public class InitPasswordTask implements Callable<Boolean> {
    public final PrisaBexComponent sdkApp;
    public final TokenCrypto tokenManager;
    public Context appContext;
    public final PasscodeState authType;
    public final DeviceSession escrowDataModel;
    public final boolean forceInit;
    public final byte[] passphrase;
    public final EscrowKeyManager escrowKeyManager;


    public InitPasswordTask(Context context, DeviceSession edm, byte[] passphrase, PasscodeState authType, boolean forceInit) {
        this.passphrase = passphrase;
        this.appContext = context;
        this.authType = authType;
        this.escrowDataModel = edm;
        this.forceInit = forceInit;
        sdkApp = (PrisaBexComponent) context.getApplicationContext();
        tokenManager = sdkApp.getDeviceInfo();
        escrowKeyManager = sdkApp.getEscrowCallback();
    }

    @Override
    public Boolean call() throws Exception {
        SDKContext mdm = SdkContextHolder.getContext();
        // State is read once, before any loading, so the idle check below uses the state at entry.
        SDKContext.State sdkContextState = mdm.getState();

        Logger.debug("PBEInit", "InitWithPasswordAndEscrowTask initializing sdk context");
        if (!tokenManager.isEncrypted()) {
            // The bundle must carry both a token_key sub-bundle and non-empty escrow_key bytes;
            // otherwise nothing is stored here and the flow continues with context loading.
            Bundle entries = tokenManager.createBundleFromKey(passphrase, authType, escrowKeyManager.isEscrowAllowed());
            if (entries != null) {
                Bundle epBundle = entries.getBundle("token_key");
                byte[] passPhrase = entries.getByteArray("escrow_key");
                if (epBundle != null && !ByteUtils.isEmpty(passPhrase)) {
                    Token token = new WrappedTokenKeys(epBundle);
                    escrowKeyManager.storeKey(passPhrase);
                    sdkApp.getPolicy().saveToken(token);
                    escrowKeyManager.reset();
                    Logger.debug("PBEInit", "InitWithPasswordAndEscrowTask created token for first time !!!");
                }
            }
        }
        boolean answer = true;
        // An empty passphrase skips context loading entirely and leaves answer true, so the token
        // is still built and saved.
        if (!ByteUtils.isEmpty(passphrase)) {
            if (sdkContextState == SDKContext.State.IDLE || forceInit) {//Initialize the Sdk Context if it is not initialized
                Logger.debug("PBEInit", "sdk context in idle state... initializing");
                byte[] p1 = tokenManager.encrypt(passphrase);
                if (!ByteUtils.isEmpty(p1)) {
                    mdm.loadConfigBytes(appContext, p1);
                    CryptoStore cryptoStore = mdm.getCryptoStore();
                    // A missing store, or one without key data, means the passphrase did not open
                    // the context. The holder is reset and a new context is initialized, so later
                    // attempts start from a fresh context.
                    if (cryptoStore == null || !cryptoStore.hasKeyData()) {
                        answer = false;
                        SdkContextHolder.reset();
                        SdkContextHolder.getContext().initializeContext(appContext.getApplicationContext());
                        Logger.error("PBEInit", "invalid token for master key manager");
                    }
                } else {
                    answer = false;
                }
            }
        }
        if (answer) {
            // Also reached when the context was already loaded and forceInit is false, since
            // answer is cleared only by a failed load.
            Token token = buildToken();
            Logger.debug("PBEInit", "InitWithAlarmManagerOrP2PChannelTask getToken " + token.isUsable());
            sdkApp.getPolicy().saveToken(token);
        }
        if (answer && !escrowKeyManager.hasEscrowedKey() && escrowDataModel != null) {
            DefaultEscrowKeyManager.Result result = escrowKeyManager.escrowKey(appContext, escrowDataModel);
            if (result != DefaultEscrowKeyManager.Result.SUCCESS) {
                answer = false;
                Logger.error("PBEInit", "unable to escrow ,deinit the sdkContext !!!");
                SdkContextHolder.reset();
                SdkContextHolder.getContext().initializeContext(appContext.getApplicationContext());
            }
        } else if (!(!answer || escrowKeyManager.hasEscrowedKey() || escrowDataModel != null)) {
            Logger.error("PBEInit", "Need to escrow dataModel was empty");
        }

        return answer;
    }

    /**
     * Combines the decrypted passphrase with the stored timestamp, salt, puzzle box token, auth
     * type and version, plus the wrapped key pairs for versions 1 and 2.
     */
    public final Token buildToken() {
        return new WrappedTokenKeys(tokenManager.decrypt(passphrase),
                tokenManager.getStorage().getTimestamp(),
                tokenManager.getStorage().getWrappedEp1Key(1),
                tokenManager.getStorage().getWrappedEp2Key(1),
                tokenManager.getStorage().getDkSalt(),
                tokenManager.getStorage().getPuzzleBoxToken(),
                tokenManager.getStorage().getAuthTypeValue(),
                tokenManager.getStorage().getWrappedEp1Key(2),
                tokenManager.getStorage().getWrappedEp2Key(2),
                tokenManager.getStorage().getVersion()
        );
    }
}
