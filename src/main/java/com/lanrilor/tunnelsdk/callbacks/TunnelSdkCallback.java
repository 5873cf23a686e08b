package com.lanrilor.tunnelsdk.callbacks;

import androidx.annotation.Keep;

import com.lanrilor.tunnelsdk.util.GeneralUtil;

import app.util.Logger;

import java.util.ArrayList;

/**
 ** This class defines functions which will be used for communicating between
 * native code(as part of vpn shared library) and Java in tunnel-sdk aar. These functions must be called
 * from native world through JNI layer only.
**/
public class TunnelSdkCallback
{
    // These values should be in sync between JNI/c++-layer and application layer.

    private static final int TSDK_STS_STARTING = 1;
    private static final int TSDK_STS_START_FAILED = 2;
    private static final int TSDK_STS_STARTED = 3;
    private static final int TSDK_STS_CONNECTING = 4;
    private static final int TSDK_STS_CONNECTED = 5;
    private static final int TSDK_STS_DISCONNECTING = 6;
    private static final int TSDK_STS_DISCONNECTED = 7;

    /**
     * This one lock guards the instance and both callback lists. Callbacks run while it is held,
     * so a callback that blocks stalls every register, unregister and notify call on any thread. A
     * callback that registers or unregisters during a notification changes the list mid-iteration,
     * which throws ConcurrentModificationException.
     */
    private static Object mLock = new Object();

    private static TunnelSdkCallback mCallbacks = new TunnelSdkCallback();
    private ArrayList<ITunnelStatusCallback> mRegisteredCallbacks = new ArrayList<ITunnelStatusCallback>();
    private ArrayList<IProxyInfoCallback> mRegisteredCredentialsCallbacks = new ArrayList<>();

    /**
     * Gets the tunnel-sdk callback instance. Instance is allowed to use across different threads.
     * Code is NOT under null pointer checks.
     * @return
     */
    public static TunnelSdkCallback getTunnelSdkCallback()
    {
        synchronized (mLock)
        {
            return mCallbacks;
        }
    }

    /**
     * This will be called from native code to indicate that credentials are required for proxy(as challenged by
     * proxy for user). The request is forwarded to all registered proxy info callbacks.
     * @param domainName
     * @param username
     * @param port
     */
    @Keep
    public void notifyPromptForCredentials(String domainName, String username, int port)
    {
        synchronized (mLock)
        {
            Logger.debug("notifyPromptForCredentials: " + domainName + " " + username + ":" + port);
            for (IProxyInfoCallback cb : mRegisteredCredentialsCallbacks)
            {
                cb.credentialsForProxy(domainName, username, port);
            }
        }
    }

    /**
     * Provides the proxy details for giving DNS, taken from the first registered callback.
     * @param dns
     * @return proxy details, or an empty string when no callback is registered
     */
    @Keep
    public String notifyProxyDetailsInfo(String dns)
    {
        synchronized (mLock)
        {
            Logger.debug("notifyProxyDetailsInfo: " + dns);
            // Only the first registered proxy info callback is asked, and its answer is returned
            // as is, even when it is null.
            for (IProxyInfoCallback cb : mRegisteredCredentialsCallbacks)
            {
                return cb.proxyDetailsForDomainOrIP(dns);
            }
        }
        // Reached only when no proxy info callback is registered.
        return "";
    }

    /**
     * This will be called from native code to indicate the status of tunnel connection.
     */
    @Keep
    public void notifyStatus(int status)
    {
        Logger.debug("notifyStatus: " + status);

        // Any native code outside 1 to 7 reaches the callbacks as UNKNOWN.
        Status notifyStatus = Status.UNKNOWN;

        switch (status)
        {
            case TSDK_STS_STARTING:
                notifyStatus = Status.STARTING;
                break;
            case TSDK_STS_START_FAILED:
                notifyStatus = Status.START_FAILED;
                break;
            case TSDK_STS_STARTED:
                notifyStatus = Status.STARTED;
                break;
            case TSDK_STS_CONNECTING:
                notifyStatus = Status.CONNECTING;
                break;
            case TSDK_STS_CONNECTED:
                notifyStatus = Status.CONNECTED;
                break;
            case TSDK_STS_DISCONNECTING:
                notifyStatus = Status.DISCONNECTING;
                break;
            case TSDK_STS_DISCONNECTED:
                notifyStatus = Status.DISCONNECTED;
                break;
        }
        notifyStatus(notifyStatus);
    }

    @SuppressWarnings("WeakerAccess")
    public void notifyStatus(Status status)
    {
        synchronized (mLock)
        {
            Logger.debug("notifyStatus: " + status);

            for (ITunnelStatusCallback cb : mRegisteredCallbacks)
            {
                cb.onStatusChanged(status);
            }
        }
    }

    /**
     * Register the callbacks, they will be available for lifetime of application. Application can
     * register as many times for same callback.
     * @param cb
     */
    @SuppressWarnings("WeakerAccess")
    public void registerCallback(ITunnelStatusCallback cb)
    {
        synchronized (mLock)
        {
            GeneralUtil.assertTrue(cb != null);
            // Duplicates are kept, so a callback registered twice receives every status twice.
            mRegisteredCallbacks.add(cb);
        }
    }

    /**
     * Register the proxy credentials callback, they will be available for lifetime of
     * application. As it is a list, application can register as many times. Not allowed for null.
     * @param cb
     */
    @SuppressWarnings("WeakerAccess")
    public void registerProxyCredentialsCallback(IProxyInfoCallback cb)
    {
        synchronized (mLock)
        {
            GeneralUtil.assertTrue(cb != null);
            mRegisteredCredentialsCallbacks.add(cb);
        }
    }

    /**
     * Unregister the callbacks. Not allowed for null.
     * @param cb
     */
    @SuppressWarnings("WeakerAccess")
    public void unregisterCallback(ITunnelStatusCallback cb)
    {
        synchronized (mLock)
        {
            GeneralUtil.assertTrue(cb != null);
            // ArrayList.remove drops only the first equal entry, so each registration needs its
            // own unregister.
            mRegisteredCallbacks.remove(cb);
        }
    }

    /**
     * This is used to unregister the proxy credentials callback.
     * @param cb
     */
    @SuppressWarnings("WeakerAccess")
    public void unregisterProxyCredentialsCallback(IProxyInfoCallback cb)
    {
        synchronized (mLock)
        {
            GeneralUtil.assertTrue(cb != null);
            mRegisteredCredentialsCallbacks.remove(cb);
        }
    }
}
