package com.lanrilor.sdk.context;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.RestrictTo;

import app.velnefen.PinningPolicy;
import app.concurrent.SuccessCallback;
import app.crypto.CryptoStore;
import app.tls.CertificateStorage;

import com.lanrilor.revocationcheck.RevocationCheckManager;
import com.lanrilor.sdk.SDKClearAction;
import com.lanrilor.sdk.certificate.CertificateManager;
import com.lanrilor.sdk.context.awsdkcontext.lifecycle.DestroyPolicy;
import com.lanrilor.sdk.context.awsdkcontext.lifecycle.LifecycleEventListener;
import com.lanrilor.storage.SDKKeyStore;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import sdk.config.BaseConfiguration;
import sdk.config.CustomConfiguration;
import sdk.config.SettingsCallback;
import sdk.config.SettingsStore;

import sdk.prefs.SessionCredentials;
import sdk.prefs.TaskCallback;

import java.util.Map;

/**
 * The SDKContext serves as the primary data store for the SDK.
 */
public abstract class SDKContext
{
    /**
     * value gives each state a fixed number starting at 1, independent of declaration order.
     */
    public enum State
    {
        IDLE(1),
        INITIALIZED(2),
        @Deprecated
        CONFIGURED(3);
        public int value;
        State(int value)
        {
            this.value = value;
        }

        public int getValue()
        {
            return value;
        }

        /**
         * SDKStateManager calls this on the main thread, and only when the state actually changes.
         */
        public interface StateChangeListener
        {
            void onStateChanged(State sdkContextState);
        }
    }

    /**
     * Modules of the SDK in which an error can occur.
     */
    @SuppressWarnings("WeakerAccess")
    public enum ErrorCode
    {
        INITIALIZATION_FAILED,
        SDK_CONFIGURATION_FETCH_FAILED,
        START_PROXY_FAILED,
        MAG_CERT_FETCH_FAILED,
        SDK_MANAGER_INIT_FAILED,
        APP_CONFIGURATION_FETCH_FAILED
    }

    public abstract boolean hasFeature(int feature);

    public abstract void enableFeature(int feature);

    /**
     * Registered through a static call on BaseConfiguration, so the extension is not tied to this
     * SDKContext instance.
     */
    public void registerExtension(SettingsCallback extension)
    {
        BaseConfiguration.setExtension(extension);
    }

    /**
     * Takes the passkey and salt as raw bytes. Rejected arguments may surface as
     * IllegalArgumentException rather than SDKContextException.
     */
    public abstract boolean authenticate(Context context, byte[] passkey, byte[] salt) throws SDKContextException, IllegalArgumentException;

    public abstract SDKContext.State getState();

    public abstract SessionCredentials getAuthenticator();

    public abstract CryptoStore getCryptoStore() throws SDKContextException;

    /**
     * Takes the same CryptoStore type that getCryptoStore returns.
     */
    public abstract void initializeSdk(Context context, CryptoStore keyManager) throws IllegalArgumentException;

    public abstract CustomConfiguration getSdkConfiguration() throws SDKContextException;

    /**
     * This should be used to initialize SDK. Calling this does not guarantee it will be initialized.
     * Registering listener in {@link SDKStateManager} for state change is required.
     * @param config     application or activity context
     * @throws IllegalArgumentException if this method is called with null context.
     */
    public abstract void initializeSdkWithStoredKey(Context config) throws IllegalArgumentException;

    public abstract void initializeContext(Context context);

    /**
     * This method is used to load configuration as byte array to SDK.
     * @param context application or activity context
     * @param configBytes configuration as byte array.
     * @throws SDKContextException will have code associated
     * @see SDKContextException.SDKErrorCode
     */
    public abstract void loadConfigBytes(Context context, byte[] configBytes) throws SDKContextException, IllegalArgumentException;

    /**
     *
     * @param callback Async Call back with result
     * @throws SDKContextException
     */
    public abstract void fetchStatus(@Nullable SuccessCallback<Boolean> callback) throws SDKContextException;

    @Deprecated
    public abstract void storeCredentials(@Nullable TaskCallback taskCallback, @NonNull String value) throws SDKContextException;

    /**
     * Stores a value in the secure preferences.
     *
     * @param taskCallback Callback for when storing is done.
     * @param key          Key of stored data.
     * @param value        Data to be stored.
     * @throws com.lanrilor.sdk.context.SDKContextException
     */
    public abstract void storeSecureValue(@Nullable TaskCallback taskCallback, @NonNull String key, @Nullable String value) throws SDKContextException;

    /**
     * This method will clear the stored credentials.
     * @param clearPreferencesTask Callback for checking when clearing credentials is done.
     * @throws SDKContextException This will be thrown if there is any error during clear preferences.
     */
    public abstract void clearCredentials(@Nullable TaskCallback clearPreferencesTask) throws SDKContextException;


    /**
     * @return Returns a map of the shared preferences maintained by the SDK.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public abstract Map<String, SharedPreferences> getAllPreferences();

    public abstract SDKClearAction getClearAction();

    /**
     * Listeners for State, running-state and action changes register on the returned manager.
     */
    public abstract SDKStateManager getStateManager();

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public abstract PinningPolicy getPinningPolicy();

    /**
     * Unlike the store and preference getters, this and getRevocationChecker declare no
     * SDKContextException.
     */
    public abstract CertificateManager getCertificateManager();

    public abstract CertificateStorage getCertificateStorage() throws SDKContextException;

    public abstract RevocationCheckManager getRevocationChecker();

    /**
     * @return SettingsStore instance for security preference used by SDK
     */
    public abstract SettingsStore getSecureStore() throws SDKContextException;

    /**
     * This is a helper method provided for application. Use this to read secure preference data.
     * @return Instance of SharedPreferences used to store SDK data.
     */
    public abstract SharedPreferences getSecurePreferences() throws SDKContextException;

    /**
     * Declares no SDKContextException, unlike the preference getters around it.
     */
    public abstract SDKKeyStore getKeyStore();

    public abstract SharedPreferences getDefaultPreferences() throws SDKContextException;

    /**
     * Returns the preferences for the given key.
     *
     * @param uniqueSharedKey preference key
     * @return SharedPreferences instance.
     * @throws SDKContextException if anything goes wrong.
     * @see SharedPreferences
     */
    public abstract SharedPreferences getPreferences(@NonNull String uniqueSharedKey) throws SDKContextException;

    public abstract SharedPreferences getSharedPreferences() throws SDKContextException;

    public abstract Context getContext();

    /**
     * Handle SDKContext related errors. {@link ErrorCode}
     *
     * @param code Numerical error code.
     */
    public abstract void handleError(int code) throws SDKContextException;

    /**
     * Takes a raw int status with no enum attached.
     */
    public abstract void updateStatus(int status);


    public abstract void wipe();


    /**
     * This method is responsible for releasing the resources held by {@link SDKContext}.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public abstract void releaseResources();

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public abstract boolean isInitialized();

    /**
     * The base implementation reports no direct-boot support. Subclasses override this to report
     * otherwise.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public boolean isDirectBootSupported() {
        return false;
    }

    /**
     *
     * This API lets you set the destroy policy for {@link SDKContext}.
     * @param policy Destroy policy for SDKContext
     * @param callback Lifecycle callback
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public abstract void setDestroyPolicy(@NonNull DestroyPolicy policy,
                                          @Nullable LifecycleEventListener callback);

    /**
     * This will return whether the {@link SDKContext} should be destroyed or not.
     * @param event Event for which you want to access whether SDKContext should be destroyed or not.
     * @return True or false, indicating whether SDK Context should destroy the context
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public abstract boolean shouldDestroy(@Nullable DestroyPolicy.Event event);
}
