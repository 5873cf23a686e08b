/*
 * Rotates the user passcode. applyRotation wraps newUserInput under newAuthType into a new token,
 * saves it and sets it as the cached token. When escrow is allowed but no key is escrowed yet, it
 * also fills the DeviceSession from secure preferences and stores a fresh escrow key for the base
 * class to escrow.
 */
package auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import app.auth.wrap.TokenCrypto;
import app.auth.wrap.TokenManager;
import app.auth.wrap.WrappedTokenKeys;

import app.passcode.PasscodeState;
import app.util.Logger;

import com.lanrilor.keymanagement.prisabex.escrow.EscrowKeyManager;
import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;

import org.koin.java.KoinJavaComponent;

import prisabex.DeviceSession;

import java.util.concurrent.Callable;

public class PasswordRotationTask extends PasscodeRotationTask implements Callable<Boolean> {

    public final byte[] newUserInput;
    public final PasscodeState newAuthType;
    public static final String TAG = PasswordRotationTask.class.getSimpleName();
    /**
     * Resolved through Koin when the task is created; its key becomes the session's HMAC.
     */
    public final SDKDataModel sdkDataModel = (SDKDataModel) KoinJavaComponent.get(SDKDataModel.class);

    public PasswordRotationTask(Context context, byte[] mkp, byte[] newUserInput, PasscodeState newAuthType) {
        super(context, mkp);
        this.newUserInput = newUserInput;
        this.newAuthType = newAuthType;
    }

    @Override
    public Boolean call() throws Exception {
        Logger.debug("PBERotate", "SITH " + TAG + " rotation called ");
        return super.call();
    }

    @Override
    public boolean applyRotation(byte[] mkp, SDKContext mdm, EscrowKeyManager ekm, DeviceSession edm, TokenCrypto tokenCrypto, TokenManager tokenManager) {
        // Evaluated before ekm.reset below, so it reflects the escrow state on entry.
        boolean isEscrowRequired = !ekm.hasEscrowedKey() && ekm.isEscrowAllowed();
        boolean isTokenEncrypted = tokenCrypto.isEncrypted();
        Logger.debug("PBERotate", "SITH isEscrowRequired " + isEscrowRequired + " isEP1Valid " + isTokenEncrypted);
        if (mdm.getState() == SDKContext.State.IDLE) {//Initialize the Sdk Context if it is not initialized
            Logger.debug("PBERotate", "Initialize sdk as it is in idle state ");
            mdm.loadConfigBytes(mdm.getContext(), mkp);
        }
        SharedPreferences prefs = mdm.getSecurePreferences();
        // Returning before beginTransaction means a missing secure store leaves no transaction
        // open.
        if (null == prefs) {
            return false;
        }
        tokenCrypto.getStorage().beginTransaction();
        Logger.debug("PBERotate", "SITH Transaction started !!");
        Bundle bundle;
        // Existing encrypted data is rewrapped with the old passcode mkp as well; otherwise the
        // bundle is built from the new input alone.
        if (isTokenEncrypted) {
            bundle = tokenCrypto.createBundle(newUserInput, mkp, newAuthType, isEscrowRequired);
        } else {
            bundle = tokenCrypto.createBundleFromKey(newUserInput, newAuthType, isEscrowRequired);
        }
        WrappedTokenKeys token = new WrappedTokenKeys(bundle.getBundle("token_key"));
        Logger.debug("PBERotate", "cache set to new token ");
        tokenManager.saveToken(token);
        // Setting the cached token lets finishRotation read it back through getToken.
        tokenManager.setToken(token);
        if (isEscrowRequired) {
            Logger.debug("PBERotate", "setting escrow dataModel from securePrefs");
            // Missing preference values fall back to an empty string, or to 0 for the user id.
            edm.setServerUrl(prefs.getString("host", ""));
            edm.setUserAgent(prefs.getString("userAgent", ""));
            edm.setConsoleVersion(prefs.getString("console_version", ""));
            edm.setHmac(sdkDataModel.getKey());
            long userId = prefs.getLong("userId", 0L);
            edm.setUserId(userId);
            Logger.debug("PBERotate", "Escrow has been reset because there was no previous escrow");
            ekm.reset();
            // The escrow_key bytes come from the same bundle as the saved token.
            ekm.storeKey(bundle.getByteArray("escrow_key"));
        }
        return true;
    }
}
