package com.lanrilor.gateway.clients;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.lanrilor.gateway.config.GatewayConfigManager;
import com.lanrilor.proxy.ProxyUtility;
import com.lanrilor.ui.widget.CopyEnabledWebView;

import sdk.prefs.SdkContextHolder;

import java.util.HashMap;
import java.util.Map;

import app.util.Logger;

/**
 * AWWebView.java - proxy-aware WebView
 * <p>
 * WebView which keeps its proxy configured. Use this implementation instead of the Android WebView.
 * <p>
 * Typical use:
 * <p>
 * View getView() {
 * AWWebView webview = new AWWebView(SecurePIMActivity.this);
 * webview.getSettings().setJavaScriptEnabled(true)
 * return webView;
 * }
 * <p>
 * void loadUrl() {
 * View view = getView();
 * WebView webView = (WebView) view;
 * webView.loadUrl(url);
 * }
 */
public class AWWebView extends CopyEnabledWebView {

    public static final String TAG4 = "AWWebView";

    /**
     * Shared by every AWWebView in the process and sent only when MAG is enabled. cleanUp()
     * empties it.
     */
    public static Map<String, String> additionalHeaders = new HashMap<>();
    /**
     * Boolean to track if proxy has been set for this process or not
     */
    public static boolean proxyConfigured = false;
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    // No Java docs required here; these mirror the WebView implementation
    @SuppressWarnings("unused")
    public AWWebView() {
        // Uses the SDK-wide context because there is no caller context to pass.
        this(SdkContextHolder.getContext().getContext());
    }

    // No Java docs required here; these mirror the WebView implementation
    @SuppressWarnings("unused")
    public AWWebView(Context context) {
        super(context);
        updateProxy();
    }

    // No Java docs required here; these mirror the WebView implementation
    @SuppressWarnings("unused")
    public AWWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateProxy();
    }

    // No Java docs required here; these mirror the WebView implementation
    @SuppressWarnings("unused")
    public AWWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        updateProxy();
    }

    // No Java docs required here; these mirror the WebView implementation
    @SuppressWarnings("unused")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Deprecated
    public AWWebView(Context context, AttributeSet attrs, int defStyle, boolean privateBrowsing) {
        super(context, attrs, defStyle, privateBrowsing);
        updateProxy();
    }

    @Override
    public void reload() {
        updateProxy();
        super.reload();
    }

    /**
     * Load the provided URL with the WebView client.
     *
     * @param url The URL to load.
     */
    @Override
    public void loadUrl(String url) {
        // The proxy check runs before every load, so a gateway change takes effect on the next
        // load or reload.
        updateProxy();
        // if MAG, load with the additional headers
        GatewayConfigManager configManager = GatewayConfigManager.getInstance();
        if (configManager != null && configManager.isMAGEnabled()) {
            // The config manager keeps a reference to whichever view loaded last under MAG.
            configManager.setWebView(this);
            super.loadUrl(url, additionalHeaders);
        } else {
            super.loadUrl(url);
        }
    }

    /**
     * Cleans up the proxy configuration and headers
     */
    public static synchronized void cleanUp() {
        // Both fields are static, so this resets every instance. The next updateProxy() applies
        // the proxy again.
        proxyConfigured = false;
        additionalHeaders.clear();
    }

    public void updateProxy() {
        GatewayConfigManager configManager = GatewayConfigManager.getInstance();
        Logger.debug("Proxy", "initializing proxy from webView constructor");
        if (configManager != null) {
            // check to see if we should set up the proxy
            if (configManager.isMAGorStdEnabled() || configManager.isTunnelSdkEnabled()) {
                // proxyConfigured becomes true only when the posted task runs. Until then, each
                // constructor or load posts another apply.
                if (!proxyConfigured) {
                    // Defers setting the proxy to the main looper's queue
                    mainHandler.post(() -> applyProxy());
                }
            } else {
                // The gateway has been turned off, so the proxy applied earlier is removed once
                // and the flag is cleared.
                if (proxyConfigured) {
                    ProxyUtility.removeProxyConfiguration(getContext());
                    proxyConfigured = false;
                }
            }
        } else {
            Logger.debug("Proxy", "GatewayConfigManager is Null");
        }
    }

    private void applyProxy(){
        setProxy(getContext());
    }

    private void setProxy(Context context) {
        // The flag is set only after ProxyUtility.setProxy returns, using the port from the config
        // manager.
        ProxyUtility.setProxy(context, GatewayConfigManager.getInstance().getLocalProxyPort());
        proxyConfigured = true;
    }

}
