package com.lanrilor.gateway.config;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.gateway.GatewayException;
import com.lanrilor.gateway.enums.PacV2RoutingMode;
import com.lanrilor.gateway.enums.ProtocolScheme;
import com.lanrilor.gateway.enums.ProxySetupType;

import androidx.annotation.VisibleForTesting;

import sdk.prefs.SdkContextHolder;

import java.lang.ref.WeakReference;

import app.util.Logger;

/**
 * This class is responsible for storing the proxy configuration and providing this
 * information to the other APIs
 */
public class GatewayConfigManager {

    /**
     * Tag used for this class's log lines.
     */
    public static final String TAG = "GatewayConfigManager";
    /**
     * Single shared instance. It is created by init(Context) and can be replaced through
     * setInstance.
     */
    public static GatewayConfigManager instance = null;

    public Context context = null;
    public BaseGatewayConfig proxyConfig = null;
    public boolean configValid = false;
    public String deviceUid = null;
    public boolean configChanged;

    /**
     * Held weakly so the manager never keeps a WebView alive. It starts empty, so getWebView()
     * returns null until one is set or after the view is collected.
     */
    public WeakReference<WebView> webViewRef = new WeakReference<>(null);

    public GatewayConfigManager(Context ctx) {
        this.context = ctx;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Gets the device services host from the SDK preferences.
     */
    public String getDeviceServicesUrl() {
        // Returns an empty string when no "host" preference is stored.
        return SdkContextHolder.getContext().getSecurePreferences().getString("host", "");
    }

    /**
     * Requires a configuration to be set first, because this reads through proxyConfig without a
     * null check.
     */
    public PacV2RoutingMode getPacV2RoutingMode() {
        return getProxyConfig().getPacV2RoutingMode();
    }

    /**
     * Get the application package name
     *
     * @return application package name
     */
    public String getPackageName() {
        return context.getPackageName();
    }

    public BaseGatewayConfig getProxyConfig() {
        return proxyConfig;
    }

    /**
     * Get a specific string from the application
     *
     * @param id identifier for the specific string
     * @return string
     */
    public String getString(int id) {
        return context.getString(id);
    }

    /**
     * The web view to use
     *
     * @return web view if it is set
     */
    public WebView getWebView() {
        return webViewRef.get();
    }

    /**
     * Gets the available status of the GatewayConfigManager.
     *
     * @return true if available; otherwise false
     */
    public boolean hasValidConfig() {
        return configValid;
    }

    /**
     * Returns whether or not the proxy configuration has changed.
     *
     * @return true if the config has changed; otherwise false
     */
    public boolean isConfigChanged() {
        return configChanged;
    }

    /**
     * This method checks if the PAC V2 URL is provided.
     *
     * @return true if the PAC V2 URL is provided.
     */
    public boolean isPacV2Enabled() {
        // Has the same precondition as above. It is true only for a non-null, non-empty PAC V2
        // URL.
        return !TextUtils.isEmpty(getProxyConfig().getPacV2Url());
    }

    /**
     * Resets the entire Global Configuration
     */
    public void resetConfiguration() {
        proxyConfig = null;
        configValid = false;
    }

    /**
     * Sets whether the configuration has changed.
     *
     * @param changed true if the tunnel setting changed; otherwise false
     */
    public void setConfigChanged(boolean changed) {
        this.configChanged = changed;
    }

    /**
     * Set a web view to use
     *
     * @param webView web view
     */
    public void setWebView(WebView webView) {
        webViewRef = new WeakReference<>(webView);
    }

    /**
     * Creates/Initializes the GatewayConfigManager.
     *
     * @param context to work with
     * @return the GatewayConfigManager instance
     * @throws GatewayException if initialization fails
     */
    public static GatewayConfigManager init(Context context) throws GatewayException {
        // The context is checked only when no instance exists yet. Once one is created, later
        // calls return it and ignore the argument.
        if (instance == null) {
            if (context == null) {
                throw new GatewayException(2, "Context cannot be null");
            }
            instance = new GatewayConfigManager(context);
        }
        return instance;
    }

    public ProxySetupType getAppTunnelType() {
        return proxyConfig == null ? ProxySetupType.NONE : proxyConfig.getProxySetupType();
    }

    public String getDeviceUid() {
        if (deviceUid == null) {
            // Looked up once and cached. A null result is looked up again on the next call.
            deviceUid = LanriLorDevice.getAwDeviceUid(context);
        }
        return deviceUid;
    }

    /**
     * Gets the port that the local proxy server runs on.
     *
     * @return port number
     */
    public int getLocalProxyPort() {
        // -1 signals that no configuration is set.
        return proxyConfig == null ? -1 : proxyConfig.getLocalProxyPort();
    }

    public ProtocolConfig getProxyConfigFtp() {

        return proxyConfig == null ? null : proxyConfig.getProtocolConfig(ProtocolScheme.FTP);
    }

    public ProtocolConfig getProxyConfigHttp() {

        return proxyConfig == null ? null : proxyConfig.getProtocolConfig(ProtocolScheme.HTTP);
    }

    public ProtocolConfig getProxyConfigHttps() {

        return proxyConfig == null ? null : proxyConfig.getProtocolConfig(ProtocolScheme.HTTPS);
    }

    public ProtocolConfig getProxyConfigSocks() {

        return proxyConfig == null ? null : proxyConfig.getProtocolConfig(ProtocolScheme.SOCKS5);
    }

    public boolean getUseLegacySettings() {
        return proxyConfig == null ? false : proxyConfig.isUseLegacySettings();
    }

    public boolean isAppTunnelEnabled() {
        return proxyConfig == null ? false : proxyConfig.isAppTunnelEnabled();
    }

    /**
     * Determines if the Mobile Access Gateway is enabled.
     *
     * @return true if enabled; otherwise false
     */
    public boolean isMAGEnabled() {
        return proxyConfig != null && isAppTunnelEnabled() && getAppTunnelType() == ProxySetupType.MAG;
    }


    /**
     * Covers both MAG and the standard proxy, whose configuration class uses
     * BASIC_USERNAME_PASSWORD.
     */
    public boolean isMAGorStdEnabled() {

        return proxyConfig != null && isAppTunnelEnabled() && (getAppTunnelType() == ProxySetupType.MAG
                || getAppTunnelType() == ProxySetupType.BASIC_USERNAME_PASSWORD);
    }

    public boolean isStdEnabled() {

        return proxyConfig != null && isAppTunnelEnabled() && getAppTunnelType() == ProxySetupType.BASIC_USERNAME_PASSWORD;
    }

    /**
     * Determines if the tunnel SDK is enabled.
     *
     * @return true if enabled; otherwise false
     */
    public boolean isTunnelSdkEnabled() {
        return proxyConfig != null && isAppTunnelEnabled() && getAppTunnelType() == ProxySetupType.TUNNEL;
    }

    /**
     * Sets the port that the local proxy server runs on.
     *
     * @param port port to set it to
     */
    public void setLocalProxyPort(int port) {
        // Without a configuration the port is dropped without effect.
        if (proxyConfig != null) {
            Logger.debug(TAG, "setLocalPort " + port);
            proxyConfig.setLocalProxyPort(port);
        }
    }

    /**
     * Checks to see if the configuration provided is valid. If valid, the configuration is set; otherwise it is discarded
     *
     * @param config - BaseGatewayConfig
     * @return true if valid; otherwise false
     */
    public boolean setProxyConfiguration(BaseGatewayConfig config) {
        // When validation fails the current proxyConfig is kept. For a non-null config,
        // validateConfig has already recorded false, so hasValidConfig() reports false.
        boolean valid = validateConfig(config);
        if (valid) {
            proxyConfig = config;
        }
        return valid;
    }

    /**
     * Validates the given BaseGatewayConfig and records the result.
     */
    public final boolean validateConfig(BaseGatewayConfig config) {
        // A null config returns false and leaves the recorded valid flag unchanged.
        if (config == null) {
            return false;
        }
        configValid = config.isConfigurationValid();
        return configValid;
    }

    public static GatewayConfigManager getInstance() {
        try {
            // Passing null means this never creates the instance. It returns null until init has
            // been called with a real context.
            return init(null);
        } catch (GatewayException e) {
            return null;
        }
    }

    /**
     * Replaces the singleton instance.
     *
     * @param test customized GatewayConfigManager
     */
    @VisibleForTesting
    public static void setInstance(GatewayConfigManager test) {
        instance = test;
    }
}
