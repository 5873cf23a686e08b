package com.lanrilor.gateway.config;

import android.text.TextUtils;

import com.lanrilor.gateway.enums.ProtocolScheme;
import com.lanrilor.gateway.enums.ProxySetupType;

/**
 * A proxy configuration given only by a PAC v2 script: URL, routing mode and script, with no proxy
 * server or port of its own. The script decides the proxy for each request.
 */
public class PacV2ProxyConfiguration extends BaseGatewayConfig {

    public PacV2ProxyConfiguration() {
        super(ProtocolScheme.HTTP, null, 0, ProxySetupType.PACV2);
    }

    /**
     * There is no fixed proxy server, so no protocol has a configuration.
     */
    @Override
    public ProtocolConfig getProtocolConfig(ProtocolScheme scheme) {
        return null;
    }

    /**
     * Valid once the PAC v2 URL is set.
     */
    @Override
    public boolean isConfigurationValid() {
        return !TextUtils.isEmpty(getPacV2Url());
    }
}
