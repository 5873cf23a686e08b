/*
 * Switches storage and the cached token to a supplied token, using the old master key passcode.
 * call rejects an unusable token before the base flow runs. applyRotation opens a storage
 * transaction, stores the token, loads an idle SDK context, refreshes escrow data when needed and
 * sets the cached token. It cancels the transaction when loading throws or secure preferences are
 * missing.
 */
package auth;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import app.auth.wrap.Token;
import app.auth.wrap.TokenCrypto;
import app.auth.wrap.TokenManager;
import app.util.Logger;

import com.lanrilor.keymanagement.prisabex.escrow.EscrowKeyManager;
import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import org.koin.java.KoinJavaComponent;

import prisabex.DeviceSession;

import java.util.Arrays;
import java.util.concurrent.Callable;

/**
 * Rotation task that switches the stored and cached token to a given new token
 */
public class TokenRotationTask extends PasscodeRotationTask implements Callable<Boolean> {

    public final Token newToken;
    public static final String TAG = TokenRotationTask.class.getSimpleName();
    public final SDKDataModel sdkDataModel = (SDKDataModel) KoinJavaComponent.get(SDKDataModel.class);

    /**
     * oldMasterKeyPasscode becomes the base class's passcode, which is verified before the new
     * token is applied.
     */
    public TokenRotationTask(Context c, byte[] oldMasterKeyPasscode, Token tokenToUsePostRotation) {
        super(c, oldMasterKeyPasscode);
        newToken = tokenToUsePostRotation;
    }

    @Override
    public Boolean call() throws Exception {
        Logger.debug("PBERotate", "SITH " + TAG + " rotation called ");
        if (!newToken.isUsable()) {
            Logger.debug("PBERotate", "PBE: newToken is invalid UnifiedInputRotationTask return false");
            return Boolean.FALSE;
        }
        return super.call();
    }

    @SuppressLint("CommitPrefEdits")
    @Override
    public boolean applyRotation(byte[] mkp, SDKContext mdm, EscrowKeyManager ekm, DeviceSession edm, final TokenCrypto tokenCrypto, TokenManager tokenManager) {
// Launch a transaction to hold the key information
        tokenCrypto.getStorage().beginTransaction();
        Logger.debug("PBERotate", "SITH Transaction started !!");
        tokenCrypto.storeToken(newToken); // Store the new token
        try {
            if (mdm.getState() == SDKContext.State.IDLE) {//Initialize the Sdk Context if it is not initialized
                Logger.debug("PBERotate", "Initialize sdk as it is in idle state ");
                mdm.loadConfigBytes(mdm.getContext(), mkp);
            }
        } catch (Exception e) {
            Logger.errorWithThrowable("PBERotate", "exception while initializing sdkContext", e);
            tokenCrypto.getStorage().cancelTransaction();
            return false;
        }
        SharedPreferences securePrefs = mdm.getSecurePreferences();
        if (null != securePrefs) {
            // True when a key is already escrowed and getDkSaltFor bytes of the new token equal
            // mkp; in that case escrow data is left alone. Example: with escrow allowed, a key
            // escrowed and equal bytes, nothing is reset. With different bytes or no escrowed key,
            // the session is refilled and the new token's puzzle salt is stored.
            boolean reEscrowRequired = ekm.hasEscrowedKey() && Arrays.equals(mkp, tokenCrypto.getDkSaltFor(newToken));
            Logger.debug("PBERotate", "SITH isEscrowRequired " + reEscrowRequired);
            if (ekm.isEscrowAllowed() && !reEscrowRequired) {
                Logger.debug("PBERotate", "setting escrow dataModel from securePrefs");
                edm.setServerUrl(securePrefs.getString("host", ""));
                edm.setUserAgent(securePrefs.getString("userAgent", ""));
                edm.setConsoleVersion(securePrefs.getString("console_version", ""));
                edm.setHmac(sdkDataModel.getKey());
                // Missing values default to an empty string, or to 0 for the user id.
                long userId = securePrefs.getLong("userId", 0L);
                edm.setUserId(userId);
                ekm.reset();
                Logger.debug("PBERotate", "SITH Escrow has been reset");
                ekm.storeKey(tokenCrypto.getPuzzleSaltFor(newToken));
            }
            // Set on the success path so finishRotation reads this token back through getToken.
            tokenManager.setToken(newToken);
            Logger.debug("PBERotate", "cache set to new token ");
            return true;
        }
        // Reached only when secure preferences are missing.
        tokenCrypto.getStorage().cancelTransaction();
        return false;
    }
}
