/*
 * Provides an abstract Android Application base that implements AppDelegate by forwarding almost
 * every call to a single SdkApplicationDelegate instance. The framework's lifecycle callbacks are
 * routed into that delegate: attachBaseContext passes the application to attachApplication, and
 * the final onCreate passes it to onCreate(Application). System-service lookups also go through
 * the delegate, which receives both the service name and the framework's own result. Subclasses
 * must supply three members the delegate does not provide: the two SSL pinning failure handlers
 * and the main intent. Return values, including the Future results of the scripting and event
 * calls, are handed back exactly as the delegate returns them.
 */
package com.lanrilor.app;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import clipboard.CopyPasteManager;

import app.auth.wrap.TokenCrypto;
import app.auth.wrap.TokenManager;

import com.lanrilor.storage.PreferenceErrorListener;
import com.vmware.chameleon.Configuration;
import com.vmware.chameleon.function.FunctionFactory;

import app.network.ConnectionUrl;

import app.handlers.SdkBaseHandler;

import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import app.koin.AppDelegate;
import app.koin.SdkApplicationDelegate;

import branding.BrandingView;

import app.processor.AppConfig;

import app.notification2.WS1AnchorEventListener;

import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;

import app.beacon.BeaconSession;

import beacon.BaseBeacon;

import app.p2p.P2PChannel;

import sdk.config.SdkFlags;
import sdk.config.SettingsCallback;

import prisabex.PinAttemptState;
import prisabex.PrisaBexConstants;
import prisabex.PrisaBexManager;

import app.command.CommandFactory;
import app.command.CommandSendThread;

import app.crypto.CryptoStore;

import quavalix.QuavaLixRepository;

import com.lanrilor.keymanagement.prisabex.escrow.EscrowKeyManager;

/**
 * A concrete subclass is the app's Application; apart from the three abstract methods, it inherits
 * the delegate's behaviour for every AppDelegate call.
 */
public abstract class AWApplication extends Application implements AppDelegate {

    /**
     * Created when this Application is constructed, before the framework calls attachBaseContext,
     * so it already exists when lifecycle callbacks start forwarding to it. It is public and
     * final: other code can reach it directly, but the reference cannot be replaced.
     */
    public final SdkApplicationDelegate delegate = new SdkApplicationDelegate();

    @NonNull
    @Override
    public BrandingView getBranding() {
        // Each accessor from here on returns whatever the delegate returns; the @NonNull and
        // @Nullable annotations describe what callers may expect, but this class adds no checks of
        // its own.
        return delegate.getBranding();
    }

    @Override
    public boolean isSdkEnabled() {
        return delegate.isSdkEnabled();
    }

    @Override
    public boolean isSecureModeEnabled() {
        return delegate.isSecureModeEnabled();
    }

    @Override
    public boolean shouldInitialize() {
        return delegate.shouldInitialize();
    }

    @Override
    @androidx.annotation.DrawableRes
    public int getNotificationIconRes() {
        return delegate.getNotificationIconRes();
    }

    @Nullable
    @Override
    public String getConfigVersion() {
        return delegate.getConfigVersion();
    }

    @Nullable
    @Override
    public ConnectionUrl getDeviceServiceUri() {
        return delegate.getDeviceServiceUri();
    }

    @Nullable
    @Override
    public String getConfigType() {
        return delegate.getConfigType();
    }

    @Override
    public long refreshInterval() {
        return delegate.refreshInterval();
    }

    @Override
    public long getStaleThreshold() {
        return delegate.getStaleThreshold();
    }

    @Override
    public int getCheckInterval() {
        return delegate.getCheckInterval();
    }

    @Override
    public CopyPasteManager getCopyPasteManager() {
        return delegate.getCopyPasteManager();
    }

    @NonNull
    @Override
    public PrisaBexManager getPrisaBexManager() {
        return delegate.getPrisaBexManager();
    }

    @NonNull
    @Override
    public PinAttemptState getStatusHolder() {
        return delegate.getStatusHolder();
    }

    @Override
    public boolean loadModule(String libName) {
        return delegate.loadModule(libName);
    }

    @Override
    public void log(@NonNull String host, int type, long value) {
        delegate.log(host, type, value);
    }

    @Override
    public void logMessage(String message) {
        delegate.logMessage(message);
    }

    @Nullable
    @Override
    public CryptoStore getCertificateStore() {
        return delegate.getCertificateStore();
    }

    @Override
    public void onKeysChanged(@Nullable Set<String> keys) {
        delegate.onKeysChanged(keys);
    }

    @NonNull
    @Override
    public PrisaBexConstants getPrisaBexConstants() {
        return delegate.getPrisaBexConstants();
    }

    @NonNull
    @Override
    public EscrowKeyManager getEscrowCallback() {
        return delegate.getEscrowCallback();
    }

    /**
     * Both path-mapping calls return a Future, so a caller that needs the mapping in place must
     * wait on the result before relying on it.
     */
    @Override
    public Future<Boolean> setStoragePathMapping(String prefix, String path) {
        return delegate.setStoragePathMapping(prefix, path);
    }

    @Override
    public Future<Boolean> setResourcePathMapping(String prefix, String path) {
        return delegate.setResourcePathMapping(prefix, path);
    }

    /**
     * Starting, stopping, script evaluation, event emission and function registration for the
     * scripting context are all forwarded unchanged. Callers get Futures and must wait on them to
     * learn whether a step succeeded.
     */
    @Override
    public Future<Boolean> startChameleonContext(Configuration config) {
        return delegate.startChameleonContext(config);
    }

    /**
     * Declares the two checked exceptions that waiting on an asynchronous result can raise, and
     * lets them propagate from the delegate to the caller.
     */
    @Override
    public void stopChameleonContext() throws InterruptedException, ExecutionException {
        delegate.stopChameleonContext();
    }

    @Override
    public Future<Boolean> evaluateScript(String script) {
        return delegate.evaluateScript(script);
    }

    /**
     * The four emitEvent overloads differ only in payload type: bytes, a string with a binary
     * flag, a Number and a boolean. Each keeps its own signature, so the delegate can tell them
     * apart.
     */
    @Override
    public Future<Boolean> emitEvent(String eventId, byte[] eventData) {
        return delegate.emitEvent(eventId, eventData);
    }

    @Override
    public Future<Boolean> emitEvent(String eventId, String eventData, boolean binary) {
        return delegate.emitEvent(eventId, eventData, binary);
    }

    @Override
    public Future<Boolean> emitEvent(String eventId, Number eventData) {
        return delegate.emitEvent(eventId, eventData);
    }

    @Override
    public Future<Boolean> emitEvent(String eventId, boolean eventData) {
        return delegate.emitEvent(eventId, eventData);
    }

    @Override
    public Future<Boolean> hasEvent(String eventId) {
        return delegate.hasEvent(eventId);
    }

    @Override
    public void chameleonContextCreate(Context app) {
        delegate.chameleonContextCreate(app);
    }

    @Override
    public void registerFunction(String name, FunctionFactory factory) {
        delegate.registerFunction(name, factory);
    }

    @Override
    public void registerAsyncFunction(String name, FunctionFactory factory) {
        delegate.registerAsyncFunction(name, factory);
    }

    @NonNull
    @Override
    public CommandSendThread getSendThread() {
        return delegate.getSendThread();
    }

    /**
     * The super call must come first, because it sets this ContextWrapper's base context. Only
     * after that can the application be passed on and used as a Context.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Passes through the overridable attachApplication rather than calling the delegate
        // directly, so a subclass that overrides attachApplication is also reached from this path.
        attachApplication(this);
    }

    @Override
    public void attachApplication(Application application) {
        delegate.attachApplication(application);
    }

    /**
     * Final so that a subclass cannot skip the super call or the hand-off below; per-app startup
     * belongs in an override of onCreate(Application).
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        // Dispatches to the overload below, which forwards to the delegate; a subclass override of
        // that overload that does not call super would leave delegate.onCreate uncalled.
        onCreate(this);
    }

    @Override
    public void onCreate(Application application) {
        delegate.onCreate(application);
    }

    @Override
    public void initKoin(@NonNull Application application) {
        delegate.initKoin(application);
    }

    @Override
    public void initLogging() {
        delegate.initLogging();
    }

    @Override
    public void initializeFeatureModule() {
        delegate.initializeFeatureModule();
    }

    @Override
    public void initOperationalData() {
        delegate.initOperationalData();
    }

    @Override
    public void initialize() {
        delegate.initialize();
    }

    @Override
    public void onPostCreate() {
        delegate.onPostCreate();
    }

    @Override
    public void onTerminated() {
        delegate.onTerminated();
    }

    @Override
    public void ignoreChannel(String channelIdentifier) {
        delegate.ignoreChannel(channelIdentifier);
    }

    @Override
    public void registerChannel(@NonNull String channelIdentifier, P2PChannel channel) {
        delegate.registerChannel(channelIdentifier, channel);
    }

    /**
     * The parameter spelling differs from the other channel methods, but the value is simply
     * forwarded as the lookup key.
     */
    @Nullable
    @Override
    public P2PChannel getChannel(@NonNull String channelIdentifer) {
        return delegate.getChannel(channelIdentifer);
    }

    @Override
    public boolean isTestMode() {
        return delegate.isTestMode();
    }

    @Override
    public boolean isAvailable() {
        return delegate.isAvailable();
    }

    @Override
    public boolean isGatewayEnabled() {
        return delegate.isGatewayEnabled();
    }

    @Override
    public void unregisterChannel(@NonNull String channelIdentifier) {
        delegate.unregisterChannel(channelIdentifier);
    }

    @NonNull
    @Override
    public TokenCrypto getDeviceInfo() {
        return delegate.getDeviceInfo();
    }

    /**
     * Both byte-array getters hand the delegate's array to the caller as is; this class keeps no
     * copy of its own.
     */
    @NonNull
    @Override
    public byte[] getPassword() {
        return delegate.getPassword();
    }

    @NonNull
    @Override
    public byte[] getAppHmac() {
        return delegate.getAppHmac();
    }

    @NonNull
    @Override
    public Context getAppContext() {
        return delegate.getAppContext();
    }

    /**
     * Any number of string arguments, including none, are passed on together with the error or
     * warning code.
     */
    @Override
    public void notifyError(@NonNull PreferenceErrorListener.PreferenceErrorCode code, String... args) {
        delegate.notifyError(code, args);
    }

    @Override
    public void notifyWarning(@NonNull PreferenceErrorListener.PreferenceErrorCode code, String... args) {
        delegate.notifyWarning(code, args);
    }

    @Override
    public void onResume() {
        delegate.onResume();
    }

    /**
     * Left abstract, so each concrete application must decide how to react when pinning fails for
     * a host; the certificate involved is passed in as the reason.
     */
    @Override
    public abstract void onSSLPinningRequestFailure(String hostname, X509Certificate reason);

    @Override
    public abstract void onSSLPinningValidationFailure(String hostname, X509Certificate reason);

    @NonNull
    @Override
    public BaseBeacon createBeacon(@Nullable Map<String, String> extras) {
        return delegate.createBeacon(extras);
    }

    @NonNull
    @Override
    public TokenManager getPolicy() {
        return delegate.getPolicy();
    }

    @Override
    public void onPause() {
        delegate.onPause();
    }

    @Override
    public void onLogout() {
        delegate.onLogout();
    }

    @NonNull
    @Override
    public String getPayload() {
        return delegate.getPayload();
    }

    /**
     * Abstract like the pinning handlers; every subclass must provide its own main intent, while
     * the launch and start intents come from the delegate.
     */
    @Override
    public abstract Intent getMainIntent();

    @NonNull
    @Override
    public Intent getLaunchIntent() {
        return delegate.getLaunchIntent();
    }

    @Nullable
    @Override
    public Intent getStartIntent() {
        return delegate.getStartIntent();
    }

    @Override
    public WS1AnchorEventListener getEventHandler() {
        return delegate.getEventHandler();
    }

    @NonNull
    @Override
    public SettingsCallback getSettingsCallback() {
        return delegate.getSettingsCallback();
    }

    /**
     * Returns whatever delegate.getDelegate() yields, not the delegate field itself.
     */
    @Override
    public AppDelegate getDelegate() {
        return delegate.getDelegate();
    }

    @NonNull
    @Override
    public String getUserAgent() {
        return delegate.getUserAgent();
    }

    @NonNull
    @Override
    public BeaconSession getBeaconCallback() {
        return delegate.getBeaconCallback();
    }

    @Override
    public int getNightMode() {
        return delegate.getNightMode();
    }

    @Nullable
    @Override
    public SdkFlags getFlags() {
        return delegate.getFlags();
    }

    @NonNull
    @Override
    public List<SdkBaseHandler> getPendingActions(SDKContextListeners.Callback callback) {
        return delegate.getPendingActions(callback);
    }

    @NonNull
    @Override
    public CommandFactory getCommandFactory() {
        return delegate.getCommandFactory();
    }

    @Override
    public Object callDelegate(String name, Object arg) {
        return delegate.callDelegate(name, arg);
    }

    @Override
    public boolean isBrandingSupported() {
        return delegate.isBrandingSupported();
    }

    @NonNull
    @Override
    public QuavaLixRepository getRepository() {
        return delegate.getRepository();
    }

    /**
     * The framework's getSystemService runs first, on every lookup. Its result and the requested
     * name then go to callDelegate, and whatever that returns reaches the caller, so the delegate
     * may hand back the framework's service or a different object.
     */
    @Override
    public Object getSystemService(String name) {
        return callDelegate(name, super.getSystemService(name));
    }

    @Nullable
    @Override
    public String getPrivacyPolicyUrl() {
        return delegate.getPrivacyPolicyUrl();
    }

    @NonNull
    @Override
    public AppConfig getManager() {
        return delegate.getManager();
    }
}
