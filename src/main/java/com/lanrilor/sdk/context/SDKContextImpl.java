/*
 * Holds the SDK-wide state: the application context, the key manager (CryptoStore), lazily built
 * preference stores and settings objects, and a destroy policy. One of three entry points runs
 * init, which sets the app context, fetches the data model from Koin, builds the fetch and
 * sampling helpers and loads OpenSSL. The entry point then assigns a key manager and calls
 * markInitialized, which moves state from IDLE to INITIALIZED only when that key manager has key
 * data; wipe then refreshes the secure preferences. Most getters and schedulers throw
 * SDKContextException while state is IDLE. shouldDestroy queues destroyContext for events in the
 * policy, which commits and drops the cached stores and returns state to IDLE. appContext,
 * destroyPolicy, destroyListener and stateManager are static, so every instance shares them.
 */
package com.lanrilor.sdk.context;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.annotation.VisibleForTesting;

import com.lanrilor.crypto.openssl.OpenSSLCryptUtil;
import com.lanrilor.crypto.openssl.OpenSSLLoadException;
import com.lanrilor.revocationcheck.RevocationCheckManager;
import com.lanrilor.sdk.SDKClearAction;
import com.lanrilor.sdk.SDKClearActionImpl;
import com.lanrilor.sdk.certificate.CertificateManager;
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel;
import com.lanrilor.sdk.context.awsdkcontext.lifecycle.DestroyPolicy;
import com.lanrilor.sdk.context.awsdkcontext.lifecycle.LifecycleEventListener;
import com.lanrilor.storage.DefaultSDKKeyStore;
import com.lanrilor.storage.SDKKeyStore;

import app.tls.CertificateStorage;
import app.tls.DefaultClientTlsAuthStorage;

import compliance.ComplianceHelper;

import sdk.config.LanriLorConfiguration;
import sdk.config.ContextSettingsStore;
import sdk.config.CustomConfiguration;
import sdk.config.SettingsFetchHelper;
import sdk.config.SettingsStore;

import sdk.prefs.BeaconSampler;
import sdk.prefs.CommandsFetchHelper;
import sdk.prefs.P2pPreferences;
import sdk.prefs.ProviderPreferences;
import sdk.prefs.SessionCredentials;
import sdk.prefs.TaskCallback;

import app.concurrent.ResultFuture;
import app.concurrent.SuccessCallback;
import app.concurrent.TaskQueueManager;

import app.koin.KoinSetup;

import app.crypto.CryptoStore;
import app.crypto.PasscodeManager;

import app.crypto4.KeyGuardCache;

import app.support.Preconditions;
import app.util.Logger;

import app.velnefen.PinningPolicy;

import kotlin.Lazy;
import kotlin.Unit;

import java.util.HashMap;
import java.util.Map;

public class SDKContextImpl extends SDKContext
{
    public static final String LOG_TAG = "SDKContextImpl";

    /**
     * Queue name passed to taskExecutor.submitRunnable for destroy tasks, so teardown runs off the
     * caller's thread.
     */
    public static final String DESTROY_QUEUE_NAME = "SDK::Context::Destroy::Queue";

    /**
     * Defines the events for which the SDK can be destroyed.
     * */
    public static DestroyPolicy destroyPolicy = DestroyPolicy.fromEvents(DestroyPolicy.Event.INITIALIZATION_ERROR);

    /**
     * The listener is notified before the SDKContext is destroyed.
     * */
    public static LifecycleEventListener destroyListener;

    /**
     * Holds the current state of the SDKContext.
     * */
    public State state;

    /**
     * Stores the preferences created per category.
     */
    public Map<String, SharedPreferences> preferencesByCategory;

    /**
     * Assigned by the initialization entry points and by authenticate; markInitialized refuses to
     * leave IDLE unless it reports key data.
     */
    public CryptoStore keyManager;

    /**
     * Holds SDK settings.
     */
    public CustomConfiguration sdkConfiguration;

    /**
     * Created on demand by getSharedPreferences; destroyContext commits it and then sets it to
     * null.
     */
    public EncryptedPreferences persistentPreferences;
    /**
     * Filled from the "appSettings" entry of the secure preferences by getSecureStore; reset to
     * null by destroyContext.
     */
    public SettingsStore appConfiguration;
    public CommandsFetchHelper contextHelper;
    /**
     * Created on the first getClearAction call and kept afterwards.
     */
    public SDKClearAction clearAction;
    /**
     * Koin lazy injection; the ComplianceHelper is only resolved on the first getValue call.
     */
    public Lazy<ComplianceHelper> complianceChecker;
    public SDKDataModel dataModel;
    /**
     * Backs the "sdkSettings" and "appSettings" entries; wipe swaps in a new P2pPreferences after
     * every successful initialization.
     */
    public SharedPreferences securePreferences;
    public BeaconSampler storageHelper;
    public SettingsFetchHelper configManager;
    public TaskQueueManager taskExecutor ;
    /**
     * Future of the most recently submitted destroy task; isDirectBootSupported reads it, and it
     * stays null until the first destroy is queued.
     */
    public ResultFuture<Boolean> pendingDestroy;
    /**
     * Static, so a context set through one instance is seen by all of them; written by
     * initializeContext and init.
     */
    public static Context appContext;
    /**
     * Every setState call forwards the new state here, so observers of this shared manager track
     * every instance.
     */
    public static SDKStateManager stateManager = new SDKStateManager();

    /**
     * Starting in IDLE lets exactly one initialization entry point pass its state check.
     */
    public SDKContextImpl()
    {
        this.state = State.IDLE;
        this.preferencesByCategory = new HashMap<>();
        this.complianceChecker = org.koin.java.KoinJavaComponent.inject(ComplianceHelper.class);
        this.taskExecutor = TaskQueueManager.getInstance();
    }

    /**
     * Provide static instance for the context attached to the application using the SDK.
     */
    @Override
    public void initializeContext(Context context)
    {
        // Only the application context is kept, so a short-lived component such as an Activity is
        // not retained by the static field.
        appContext = context.getApplicationContext();
    }

    /**
     * Initializes the SDK with the given key manager.
     *
     * @param context    Initialized context;
     * @param keyManager An initialized key manager.
     */
    @Override
    public void initializeSdk(Context context, CryptoStore keyManager) throws IllegalArgumentException
    {
        // Null arguments return quietly and leave state IDLE, without the IllegalArgumentException
        // the signature mentions.
        if (context == null || keyManager == null) return;

        synchronized (this)
        {
            // The check is made under the lock, so two concurrent calls cannot both initialize.
            if (state != State.IDLE) return;

            // init runs before the key manager is assigned, so appContext and the helpers exist
            // when markInitialized and wipe need them. If markInitialized throws, state stays IDLE
            // and wipe is skipped.
            init(context);
            this.keyManager = keyManager;
            markInitialized();
        }

        // Runs after the lock is released, once state is INITIALIZED.
        wipe();
    }

    @Override
    public void loadConfigBytes(Context context, byte[] passcode) throws SDKContextException, IllegalArgumentException
    {
        // The unlocked check is a fast path for repeated calls; the check inside the lock is the
        // one that decides.
        if (this.state != State.IDLE) return;

        synchronized (this)
        {
            if (this.state != State.IDLE) return;

            init(context);
            // Derives the key manager from the given passcode; markInitialized then fails with
            // SDK_DECRYPTION_FAILED if no key data results.
            keyManager = new PasscodeManager(context, passcode);
            markInitialized();
        }

        wipe();
    }

    /**
     * Initializes the SDK with the key manager stored for the given context.
     *
     * @param context - initialized context;
     */
    @Override
    public void initializeSdkWithStoredKey(Context context)
            throws IllegalArgumentException
    {
        if (this.state != State.IDLE) return;

        synchronized (this)
        {
            if (this.state != State.IDLE) return;

            init(context);
            // Uses the key manager already stored for this context instead of one built from a
            // passcode.
            keyManager = PasscodeManager.getInstance(context);
            markInitialized();
        }

        wipe();
    }

    /**
     * Checks whether a destroy task has been submitted and is not finished yet.
     *
     * @return true if a destroy task is pending, otherwise false.
     */
    @Override
    public boolean isDirectBootSupported(){
        // True only from submission until the destroy task completes; false before any destroy has
        // been queued.
        return (null != pendingDestroy && !pendingDestroy.isDone());
    }

    /**
     * Checks whether a destroy policy other than the default one is set.
     */
    @Override
    public boolean isInitialized()
    {
        // False after construction and after releaseResources, because both leave the policy equal
        // to one built from INITIALIZATION_ERROR alone. It becomes true once setDestroyPolicy
        // installs any other event set.
        return !destroyPolicy.equals(DestroyPolicy.fromEvents(DestroyPolicy.Event.INITIALIZATION_ERROR));
    }

    /**
     * Resets the secure preferences and reloads the SDK settings if they are already loaded.
     */
    @Override
    public void wipe() {
        // Replaces the secure preferences with a new instance before reading. SDK settings are
        // reloaded only if they were already loaded; otherwise getSdkConfiguration loads them
        // lazily. A missing key reloads from an empty string.
        setSecurePreference(new P2pPreferences(appContext));
        // Because sdkConfiguration is non-null here, getSdkConfiguration returns that same object,
        // so update changes the live configuration.
        if (sdkConfiguration != null) {
            String configData = getSecurePreferences().getString("sdkSettings", "");
            getSdkConfiguration().update(configData);
        }
    }

    /**
     * Schedules beacon sampling with the specified interval.
     *
     * @param timeInMilliseconds time interval in milliseconds.
     */
    @Override
    public void handleError(final int timeInMilliseconds) throws SDKContextException {
        Logger.debug(LOG_TAG, "scheduleBeaconSampling() called with: timeInMilliseconds = [" + timeInMilliseconds + "]");

        // The || short-circuits, so dataModel is only read when state is not IDLE, which means
        // init has already set it.
        if (state == State.IDLE || !dataModel.isFirstTimeInitialized()) {
            throw new SDKContextException("SDKContext is not initialized or enrollment is incomplete.");
        }

        // A positive interval schedules repeated sampling; zero or a negative value, for example
        // 0, takes one sample at once through sampleNow.
        if (timeInMilliseconds > 0) {
            Logger.verbose(LOG_TAG, "scheduling beacon sampling with interval in milliseconds: " + timeInMilliseconds);
            // Scheduling always happens on the main thread. Calls from other threads post to the
            // main looper and return before the schedule is set.
            if (Looper.getMainLooper() == Looper.myLooper()) {
                storageHelper.scheduleSampling(timeInMilliseconds);
            }
            else {
                new Handler(Looper.getMainLooper()).post(() -> startBeaconSampling(timeInMilliseconds));
            }
        }
        else {
            storageHelper.sampleNow();
        }
    }

    /**
     * Target of the posted lambda, so the scheduling call runs on the main looper.
     */
    private void startBeaconSampling(int interval) {
        storageHelper.scheduleSampling(interval);
    }

    /**
     * Schedules the commands fetch with the specified interval.
     *
     * @param timeInMilliseconds - Interval in milliseconds; nothing is scheduled if it is not positive.
     */
    @Override
    public void updateStatus(final int timeInMilliseconds) throws SDKContextException {
        // Unlike handleError, this does not require the data model to report first-time
        // initialization.
        if (state == State.IDLE)
        {
            throw new SDKContextException("SDKContext is not configured");
        }

        if (timeInMilliseconds > 0) {
            Logger.verbose(LOG_TAG, "scheduling commands fetch with interval in milliseconds: " + timeInMilliseconds);
            contextHelper.schedule(timeInMilliseconds);
        }
    }

    /**
     * Schedules the compliance check with the specified interval.
     *
     * @param timeInMilliseconds - Interval in milliseconds; nothing is scheduled if it is not positive.
     */
    @Override
    public boolean hasFeature(int timeInMilliseconds) {
        // The method declares no throws clause, so SDKContextException must be unchecked for this
        // throw to compile.
        if (state == State.IDLE)
        {
            throw new SDKContextException("SDKContext is not configured");
        }

        if (timeInMilliseconds > 0) {
            Logger.verbose(LOG_TAG, "scheduling compliance check with interval in milliseconds: " + timeInMilliseconds);
            // Returns whatever the compliance helper reports; a non-positive interval returns
            // false without reaching the helper.
            return complianceChecker.getValue().scheduleComplianceFetch(timeInMilliseconds);
        }

        return false;
    }


    /**
     * Forwards the listener, which may be null, to the shared configManager that init created, so
     * the method is only valid after initialization.
     */
    @Override
    public void clearCredentials(@Nullable final TaskCallback listener) throws SDKContextException {
        if (state == State.IDLE)
        {
            throw new SDKContextException("SDKContext is not initialized");
        }
        configManager.requestSdkSettings(appContext, listener);
    }

    @Override
    @Deprecated
    public synchronized void storeCredentials(@Nullable TaskCallback listener, @NonNull String configType)
            throws SDKContextException {
        if (state == State.IDLE)
        {
            throw new SDKContextException("SDKContext is not initialized");
        }

        // Builds a fresh SettingsFetchHelper on each call instead of using configManager, and
        // always requests version "1".
        SettingsFetchHelper settingsManager = new SettingsFetchHelper(this.getContext());
        settingsManager.requestAppSettings(listener,configType,"1");
    }

    @Override
    public synchronized void storeSecureValue(@Nullable TaskCallback listener, @NonNull String configType,@Nullable String configVersion)
            throws SDKContextException
    {
        if (state == State.IDLE)
        {
            throw new SDKContextException("SDKContext is not initialized");
        }

        // Uses the Koin-provided helper; the caller's version, possibly null, is passed through
        // unchanged.
        SettingsFetchHelper fetchHelper = KoinSetup.get(SettingsFetchHelper.class);
        fetchHelper.requestAppSettings(listener, configType, configVersion);
    }

    @Override
    public synchronized void enableFeature(final int timeInMilliseconds) throws SDKContextException
    {
        if (state == State.IDLE)
        {
            throw new SDKContextException("SDKContext is not initialized");
        }

        Logger.debug(LOG_TAG, "sdkSetting: sdk setting fetch scheduled in milliseconds =" + timeInMilliseconds);
        // Non-positive intervals are logged but schedule nothing.
        if (timeInMilliseconds > 0) {
            configManager.scheduleFetch(timeInMilliseconds);
        }
    }

    /**
     * Requests a session lock destroy if the policy is set and the device is enrolled but neither secure nor in kiosk mode.
     */
    public final void lockSessionIfNeeded() {
        // All four conditions must hold. A null dataModel, which is the case before init,
        // short-circuits the check. The SESSION_LOCK event only has an effect if the policy
        // contains it, which shouldDestroy checks.
        if (destroyPolicy != null &&
                dataModel != null &&
                dataModel.isFirstTimeInitialized() &&
                !dataModel.isAuthTypeDisabled() &&
                !dataModel.isWithinSessionTimeout()) {
            shouldDestroy(DestroyPolicy.Event.SESSION_LOCK);
        }
    }


    /**
     * Returns true when a destroy is already pending, without looking at the event. Otherwise it
     * returns false when IDLE, for a null event, or for an event outside the policy. If it submits
     * a task, it returns whether that task is still running, which can already be false if the
     * task finished quickly.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Override
    public synchronized boolean shouldDestroy(final DestroyPolicy.Event event) {
        Logger.info(LOG_TAG, "close() called with: event = [" + event + "]");

        if (isDirectBootSupported()) {
            return true;
        }

        if (state == State.IDLE) return false;

        if (event == null || !destroyPolicy.contains(event)) return false;

        // The task runs on the destroy queue after this lock is released; destroyContext takes the
        // lock again for its own steps.
        pendingDestroy = taskExecutor.submitRunnable(DESTROY_QUEUE_NAME, () -> {
            destroyOnEvent(event);
        });

       return isDirectBootSupported();
    }

    /**
     * The listener runs before teardown, while state is not yet IDLE.
     */
    private void destroyOnEvent(final DestroyPolicy.Event event) {
        notifyDestroyListener(event);
        destroyContext();
    }

    /**
     * The data model is cleared first, then the cached stores are committed before their
     * references are dropped, so buffered values are written. State becomes IDLE last, after which
     * the guarded getters throw. dataModel must already have been set by init.
     */
    public final void destroyContext() {
        Logger.info(LOG_TAG, "Destroying SDK Context");

        dataModel.clearAll();
        synchronized (this) {
            closePreferences();
            sdkConfiguration = null;
            appConfiguration = null;
            persistentPreferences = null;
            preferencesByCategory.clear();
        }
        setState(State.IDLE);
        KeyGuardCache.cleanKeys(101, 100);
    }

    /**
     * Only category entries that are SecurePreferences are committed; entries of other types are
     * skipped. securePreferences itself is cast without a check, so it must be a SecurePreferences
     * instance.
     */
    public final void closePreferences() {
        for (SharedPreferences value : preferencesByCategory.values()) {
            if (value instanceof SecurePreferences) {
                ((SecurePreferences) value).commitFromStore();
            }
        }

        if (securePreferences != null) {
            ((SecurePreferences) securePreferences).commitFromStore();
        }
        if (persistentPreferences != null) {
            persistentPreferences.commitFromStore();
        }
    }

    /**
     * Removes the destroy listener and restores the default destroy policy.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Override
    public synchronized void releaseResources() {
        Logger.debug(LOG_TAG, "disableDestroySDK() called");
        // Both fields are static, so this resets the policy and listener for every instance.
        destroyListener = null;
        destroyPolicy = DestroyPolicy.fromEvents(DestroyPolicy.Event.INITIALIZATION_ERROR);
    }

    /**
     * Enables the SDK reset, forcing the enabled actions to notify the provided listener.
     * @param policy events for which the SDK is destroyed
     * @param listener notified before the SDK is destroyed
     * */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    @Override
    public synchronized void setDestroyPolicy(@NonNull DestroyPolicy policy, @Nullable LifecycleEventListener listener) {
        Logger.debug(LOG_TAG, "enableDestroySDK() called with: policy = [" + policy + "]");

        // Static fields, so the new policy and listener apply to every instance.
        destroyPolicy = policy;
        destroyListener = listener;

        // May queue a SESSION_LOCK destroy straight away if the new policy contains that event and
        // the session conditions hold.
        lockSessionIfNeeded();
    }

    /**
     * @param sdkSecurePreference the SharedPreferences used to store SDK settings.
     */
    @VisibleForTesting
    public synchronized void setSecurePreference(SharedPreferences sdkSecurePreference) {
        // Called by wipe with a new P2pPreferences, which discards any cached instance.
        this.securePreferences = sdkSecurePreference;
    }

    @Override
    public void fetchStatus(@Nullable SuccessCallback<Boolean> listener) throws SDKContextException
    {
        if (state == State.IDLE)
        {
            throw new SDKContextException("SDKContext is not initialized");
        }

        // getValue resolves the lazy Koin injection on first use.
        ComplianceHelper complianceHelper = this.complianceChecker.getValue();
        // notifySuccess tolerates a null listener, so the compliance fetch still runs when no one
        // waits for the result.
        complianceHelper.fetchComplianceSettingsAndExecute(isCompliant -> notifySuccess(listener, isCompliant));
    }

    /**
     * The Unit return type lets it act as the body of a Kotlin function lambda; it returns null
     * rather than Unit.INSTANCE.
     */
    public static Unit notifySuccess(SuccessCallback<Boolean> callback, Boolean isCompliant) {
        if (callback != null) {
            callback.onSuccess(isCompliant);
        }
        return null;
    }

    public final void notifyDestroyListener(@NonNull final DestroyPolicy.Event event) {
        // Listener exceptions are logged and swallowed, so destroyOnEvent still goes on to
        // destroyContext.
        try {
            if (destroyListener != null) {
                destroyListener.onLifecycleEvent(event);
            }
        } catch (Exception e) {
            Logger.errorWithThrowable(LOG_TAG, "close: task failed on app listener", e);
        }
    }


    public final void init(Context context) throws IllegalArgumentException {
        appContext = context.getApplicationContext();
        // The data model is fetched from Koin on every call. The three helpers below are created
        // only once and reused across later initializations.
        dataModel = org.koin.java.KoinJavaComponent.get(SDKDataModel.class);

        if (configManager == null) configManager = new SettingsFetchHelper(appContext);

        if (storageHelper == null) storageHelper = new BeaconSampler(appContext);

        if (contextHelper == null) contextHelper = new CommandsFetchHelper(appContext);

        initOpenSsl(context);
    }

    /**
     * The checked OpenSSLLoadException is rethrown unchecked, so a failed library load aborts init
     * and the entry point that called it.
     */
    public final void initOpenSsl(Context context) {
        try {
            OpenSSLCryptUtil.createInstance(context);
        } catch (OpenSSLLoadException e) {
            throw new RuntimeException(e);
        }
        Logger.verbose(LOG_TAG, "SITHOpenSSL initialized");
    }

    public void markInitialized() {
        // Requires keyManager to be non-null. On failure it throws SDK_DECRYPTION_FAILED and
        // leaves state unchanged.
        if (keyManager.hasKeyData()) {
            Logger.verbose(LOG_TAG, "SITHinit() completed");
            setState(State.INITIALIZED);
        } else {
            throw new SDKContextException(SDKContextException.SDKErrorCode.SDK_DECRYPTION_FAILED);
        }
    }

    @VisibleForTesting(otherwise = VisibleForTesting.NONE)
    public void setDataModel(SDKDataModel sdkDataModel) {
        this.dataModel = sdkDataModel;
    }

    @VisibleForTesting
    public void setAppConfiguration(SettingsStore appConfiguration) {
        this.appConfiguration = appConfiguration;
    }

    @VisibleForTesting
    public void setSdkConfiguration(CustomConfiguration sdkConfiguration) {
        this.sdkConfiguration = sdkConfiguration;
    }

    /**
     * The field and the shared stateManager are updated together under the lock, so they cannot be
     * observed out of step through this object.
     */
    public synchronized void setState(State state) {
        this.state = state;
        getStateManager().updateSdkState(state);
    }

    @Override
    public boolean authenticate(Context context, @NonNull byte[] oldPasscode, @NonNull byte[] newPass)
            throws SDKContextException, IllegalArgumentException
    {
        // With no key manager yet, one is built from both passcodes and success means it holds key
        // data. With an existing one, success is the result of changePasscode. On success the
        // result is installed, the state is marked initialized and wipe runs; on failure state is
        // unchanged, though init may already have run.
        synchronized (this) {
            CryptoStore configuration = getCryptoStore();
            // init only runs while IDLE, so helpers and appContext exist before a PasscodeManager
            // is built.
            if (this.state == State.IDLE) {
                init(context);
            }

            boolean authenticationSuccess;
            if (configuration == null) {
                configuration = new PasscodeManager(oldPasscode, newPass, context);
                authenticationSuccess = configuration.hasKeyData();
            } else {
                authenticationSuccess = configuration.changePasscode(oldPasscode, newPass);
            }

            if (authenticationSuccess) {
                this.keyManager = configuration;
                this.markInitialized();
                wipe();
            }

            return authenticationSuccess;
        }
    }

    @Override
    public Map<String, SharedPreferences> getAllPreferences() {
        // Returns the live map, not a copy, so callers see later categories and the clear done by
        // destroyContext.
        return preferencesByCategory;
    }

    @Override
    public SettingsStore getSecureStore() {
        // Double-checked lazy load. It also reruns while the store's data is empty, reapplying the
        // stored "appSettings" entry until data becomes non-empty.
        if (appConfiguration == null || TextUtils.isEmpty(appConfiguration.getData())) {
            synchronized (this) {
                if (appConfiguration == null || TextUtils.isEmpty(appConfiguration.getData())) {
                    Preconditions.checkNotNull(appContext);
                    String appSettings = getSecurePreferences().getString("appSettings", "");
                    // An existing store is reused; only applySettings runs again.
                    if (appConfiguration == null) {
                        appConfiguration = new ContextSettingsStore(appContext);
                    }
                    appConfiguration.applySettings(appSettings);
                }
            }
        }
        return appConfiguration;
    }

    @Override
    public SharedPreferences getDefaultPreferences() {
        return getPreferences("app");
    }

    @Override
    public @NonNull
    SharedPreferences getPreferences(@NonNull String category) {
        // An empty category is rejected by Preconditions before the state check.
        Preconditions.checkNotEmpty(category);
        if (this.state == State.IDLE) {
            throw new SDKContextException("SDKContext is not initialized");
        }

        synchronized (this) {
            // One ProviderPreferences per category, created under the lock and returned on later
            // calls until destroyContext clears the map.
            if (!preferencesByCategory.containsKey(category)) {
                ProviderPreferences value = new ProviderPreferences(appContext,
                        category);
                preferencesByCategory.put(category, value);
            }
            return preferencesByCategory.get(category);
        }
    }

    @Override
    public CertificateManager getCertificateManager() {
        if (this.state == State.IDLE) {
            throw new SDKContextException("SDKContext is not initialized");
        }
        return org.koin.java.KoinJavaComponent.get(CertificateManager.class);
    }

    @Override
    public @Nullable CertificateStorage getCertificateStorage() throws SDKContextException {

        if (getState() == State.IDLE) {
            throw new SDKContextException("SDKContext is not initialized");
        }

        try {
            // An IllegalStateException from obtain is converted into SDKContextException, keeping
            // it as the cause.
            return DefaultClientTlsAuthStorage.obtain(getContext());
        } catch (IllegalStateException e) {
            throw new SDKContextException("Unable to load Client TLS Auth Storage", e);
        }
    }

    @Override
    public Context getContext() {
        return appContext;
    }

    @Override
    public SharedPreferences getSharedPreferences() throws SDKContextException
    {
        if (this.state == State.IDLE)
        {
            throw new SDKContextException("SDKContext is not initialized ");
        }

        // Double-checked creation, so concurrent first calls build one EncryptedPreferences.
        if (persistentPreferences == null) {
            synchronized (this) {
                if (persistentPreferences == null) {
                    Preconditions.checkNotNull(appContext);
                    persistentPreferences = new EncryptedPreferences(appContext);
                }
            }
        }
        return persistentPreferences;
    }


    @Override
    public State getState() {
        return state;
    }

    @Override
    public SessionCredentials getAuthenticator() {
        // A Koin lookup with no state check, unlike the certificate and revocation getters.
        return org.koin.java.KoinJavaComponent.get(SessionCredentials.class);
    }

    @Override
    public CryptoStore getCryptoStore() {
        return keyManager;
    }

    @Override
    public SDKKeyStore getKeyStore() {
        return org.koin.java.KoinJavaComponent.get(DefaultSDKKeyStore.class);
    }

    @Override
    public RevocationCheckManager getRevocationChecker() {
        if (this.state == State.IDLE) {
            throw new SDKContextException("SDKContext is not initialized");
        }
        return org.koin.java.KoinJavaComponent.get(RevocationCheckManager.class);
    }

    @Override
    public SDKClearAction getClearAction() {
        // Created lazily without a lock; appContext must already be set.
        if (clearAction == null) {
            Preconditions.checkNotNull(appContext);
            this.clearAction = new SDKClearActionImpl(appContext);
        }
        return clearAction;
    }

    @Override
    public CustomConfiguration getSdkConfiguration() {
        // Double-checked lazy load of the "sdkSettings" entry, using an empty string when the key
        // is absent; wipe relies on this when the configuration is still null.
        if (sdkConfiguration == null) {
            synchronized (this) {
                if (sdkConfiguration == null) {
                    Preconditions.checkNotNull(appContext);
                    String sdkSettings = getSecurePreferences().getString("sdkSettings", "");
                    sdkConfiguration = new LanriLorConfiguration(appContext);
                    sdkConfiguration.applySettings(sdkSettings);
                }
            }
        }
        return sdkConfiguration;
    }

    @Override
    public SharedPreferences getSecurePreferences() {
        // Double-checked creation; the first caller builds the instance and returns it from inside
        // the lock.
        if (securePreferences == null) {
            synchronized (this) {
                if (securePreferences == null) {
                    Preconditions.checkNotNull(appContext);
                    securePreferences = new P2pPreferences(appContext);
                }
                return securePreferences;
            }
        } else {
            return securePreferences;
        }
    }

    @Override @RestrictTo(RestrictTo.Scope.LIBRARY)
    public synchronized PinningPolicy getPinningPolicy()
    {
        return org.koin.java.KoinJavaComponent.get(PinningPolicy.class);
    }

    @Override
    public SDKStateManager getStateManager() {
        return stateManager;
    }
}
