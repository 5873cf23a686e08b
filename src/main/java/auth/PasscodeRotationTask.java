/*
 * Drives a rotation that subclasses specialise through applyRotation. call has isInitAndPrepared
 * verify the current master key passcode and hand it to applyRotation. It escrows when escrow is
 * allowed and no key is escrowed, then either commits through finishRotation or rolls back.
 * Rollback cancels the storage transaction, invalidates the TokenManager and restores the puzzle
 * box token captured at construction. escrowHelper is the shared state: applyRotation receives it
 * to fill, and escrowPasscode sends it.
 */
package auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Arrays;

import app.auth.wrap.Token;
import app.auth.wrap.TokenCrypto;
import app.auth.wrap.TokenManager;

import app.crypto.PasscodeManager;

import app.p2p.ChannelRegistry;
import app.p2p.P2PChannel;

import app.keysetup.PrisaBexChangeChannel;
import app.util.Logger;

import com.lanrilor.keymanagement.prisabex.escrow.DefaultEscrowKeyManager;
import com.lanrilor.keymanagement.prisabex.escrow.EscrowKeyManager;
import com.lanrilor.sdk.context.SDKContext;

import escrow.EscrowDataModel;

import keychain.KeyChainSDKContext;

import sdk.prefs.SdkContextHolder;

import prisabex.DeviceSession;
import prisabex.PrisaBexComponent;

public abstract class PasscodeRotationTask {


    public final Context context;
    public final byte[] masterKeyPasscode;
    /**
     * Puzzle box token read when the task is built, before any rotation, so a rollback can restore
     * it.
     */
    public final byte[] storedHash;
    /**
     * Passed to applyRotation as its DeviceSession and later to escrowKey, so escrowPasscode sends
     * whatever applyRotation set on it.
     */
    public final EscrowDataModel escrowHelper;


    public PasscodeRotationTask(Context context, byte[] masterKeyPasscode) {
        this.context = context;
        this.masterKeyPasscode = masterKeyPasscode;
        this.storedHash = ((PrisaBexComponent) context.getApplicationContext()).getDeviceInfo().getStorage().getPuzzleBoxToken();
        this.escrowHelper = new EscrowDataModel();
    }

    /**
     * Receives the verified passcode as mkp and escrowHelper as edm; returning true lets call go
     * on to escrow and finishRotation.
     */
    public abstract boolean applyRotation(byte[] mkp, SDKContext mdm, EscrowKeyManager ekm, DeviceSession edm, TokenCrypto tokenCrypto, TokenManager tm);


    public Boolean call() throws Exception {
        KeyChainSDKContext mdm = (KeyChainSDKContext) SdkContextHolder.getContext();
        Context appContext = context.getApplicationContext();
        PrisaBexComponent sdkApp = (PrisaBexComponent) appContext;
        TokenCrypto tokenCrypto = sdkApp.getDeviceInfo();
        TokenManager tokenManager = sdkApp.getPolicy();
        EscrowKeyManager ekm = sdkApp.getEscrowCallback();
        Token newToken = null;
        boolean isInitAndPrepSuccess = isInitAndPrepared(mdm, ekm, tokenCrypto, tokenManager);
        DefaultEscrowKeyManager.Result escrowResult = null;
        if (isInitAndPrepSuccess) {
            Logger.debug("PBERotate", "SITH isInitAndPrepSuccess is true");
            // Read after applyRotation, so it reflects any escrow reset done there.
            boolean isEscrowed = ekm.hasEscrowedKey();
            boolean isEscrowRequired = !isEscrowed && ekm.isEscrowAllowed();
            if (isEscrowRequired) {
                escrowResult = escrowPasscode(mdm, ekm);
                isEscrowed = escrowResult.equals(DefaultEscrowKeyManager.Result.SUCCESS);
            }

            // If escrow is allowed but not done, for example because secure preferences were
            // missing and escrowPasscode returned FAILURE, call takes the rollback branch.
            if (isEscrowed || !ekm.isEscrowAllowed()) {
                //Continue token merge only if escrow is success or escrow is disabled
                newToken = finishRotation(mdm, (ChannelRegistry) appContext, tokenCrypto, tokenManager);
            } else {
                Logger.debug("PBERotate", "SITH failed prepare cancel transaction reset cache");
                tokenCrypto.getStorage().cancelTransaction();
                tokenManager.invalidate();
                tokenCrypto.getStorage().restoreStoredHash(storedHash);
            }
        }
        Logger.debug("PBERotate", "SITH UnifiedInputRotationTask return  newToken" + (newToken != null ? newToken.isUsable() : null));
        // True only when finishRotation produced a token; a failed preparation or a rollback
        // returns false.
        return newToken != null;
    }

    /**
     * Escrows escrowHelper only when secure preferences exist; without them it returns FAILURE.
     */
    public final DefaultEscrowKeyManager.Result escrowPasscode(SDKContext mdm, EscrowKeyManager ekm) {
        SharedPreferences securePreferences = mdm.getSecurePreferences();
        DefaultEscrowKeyManager.Result answer = DefaultEscrowKeyManager.Result.FAILURE;
        if (null != securePreferences) {
            answer = ekm.escrowKey(context, escrowHelper);
        } else {
            Logger.debug("PBERotate", "SITH skipping escrow");
        }
        return answer;
    }

    /**
     * Initialize the Sdk Context if needed and checks if the passed in value is valid or not
     *
     * @return true , if the passcode can be used to prepare the app for successful creation of token
     */
    public final boolean isInitAndPrepared(SDKContext mdm, EscrowKeyManager ekm, TokenCrypto tokenCrypto, TokenManager tokenManager) {
        // State comes from the holder's current context rather than the mdm parameter.
        SDKContext.State sdkContextState = SdkContextHolder.getContext().getState();
        try {
            String errorMessage = "could not getMasterKeyPasscode";
            Logger.debug("PBERotate", "sdk context state " + sdkContextState);

            // A null passcode skips both checks and logs the first message; a passcode that fails
            // its check logs the second one.
            if (null != masterKeyPasscode) {
                if (sdkContextState == SDKContext.State.IDLE) {//Initialize the Sdk Context if it is not initialized
                    // In the idle state the passcode is checked by deriving an encoded key from
                    // it; otherwise the loaded crypto store verifies it directly.
                    if (!TextUtils.isEmpty(new PasscodeManager(context, masterKeyPasscode).getEncodedKey())){
                        // passPhrase is used to create Password based encryption
                        return applyRotation(masterKeyPasscode, mdm, ekm, escrowHelper, tokenCrypto, tokenManager);
                    }
                } else if (mdm.getCryptoStore().verifyPasscode(masterKeyPasscode)) {
                    // passPhrase is used to create Password based encryption
                    return applyRotation(masterKeyPasscode, mdm, ekm, escrowHelper, tokenCrypto, tokenManager);
                }
                errorMessage = "invalid token for master key manager";
            }
            Logger.error("PBERotate", errorMessage);

        } catch (Exception ex) {
            // Any exception, including one thrown by applyRotation, counts as failed preparation.
            Logger.errorWithThrowable("PBERotate", "exception while initializing sdkContext", ex);
        }
        return false;
    }

    public final Token finishRotation(SDKContext mdm, ChannelRegistry channelRegistry, TokenCrypto tokenCrypto, TokenManager tokenManager) {
        // For the shown subclasses, this is the token set as cached in applyRotation.
        Token newToken = tokenManager.getToken();
        // A context still idle after applyRotation never loaded, so nothing is committed and null
        // is returned.
        if (mdm.getState() == SDKContext.State.IDLE) {
            return null;
        }
        // call reaches this point only after isInitAndPrepared, which rejects a null passcode.
        if (null != masterKeyPasscode) {
            P2PChannel channel = channelRegistry.getChannel(PrisaBexChangeChannel.buildChannelId(context));
            // These getDkSaltFor bytes are compared with the current passcode, and authenticate
            // runs only when they differ. When they are equal, the transaction is still ended and
            // the token saved.
            byte[] p = tokenCrypto.getDkSaltFor(newToken);
            if (null != p) {
                if (!Arrays.equals(masterKeyPasscode, p)) {
                    mdm.authenticate(context, masterKeyPasscode, p);
                    Logger.debug("PBERotate", "Master Key rotation has been done");
                }
                tokenCrypto.getStorage().endTransaction();
                // Runs after endTransaction: a version-1 token clears the version 2 ep1 and
                // ep2 wrapped keys and stores token version 1.
                if (newToken.getEncryptionVersion() == 1) {
                    tokenCrypto.getStorage().clearWrappedEp1Key(2);
                    tokenCrypto.getStorage().clearWrappedEp2Key(2);
                    tokenCrypto.getStorage().setTokenVersion(1);
                    Logger.debug("PBERotate", "Rotating to Token with encrypted keys");
                }
                Logger.debug("PBERotate", "SITH endTransaction");
                tokenManager.saveToken(newToken);
                // Pushes local data over the change channel when the application, cast to
                // ChannelRegistry, has one registered; otherwise the rotation is not broadcast.
                if (channel != null) {
                    channel.pushLocalData();
                } else {
                    Logger.error("PBERotate", "Rotation done not broadcasting change of passcode");
                }
                Logger.debug("PBERotate", "SITH broadcast done on channel for rotate and token has been stored");
            } else {
                Logger.debug("PBERotate", "SITH cannot get P cancel transaction reset cache");
                // Same rollback as in call; the returned null makes call report failure.
                tokenCrypto.getStorage().cancelTransaction();
                tokenManager.invalidate();
                tokenCrypto.getStorage().restoreStoredHash(storedHash);
                newToken = null;
            }
        }
        return newToken;
    }
}
