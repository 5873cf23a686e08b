package com.lanrilor.login;

import android.app.Activity;

import com.lanrilor.gateway.config.GatewayConfigManager;

/**
 * Activity delegate of the gateway screens: it also tells whether their traffic has to go through
 * the app tunnel.
 */
public class ProxyAuthPresenter extends SDKBaseActivityDelegate {

    public ProxyAuthPresenter(Activity activity) {
        super(activity);
    }

    /**
     * True when the gateway configuration in force allows app tunneling; false before the gateway
     * configuration is set up.
     */
    public boolean isTunnelRequired() {
        GatewayConfigManager configManager = GatewayConfigManager.getInstance();
        return configManager != null && configManager.isAppTunnelEnabled();
    }
}
