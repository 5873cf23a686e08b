/*
 * Controls the SDK's local proxy and tunnel as one process-wide instance, and turns their
 * callbacks into status and error events for registered listeners. The constructor wraps an
 * IGatewayClient in a Messenger and hands it to ProxyServiceManager, so replies from the local
 * proxy service arrive as reportStatus or reportError calls on that client. A start usually comes
 * from autoConfigureProxy or the tunnel callback: a configuration is loaded into
 * GatewayConfigManager, start() asks ProxySettingEnforcer to launch the proxy, and a later status
 * 1 marks it running and notifies listeners. The public methods and the client callbacks share the
 * running flag, configManager and the listener set.
 */
package com.lanrilor.gateway;

import android.content.Context;
import android.os.Messenger;

import com.lanrilor.gateway.config.BaseGatewayConfig;
import com.lanrilor.gateway.config.GatewayConfigManager;
import com.lanrilor.proxy.ProxySettingEnforcer;
import com.lanrilor.proxy.ProxyUtility;
import com.lanrilor.proxy.ServiceToGatewayManagerHandler;
import com.lanrilor.proxy.SignatureCache;
import com.lanrilor.sdk.LanriLorSDKException;
import com.lanrilor.sdk.SDKStatusCode;
import com.lanrilor.sdk.context.awsdkcontext.GatewayHelper;
import com.lanrilor.sdk.context.awsdkcontext.SDKContextListeners;
import com.lanrilor.tunnel.TunnelManager;
import com.lanrilor.tunnelsdk.callbacks.ITunnelStatusCallback;
import com.lanrilor.tunnelsdk.callbacks.Status;

import app.network.SystemProxyHelper;

import androidx.annotation.Keep;

import sdk.prefs.SdkContextHolder;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import tunnel.TunnelSession;

import app.util.Logger;

/**
 * Proxy Manager instance used to control the SDK's proxy subsystem.
 */
public class GatewayManager {
    /**
     * Current tunnel SDK setup status.
     */
    public enum TunnelSdkSetupStatus {
        /**
         * The field starts as CONFIG_FETCHED; this class never advances it itself and only reads
         * or replaces it through the getter and setter.
         */
        FAILED, CONFIG_FETCHED, CERT_FETCHED, PROXY_STARTED;
    }

    public static final String ACTION_PROXY_CONFIGURED_READY = "proxyConfigured";
    /**
     * Filled by getInstance and cleared by reset; it is public, so other code can also read or
     * replace it directly.
     */
    public static GatewayManager instance = null;
    @Keep
    public IGatewayClient gatewayClient = new IGatewayClient() {
        @Override
        public void onProxyStartComplete() {
            running = true;
            // statusListeners is assigned last in the constructor, so this check covers calls that
            // arrive before then.
            if (statusListeners != null && !statusListeners.isEmpty()) {
                for (IGatewayStatusListener listener : statusListeners) {
                    listener.onStatusChange(GatewayStatusCodes.STATE_STARTED);
                }
            }
        }

        @Override
        public void onProxyStateChanged(int stateId) {
            if (statusListeners != null && !statusListeners.isEmpty()) {
                for (IGatewayStatusListener listener : statusListeners) {
                    listener.onStatusChange(stateId);
                }
            }
        }

        @Override
        public void onProxyStopComplete() {
            // Cached signatures are dropped on every stop, including a stop made only to apply a
            // changed configuration.
            SignatureCache.getInstance().clear();

            // A stop that start() triggers after a configuration change ends here. The flag is
            // cleared, the new configuration is kept, and listeners get no STATE_STOPPED, because
            // start() goes on to enforce the proxy again.
            if ((configManager != null) && (configManager.isConfigChanged())) {
                configManager.setConfigChanged(false);
                return;
            }

            // Otherwise the stop is final, so the loaded configuration is discarded and listeners
            // are told STATE_STOPPED.
            configManager.resetConfiguration();
            if (statusListeners != null && !statusListeners.isEmpty()) {
                for (IGatewayStatusListener listener : statusListeners) {
                    listener.onStatusChange(GatewayStatusCodes.STATE_STOPPED);
                }
            }
        }

        @Override
        public void reportError(int errorCode, String errorMessage) {
            if (statusListeners != null && !statusListeners.isEmpty()) {
                for (IGatewayStatusListener listener : statusListeners) {
                    listener.onError(errorCode);
                }
            }
        }

        @Override
        public void reportStatus(int statusCode) {

            // 1: proxy started, 3: proxy stopped
            switch (statusCode) {
                // These codes are the service's own numbering and differ from GatewayStatusCodes,
                // where 3 means STATE_STARTED. Any other code is ignored.
                case 1:
                    running = true;
                    // The system proxy is pointed at the configured local port before listeners
                    // hear STATE_STARTED.
                    ProxyUtility.setProxy(context, configManager.getLocalProxyPort());
                    onProxyStartComplete();
                    break;

                case 3:
                    running = false;
                    Logger.debugNoTag("Stopping LP complete. Closing Activity.");
                    // The order is: unbind the local proxy service, run the stop handling
                    // (signature cache, then the config reset or the config-change shortcut, then
                    // listeners), and only after that remove the device proxy setting.
                    ProxyServiceManager.getInstance().unBindService();
                    onProxyStopComplete();
                    ProxyUtility.removeProxyConfiguration(context);
                    break;
            }
        }
    };
    public GatewayConfigManager configManager = null;
    public Messenger messenger = null;
    public Context context = null;
    /**
     * A concurrent set, so the callbacks can iterate while other threads add or remove listeners
     * without a ConcurrentModificationException. Being a set, it also ignores duplicates.
     */
    public Set<IGatewayStatusListener> statusListeners = null;
    /**
     * Set to true by the start callbacks, and set to false at once by stop() and by status 3.
     * start() itself leaves it unchanged.
     */
    public boolean running = false;
    /**
     * Kept so that startTunnel registers only one callback; stopTunnel sets it back to null.
     */
    private ITunnelStatusCallback tunnelStatusCallback = null;
    public TunnelSdkSetupStatus tunnelSdkSetupStatus = TunnelSdkSetupStatus.CONFIG_FETCHED;
    /**
     * Defaults to a tunnel configuration fetch error and is replaced only through setSdkException.
     */
    public LanriLorSDKException sdkException =
            new LanriLorSDKException(SDKStatusCode.TUNNEL_SDK_CONFIG_FETCH_ERROR);

    /**
     * Throws GatewayException code 2 for a null context. The Messenger must exist before
     * ProxyServiceManager.init receives it as the reply target for service messages.
     */
    public GatewayManager(Context context) throws GatewayException {
        super();
        if (context == null) {
            throw new GatewayException(2,
                    "context can not be null");
        }
        this.context = context;
        this.messenger = new Messenger(new ServiceToGatewayManagerHandler(gatewayClient, this.context));

        ProxyServiceManager.init(this.context, this.messenger);

        this.configManager = GatewayConfigManager.init(this.context);
        this.statusListeners =
                Collections.newSetFromMap(new ConcurrentHashMap<IGatewayStatusListener, Boolean>());
    }

    /**
     * Clears the singleton instance.
     */
    @Keep
    public synchronized static void reset() {
        // Only this class's reference is dropped. The next getInstance builds a new manager, which
        // calls ProxyServiceManager.init and GatewayConfigManager.init again.
        instance = null;
    }

    /**
     * @param context The Android application context. This should not be null.
     * @return instance
     * @throws GatewayException if no instance exists yet and the context is null
     */
    public static synchronized GatewayManager getInstance(Context context) throws GatewayException {
        // The context is used only when the instance is created. Once one exists, later calls
        // return it and ignore the argument, even a null one.
        if (instance == null) {
            if (context == null) {
                throw new GatewayException(2, "Invalid ");
            }

            instance = new GatewayManager(context);
        }

        return instance;
    }

    /**
     * autoConfigureProxy()
     * Fetches the proxy configuration and starts the proxy when it is not running yet.
     */
    public void autoConfigureProxy() {
        // Does nothing while running. The configuration is fetched through the callback, and the
        // proxy is started from its success path.
        if (!isRunning()) {
            GatewayHelper mlBridgeHelper = new GatewayHelper();
            try {
                // Every failure ends in gatewayClient.reportError and so reaches the listeners'
                // onError: a LanriLorSDKException thrown here, onFailed, or a GatewayException
                // from start.
                mlBridgeHelper.createProxyConfiguration(0, new SDKContextListeners.Callback() {
                    @Override
                    public void onSuccess(int i, Object o) {
                        try {
                            // The result is cast without a check, so the helper must deliver a
                            // BaseGatewayConfig here.
                            loadConfiguration((BaseGatewayConfig) o);
                            start();
                        } catch (GatewayException e) {
                            gatewayClient.reportError(e.getErrCode(), e.getMessage());
                        }
                    }

                    @Override
                    public void onFailed(LanriLorSDKException e) {
                        gatewayClient.reportError(e.getStatusCode().getCode(), e.getStatusCode().getMessage());
                    }
                });
            } catch (LanriLorSDKException exception) {
                gatewayClient.reportError(exception.getStatusCode().getCode(), exception.getStatusCode().getMessage());
            }
        }
    }

    /**
     * Called when tunnel server start status has been changed to start the LP service
     *
     * @param status the current status of starting tunnel server
     */
    @Keep
    public void onTunnelStatusChanged(Status status) {
        // STARTED marks SystemProxyHelper as running before the proxy starts, and stopTunnel
        // clears that again. Statuses other than these three are ignored.
        if (status == Status.STARTED) {

            try {
                SystemProxyHelper.setRunning(true);
                start();
            } catch (GatewayException e) {
                gatewayClient.reportError(e.getErrCode(), e.getMessage());
            }

        } else if (status == Status.START_FAILED) {

            gatewayClient.reportError(GatewayStatusCodes.START_TUNNEL_SERVER_ERROR, "Failed to start tunnel server");

        } else if (status == Status.DISCONNECTED) {

            gatewayClient.reportError(GatewayStatusCodes.TUNNEL_DISCONNECTED, "Tunnel server got disconnected");
        }
    }

    public final boolean isListenerRegistered(IGatewayStatusListener proxyMessageListener) {
        // Returns false for a null or empty set before checking membership.
        return statusListeners != null && !statusListeners.isEmpty()
                && statusListeners.contains(proxyMessageListener);
    }

    /**
     * @param configuration the gateway configuration to load
     * @return loadingStatus <code>true</code> if the config has been loaded
     * successfully, otherwise <code>false</code>
     */
    public boolean loadConfiguration(BaseGatewayConfig configuration) {
        boolean loadingStatus = false;

        // Locks on this instance, the same monitor used when listeners are added or removed.
        synchronized (this) {
            // The result of setProxyConfiguration is returned as it is. autoConfigureProxy does
            // not check it and relies on start() checking hasValidConfig.
            loadingStatus = this.configManager.setProxyConfiguration(configuration);
        }

        return loadingStatus;
    }

    /**
     * @param statusListener the listener to register
     * @return registrationStatus if the status listener object has been
     * registered for getting callbacks for listening events from the proxy
     * sub-system
     * @throws GatewayException if the listener is null
     */
    public synchronized boolean registerGatewayStatusListener(IGatewayStatusListener statusListener)
            throws GatewayException {
        // A null listener throws code 2. A listener that is already registered is not added again,
        // and the method returns false.
        if (statusListener == null) {
            throw new GatewayException(2,
                    "Invalid status listener");
        }

        Logger.debugNoTag("GatewayManager::registerProxyMessageListener()");

        boolean registrationStatus = false;

        synchronized (this) {
            if (!isListenerRegistered(statusListener)) {
                registrationStatus = statusListeners.add(statusListener);
            }
        }

        return registrationStatus;
    }

    /**
     * Starts the proxy sub-system
     *
     * @return operationStatus
     * @throws GatewayException if the gateway configuration is invalid
     */
    public boolean start() throws GatewayException {
        boolean operationStatus = false;

        // Throws code 5 when the configuration manager reports no valid configuration.
        if (!configManager.hasValidConfig()) {
            throw new GatewayException(5, "Invalid gateway configuration");
        }

        // If the proxy is running, it is stopped first. Its stop callback then only clears the
        // changed flag, so listeners see no STATE_STOPPED between the old and new configuration.
        if (this.configManager.isConfigChanged()) {
            this.stop();
        }

        // running stays false here; it becomes true only when the service reports status 1.
        operationStatus = ProxySettingEnforcer.enforce(this.gatewayClient, this);
        return operationStatus;
    }

    /**
     * Start the tunnel server
     */
    public void startTunnel() {

        TunnelManager tunnelManager =
                TunnelManager.Companion.getInstance(SdkContextHolder.getContext().getContext());
        // The callback is added once and stays until stopTunnel clears it.
        if (tunnelStatusCallback == null) {
            tunnelStatusCallback = new ITunnelStatusCallback() {
                @Override
                public void onStatusChanged(Status status) {
                    onTunnelStatusChanged(status);
                }
            };
            tunnelManager.addStatusCallback(tunnelStatusCallback);
        }
        // The tunnel is started on every call, whether or not the callback was just added.
        tunnelManager.start();
    }

    /**
     * Used to Stop the proxy subsystem.
     *
     * @return operationStatus true if stop initiated or the proxy is not running.
     */
    public synchronized boolean stop() throws GatewayException {
        // Stopping a proxy that is not running reports success without contacting
        // ProxySettingEnforcer.
        if (!isRunning()) {
            return true;
        }

        boolean operationStatus = false;

        // running is cleared before the stop request, so a repeated stop() returns true at once.
        // Listeners get STATE_STOPPED only later, when the service reports status 3.
        this.running = false;
        operationStatus = ProxySettingEnforcer.stopProxy(this.gatewayClient);

        return operationStatus;
    }

    /**
     * Stops the tunnel server.
     */
    public void stopTunnel() {

        TunnelManager.Companion.getInstance(SdkContextHolder.getContext().getContext()).stop();
        TunnelManager.Companion.getInstance(SdkContextHolder.getContext().getContext()).clearCallbacks();
        // Once callbacks are cleared, the field is nulled so the next startTunnel registers a new
        // callback.
        tunnelStatusCallback = null;
        TunnelSession.INSTANCE.reset();

        // Undoes the SystemProxyHelper.setRunning(true) made when the tunnel reported STARTED.
        SystemProxyHelper.setRunning(false);
    }

    /**
     * @param statusListener the listener to unregister
     * @return operationStatus
     * @throws GatewayException if the listener is null
     */
    public boolean unregisterGatewayStatusListener(IGatewayStatusListener statusListener)
            throws GatewayException {
        // A null listener throws code 2. The method returns false when the listener was not
        // registered.
        if (statusListener == null) {
            throw new GatewayException(2,
                    "Invalid status listener");
        }
        Logger.debugNoTag("GatewayManager::unregisterProxyMessageListener()");
        boolean operationStatus = false;

        synchronized (this) {
            if (isListenerRegistered(statusListener)) {
                operationStatus = statusListeners.remove(statusListener);
            }
        }

        return operationStatus;
    }

    public Context getContext() {
        return context;
    }

    public LanriLorSDKException getSdkException() {
        return sdkException;
    }

    public TunnelSdkSetupStatus getTunnelSdkSetupStatus() {
        return tunnelSdkSetupStatus;
    }

    public boolean isRunning() {
        return running;
    }

    public void setSdkException(LanriLorSDKException sdkException) {
        this.sdkException = sdkException;
    }

    public void setTunnelSdkSetupStatus(TunnelSdkSetupStatus tunnelSdkSetupStatus) {
        this.tunnelSdkSetupStatus = tunnelSdkSetupStatus;
    }
}
