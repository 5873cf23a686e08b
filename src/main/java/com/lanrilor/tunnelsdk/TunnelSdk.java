/*
 * Runs one process-wide controller over a native tunnel library and moves a State value through
 * init, proxy resolution, hooking and teardown. init registers callbacks and loads OpenSSL and
 * tunnel_sdk. It then recreates a private directory holding a temp auth file for
 * nativeInitLocalServers and resolves proxies (INITIALIZED to PROXIES_RESOLVED). Next it hooks (to
 * ACTIVE on 0), then registers a connectivity receiver and schedules a two-hour refresh job.
 * reapplyServerConfiguration unhooks, reapplies, resolves and rehooks in that order; deInit
 * unhooks and tears down. The wrappers that check or change state are synchronized, so their
 * checks and native calls do not interleave.
 */
package com.lanrilor.tunnelsdk;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;
import androidx.annotation.WorkerThread;

import com.lanrilor.crypto.openssl.OpenSSLLoadException;
import com.lanrilor.crypto.util.OpenSslCryptUtil;
import com.lanrilor.tunnelcommon.concurrent.DefaultThreadPool;
import com.lanrilor.tunnelcommon.concurrent.ThreadPool;
import com.lanrilor.tunnelcommon.util.TunnelLibraryLoader;
import app.util.Logger;
import com.lanrilor.tunnelsdk.callbacks.IProxyInfoCallback;
import com.lanrilor.tunnelsdk.callbacks.ITunnelStatusCallback;
import com.lanrilor.tunnelsdk.callbacks.TunnelSdkCallback;
import com.lanrilor.tunnelsdk.common.ConnectivityUpdateReceiver;
import com.lanrilor.tunnelsdk.common.JobServiceProxyRefresher;
import com.lanrilor.tunnelsdk.exceptions.TunnelSdkErrorCode;
import com.lanrilor.tunnelsdk.exceptions.TunnelSdkException;
import com.lanrilor.tunnelsdk.util.GeneralUtil;

import java.io.File;
import java.io.IOException;

public final class TunnelSdk {

    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static TunnelSdk mSelfInstance = new TunnelSdk();
    /**
     * Static, set by initializeOpenSSL during init and deinitialized at the end of deInit.
     */
    private static OpenSslCryptUtil mOpenSslCryptUtil;

    private Context mAppContext = null;
    private TunnelServerConfig mTunnelServerConfig = null;
    private ITunnelStatusCallback mSdkCallback = null;
    private IProxyInfoCallback mProxyCredentialsCallback = null;
    private Bundle mOptions = null;
    /**
     * init accepts only UNKNOWN or DE_INITIALIZED, and each other method checks this value before
     * any native call.
     */
    private State mCurrentState = State.UNKNOWN;
    /**
     * Holds the last shouldHook given to hookFunctions; deInit and reapplyServerConfiguration
     * reuse it.
     */
    private boolean mHookIncluded = true;
    private ConnectivityUpdateReceiver mConnectivityUpdateRxer = null;
    private ThreadPool mTunnelThreadPool = null;
    private boolean isTunnelSdkLoaded = false;

    private static final String TUNNEL_SDK_DIR = "TunnelSdk";

    private static final String AUTH_FILE_PREFIX = "tsdk";
    private static final String AUTH_FILE_SUFFIX = "";

    /**
     * 2 * 60 * 60 * 1000 = 7,200,000 ms, the period handed to the proxy refresher job.
     */
    private static long PERIODICITY_IN_MS = 2 * 60 * 60 * 1000;

    public enum State {
        UNKNOWN,
        INITIALIZED,
        PROXIES_RESOLVED,
        ACTIVE,
        RE_INITIALIZING,
        DE_INITIALIZED
    }

    private TunnelSdk() {
        Logger.debug("Multiple instances of Tunnel SDK in a single application is not possible");
        mTunnelThreadPool = new DefaultThreadPool();
    }

    private static void deinitializeOpenSSL() {
        mOpenSslCryptUtil.deinitialize();
    }

    private static void deleteRecursive(File fileOrDirectory) {
        // Children are deleted first, so each directory is empty by the time its own delete runs;
        // the result is only logged.
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);

        Logger.debug("deleteRecursive() file delete returned: " + fileOrDirectory.delete() + " for " + fileOrDirectory.getAbsolutePath());
    }

    public static TunnelSdk getInstance() {
        return mSelfInstance;
    }

    private static void initializeOpenSSL(final Context context) {
        try {
            mOpenSslCryptUtil = OpenSslCryptUtil.getInstance(context);
            mOpenSslCryptUtil.initialize();
        } catch (OpenSSLLoadException e) {
            // Wraps the checked load failure as unchecked, so it escapes init's IOException
            // handler.
            throw new RuntimeException(e);
        }
    }

    private void initializeStreamServer(final Context context) throws IOException {

        // Builds <files dir>/TunnelSdk inside the app's private storage.
        final File directory = new File(context.getFilesDir().getPath() + File.separatorChar + TUNNEL_SDK_DIR);
        if (directory.exists()) {
            // Removes whatever an earlier run left so each init starts with a single fresh auth
            // file.
            deleteRecursive(directory);
        }
        if (!directory.mkdir()) {
            // A RuntimeException here is not caught by init's IOException handler.
            throw new RuntimeException("can't create directory: " + directory.getAbsolutePath());
        }
        // The empty suffix stops createTempFile from adding ".tmp", so the name is "tsdk" followed
        // by a generated part.
        final File file = File.createTempFile(AUTH_FILE_PREFIX, AUTH_FILE_SUFFIX, directory);
        if (!file.exists()) {
            throw new RuntimeException("can't create file: " + file.getAbsolutePath());
        }

        // Uses mAppContext, which init sets before calling this method.
        nativeInitLocalServers(file.getAbsolutePath(), mAppContext.getPackageName());
    }

    public synchronized void clearTunnelProxyCredentials() {

        Logger.debug("Clearing all Tunnel Proxy credentials");
        nativeClearProxyCredentials();
    }

    @WorkerThread
    public synchronized int deInit() {

        Logger.debug("deInit() Hooking to system calls");
        // Passes removeOnly as true with the last hook choice before the refresh job and the
        // receiver are stopped.
        nativeHookFunctions(mHookIncluded, true);

        Logger.debug("deInit() Cancel proxy refresher");
        JobServiceProxyRefresher.cancelJob(mAppContext);

        Logger.debug("deInit() Unregistering connectivity update rxer");
        mConnectivityUpdateRxer.unregisterReceiver();
        // Cleared so that a later init creates and registers a new receiver.
        mConnectivityUpdateRxer = null;

        Logger.debug("deInit() De-initializing tunnel sdk");
        final int retVal = nativeLibDeInit();
        // Set whatever the native result is, which lets init be called again.
        mCurrentState = State.DE_INITIALIZED;

        TunnelSdkCallback.getTunnelSdkCallback().unregisterCallback(mSdkCallback);
        TunnelSdkCallback.getTunnelSdkCallback().unregisterProxyCredentialsCallback(mProxyCredentialsCallback);
        deinitializeOpenSSL();

        return retVal;
    }

    public Context getAppContext() {
        return mAppContext;
    }

    public ThreadPool getThreadPool() {
        return mTunnelThreadPool;
    }

    public synchronized int getTrafficAction(String hostname, String bundleId) throws TunnelSdkException {
        Logger.debug("getTrafficAction: Hostname: " + hostname);

        // Allowed only once init has set INITIALIZED; RE_INITIALIZING, UNKNOWN and DE_INITIALIZED
        // are rejected.
        if (mCurrentState != State.INITIALIZED && mCurrentState != State.PROXIES_RESOLVED && mCurrentState != State.ACTIVE) {
            throw new TunnelSdkException(TunnelSdkErrorCode.TSDK_NOT_INITIALIZED, "CurrentState: " + mCurrentState);
        }
        // The hostname is checked after the state, so an uninitialized SDK reports that error
        // first.
        if (!GeneralUtil.isValidHostname(hostname))
            throw new IllegalArgumentException("Not a valid hostname");

        final int actionType = nativeGetTrafficAction(hostname, bundleId);
        Logger.debug("getTrafficAction: Traffic action for hostname: " + hostname + ", is Action: " + actionType);
        return actionType;
    }

    @WorkerThread
    public synchronized int hookFunctions(boolean shouldHook, boolean force)
            throws TunnelSdkException {

        // init reaches this after resolving, in PROXIES_RESOLVED; reapplyServerConfiguration
        // reaches it in RE_INITIALIZING. An already ACTIVE SDK is rejected.
        if (mCurrentState != State.PROXIES_RESOLVED && mCurrentState != State.RE_INITIALIZING) {
            throw new TunnelSdkException(TunnelSdkErrorCode.TSDK_INVALID_STATE_FOR_HOOKING, "CurrentState: " + mCurrentState);
        }

        // Saved even if the native call fails, so later unhooks and rehooks use this choice.
        mHookIncluded = shouldHook;

        final int retval = nativeHookFunctions(shouldHook, force);

        // Only a result of exactly 0 activates; for example, -1 leaves the state as it was, and so
        // does 1.
        if (retval == 0)
            mCurrentState = State.ACTIVE;

        return retval;
    }

    @WorkerThread
    public synchronized int init(@NonNull Context context,
                                 @NonNull TunnelServerConfig config,
                                 @NonNull ITunnelStatusCallback cb,
                                 @NonNull IProxyInfoCallback pcb) throws TunnelSdkException {
        if (mCurrentState != State.UNKNOWN && mCurrentState != State.DE_INITIALIZED) {
            throw new TunnelSdkException(TunnelSdkErrorCode.TSDK_ALREADY_INITIALIZED, "CurrentState: " + mCurrentState);
        }

        int retval = 0;
        // Also rejects nulls at run time, whatever the annotations say.
        boolean isContextAvailable = context != null;
        GeneralUtil.checkArgument(isContextAvailable);

        boolean isConfigAvailable = config != null;
        GeneralUtil.checkArgument(isConfigAvailable);

        for (final String pre : Build.SUPPORTED_ABIS) {
            Logger.info("init() SUPPORTED_ABIS: " + pre);
        }

        mAppContext = context.getApplicationContext();
        mTunnelServerConfig = config;
        mSdkCallback = cb;
        mProxyCredentialsCallback = pcb;

        try {

            // The config is published through the static accessor before the native library is
            // loaded and initialized.
            TunnelServerConfig.setServerConfig(mTunnelServerConfig);

            // Callbacks are registered before any native work. The IOException handler below
            // unregisters them again.
            TunnelSdkCallback.getTunnelSdkCallback().registerCallback(mSdkCallback);
            TunnelSdkCallback.getTunnelSdkCallback().registerProxyCredentialsCallback(mProxyCredentialsCallback);

            initializeOpenSSL(mAppContext);

            TunnelLibraryLoader.loadLibrary(mAppContext, "tunnel_sdk", false);

            // mOptions is null unless setOptions ran first. The returned value is init's result
            // unless a later step sets it to -1.
            retval = nativeLibInit(mOptions);
            Logger.debug("init() nativeLibInit() returned: " + retval);

            // An IOException here arrives before the state changes, so it stays UNKNOWN or
            // DE_INITIALIZED and init can be retried.
            initializeStreamServer(mAppContext);

            // Set before resolving, because resolveProxyHostnamesInTrafficRules accepts only
            // INITIALIZED or ACTIVE.
            mCurrentState = State.INITIALIZED;

            Logger.debug("init() Resolving the proxy servers in traffic rules");
            // Resolving moves the state to PROXIES_RESOLVED even on a negative result, so the hook
            // step below still runs.
            if ((resolveProxyHostnamesInTrafficRules()) < 0) {
                retval = -1;
            }

            Logger.debug("init() Hooking the system calls");
            // On failure the state stays PROXIES_RESOLVED, but the receiver and job below are
            // still set up and init returns -1.
            if ((hookFunctions(true, false)) < 0) {
                retval = -1;
            }

            mConnectivityUpdateRxer = new ConnectivityUpdateReceiver(mAppContext);
            mConnectivityUpdateRxer.registerReceiver();

            JobServiceProxyRefresher.scheduleJob(mAppContext, PERIODICITY_IN_MS);

        } catch (IOException ex) {
            Logger.errorNoTagWithThrowable("Got an exception while loading libraries.", ex);
            TunnelSdkCallback.getTunnelSdkCallback().unregisterCallback(mSdkCallback);
            TunnelSdkCallback.getTunnelSdkCallback().unregisterProxyCredentialsCallback(mProxyCredentialsCallback);
            retval = -1;
        }

        return retval;
    }

    public boolean isActive() {
        // Reads the state without the lock, so it can race with a synchronized transition in
        // progress.
        return mCurrentState == State.ACTIVE;
    }

    @Keep
    private native void nativeInitLocalServers(final String path, final String packageName);

    @Keep
    public native void nativeClearProxyCredentials();

    @Keep
    public native int nativeGetTrafficAction(final String hostname, String bundleId);

    @Keep
    @WorkerThread
    public native int nativeHookFunctions(boolean enable, boolean removeOnly);

    @Keep
    @WorkerThread
    public native int nativeLibDeInit();

    @Keep
    @WorkerThread
    public native int nativeLibInit(final Bundle options);

    @Keep
    @WorkerThread
    public native int nativeNetworkConnectivityChanged(final boolean enable);

    @Keep
    @WorkerThread
    public native int nativeReapplyServerConfiguration();

    @Keep
    @WorkerThread
    public native int nativeResolveAndStoreProxyAddresses();

    @Keep
    @WorkerThread
    public native int nativeSetLogLevel(int level);

    @Keep
    public native void nativeUsernamePasswordForProxy(final String host, int port, final String username, final String password);

    @WorkerThread
    public synchronized int networkConnectivityChanged(final boolean connected) {
        // Events outside ACTIVE are dropped and reported as 0, the same value as success.
        if (mCurrentState != State.ACTIVE) {
            Logger.warn("networkConnectivityChanged, state is not active, ignoring the event. State: "
                    + mCurrentState + ", connected: " + connected);
            return 0;
        }
        return nativeNetworkConnectivityChanged(connected);
    }

    @WorkerThread
    public synchronized int reapplyServerConfiguration(@NonNull  final TunnelServerConfig config) throws TunnelSdkException {
        if (mCurrentState != State.INITIALIZED && mCurrentState != State.PROXIES_RESOLVED && mCurrentState != State.ACTIVE) {
            throw new TunnelSdkException(TunnelSdkErrorCode.TSDK_NOT_INITIALIZED, "CurrentState: " + mCurrentState);
        }
        Logger.debug("reapplyServerConfiguration() Re-initializing with new tunnel server config. Config: " + config);
        // Setting this state is what lets hookFunctions run at the end. Any early return below
        // leaves the state here, so state-checked calls such as getTrafficAction throw until
        // hookFunctions succeeds.
        mCurrentState = State.RE_INITIALIZING;

        Logger.debug("reapplyServerConfiguration() Hooking to system calls");
        // Calls removeOnly with the last hook choice so the configuration can be swapped
        // underneath.
        int err = nativeHookFunctions(mHookIncluded, true);

        if (err < 0) {
            Logger.warn("reapplyServerConfiguration() Hooking to system calls failed");
            return err;
        }
        Logger.debug("reapplyServerConfiguration() Re-applying server configuration");
        mTunnelServerConfig = config;
        TunnelServerConfig.setServerConfig(mTunnelServerConfig);

        err = nativeReapplyServerConfiguration();

        if (err < 0) {
            Logger.warn("reapplyServerConfiguration() Re-applying server configuration failed");
            return err;
        }

        // Calls the native method directly, because resolveProxyHostnamesInTrafficRules would
        // reject RE_INITIALIZING.
        err = nativeResolveAndStoreProxyAddresses();

        if (err < 0) {
            Logger.warn("reapplyServerConfiguration() Resolving proxies in traffic rules failed");
            return err;
        }
        Logger.debug("reapplyServerConfiguration() Hooking back to tunnel sdk calls");
        // Goes through hookFunctions, so a 0 result moves the state back to ACTIVE.
        err = hookFunctions(mHookIncluded, false);

        if (err < 0) {
            Logger.warn("reapplyServerConfiguration() Hooking back to tunnel sdk calls failed");
            return err;
        }
        return err;
    }

    @WorkerThread
    public synchronized int resolveProxyHostnamesInTrafficRules() throws TunnelSdkException {
        // PROXIES_RESOLVED is rejected, so a second resolve needs hooking in between.
        if (mCurrentState != State.INITIALIZED && mCurrentState != State.ACTIVE) {
            throw new TunnelSdkException(TunnelSdkErrorCode.TSDK_INVALID_STATE_FOR_PROXY_RESOLVING, "CurrentState: " + mCurrentState);
        }
        int retval = nativeResolveAndStoreProxyAddresses();
        // Set whatever the native result is. From ACTIVE this drops the state, so connectivity
        // events are ignored until hookFunctions succeeds again.
        mCurrentState = State.PROXIES_RESOLVED;

        return retval;
    }

    /**
     * This may run before init, so it loads the library itself. A load failure is logged and -1 is
     * returned without the native call. Only this method sets isTunnelSdkLoaded.
     */
    public synchronized int setLogLevel(int level) {
        if (!isTunnelSdkLoaded) {
            try {
                TunnelLibraryLoader.loadLibrary(mAppContext, "tunnel_sdk", false);
                isTunnelSdkLoaded = true;
            } catch (IOException e) {
                Logger.warn("ERROR LOADING TUNNEL_SDK");
                return -1;
            }
        }
        int retval = nativeSetLogLevel(level);
        return retval;
    }

    @RestrictTo(RestrictTo.Scope.TESTS)
    public synchronized void setOptions(final Bundle options) {
        // Read only by nativeLibInit inside init, so it has an effect only when set before init.
        mOptions = options;
    }

    public synchronized void setUsernamePasswordForProxy(final String host, int port, final String username, final String password) {
        // Only the host and port are logged; the username and password go straight to native code.
        Logger.debug("Sending credentials for proxy " + host + " port " + port);
        nativeUsernamePasswordForProxy(host, port, username, password);
    }
}
