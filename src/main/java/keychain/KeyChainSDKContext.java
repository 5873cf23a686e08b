/*
 * Extends the SDK context so that the OpenSSL native crypto instance exists before any passcode is
 * used. Config loading rejects a null passcode, ensures OpenSSL is loaded, then delegates to the
 * superclass. Authentication either builds a new passcode-backed crypto store and initializes the
 * SDK with it, or asks an existing store to change its passcode. Wiping runs the superclass wipe
 * first and then clears notifications if the store still reports key data.
 */
package keychain;

import android.content.Context;
import android.text.TextUtils;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;
import com.lanrilor.crypto.openssl.OpenSSLLoadException;
import com.lanrilor.sdk.context.SDKContext;
import com.lanrilor.sdk.context.SDKContextException;
import com.lanrilor.sdk.context.SDKContextImpl;

import sdk.prefs.ContextFactory;

import app.crypto.CryptoStore;
import app.crypto.PasscodeManager;

import app.util.Logger;

import app.keysetup.NotificationSync;

import androidx.annotation.NonNull;

/**
 * Specialization of {@link SDKContextImpl} which additionally loads an OpenSSL instance
 * before initializing or updating the passcode.
 */
public class KeyChainSDKContext extends SDKContextImpl {
    public static final String TAG = "KeyChainSDKContext";

    /**
     * Factory for the preferences context machinery; each create call returns a new, separate
     * context instance.
     */
    public static class KeyChainSDKContextFactory implements ContextFactory {

        @Override
        public SDKContext create() {
            return new KeyChainSDKContext();
        }
    }

    @Override
    public void loadConfigBytes(Context context, byte[] passcode) throws SDKContextException, IllegalArgumentException {
        Logger.debug(TAG, "init with passcode");

        // A null passcode fails with the checked SDK exception before OpenSSL is touched or the
        // superclass runs.
        if (passcode == null) {
            throw new SDKContextException("passcode is required");
        }
        initOpenSslIfNeeded(context);
        // Order matters: OpenSSL must exist before the superclass loads the config with the
        // passcode.
        super.loadConfigBytes(context, passcode);
    }

    @Override
    public void wipe() {
        super.wipe();
        // Runs after the superclass wipe, so notifications are cleared only if the store still
        // reports key data at that point.
        cleanupKeyChain();
    }

    /**
     * Synchronized on this instance, so concurrent authenticate calls run one after another.
     */
    @Override
    public synchronized boolean authenticate(@NonNull Context context, @NonNull byte[] currentPasscode, @NonNull byte[] newPassCode) throws SDKContextException, IllegalArgumentException {
        Logger.debug(TAG, "updatePasscode");

        boolean ok = false;
        initOpenSslIfNeeded(context);

        CryptoStore cryptoStore = getCryptoStore();

        // With no store yet, both passcodes build a new PasscodeManager; the SDK is initialized
        // and true returned only if it yields a non-empty encoded key (null and "" both count as
        // empty), otherwise the result stays false.
        if (cryptoStore == null) {
            cryptoStore = new PasscodeManager(currentPasscode, newPassCode, context);
            if (!TextUtils.isEmpty(cryptoStore.getEncodedKey())) {
                ok = true;
                initializeSdk(context, cryptoStore);
            }
        } else {
            // With an existing store, the result is whatever the passcode change reports.
            ok = cryptoStore.changePasscode(currentPasscode, newPassCode);
        }

        return ok;
    }

    public final void cleanupKeyChain() {
        // Clears notifications only when a store exists and holds key data.
        if (getCryptoStore() != null && getCryptoStore().hasKeyData()) {
            NotificationSync.clearNotifications(getContext());
        }
    }

    public final void initOpenSslIfNeeded(Context context) {
        OpenSSLCryptUtil instance = OpenSSLCryptUtil.getInstance();
        // The instance is created only once, from the application context rather than the passed
        // one.
        if (instance == null) {
            try {
                OpenSSLCryptUtil.createInstance(context.getApplicationContext());
            } catch (OpenSSLLoadException e) {
                // A load failure is rethrown unchecked, so callers of the passcode methods see it
                // as a RuntimeException.
                throw new RuntimeException("could not load openssl", e);
            }

            Logger.verbose(TAG, "SITHOpenSSL initialized");
        }
    }
}
