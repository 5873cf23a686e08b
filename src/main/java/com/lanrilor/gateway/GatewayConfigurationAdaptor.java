/*
 * Builds the proxy configuration object that matches the gateway data model. If the proxy is
 * enabled, a MAG setup yields a MagConfiguration, a basic username/password setup yields a
 * StdProxyConfiguration, and any other type raises GatewayException with code 3. If the proxy is
 * disabled, a PAC v2-only configuration is built when a PAC v2 URL is present and the routing mode
 * is FALLBACK_FROM_APP_TUNNEL; otherwise code 4 is raised. Each builder copies fields one by one
 * from the data model into a new config object.
 */
package com.lanrilor.gateway;

import android.content.Context;
import android.text.TextUtils;
import app.util.Logger;

import com.lanrilor.gateway.config.BaseGatewayConfig;
import com.lanrilor.gateway.config.MagConfiguration;
import com.lanrilor.gateway.config.PacV2ProxyConfiguration;
import com.lanrilor.gateway.config.StdProxyConfiguration;
import com.lanrilor.gateway.datamodel.IGatewayDataModel;
import com.lanrilor.gateway.enums.PacV2RoutingMode;
import com.lanrilor.gateway.enums.ProxySetupType;

import androidx.annotation.WorkerThread;

public class GatewayConfigurationAdaptor {
    public static final String TAG = "GatewayConfigurationAdaptor";
    public static final int MAG_CERT_FETCH_FAILED = 2;
    public static final int NO_NETWORK = 0;
    public static final int PAC_FILE_FETCH_FAILED = 1;
    /**
     * The codes 3 and 4 thrown by createProxyConfiguration have the same values as
     * PROXY_TYPE_NOT_SUPPORTED and PROXY_NOT_ENABLED.
     */
    public static final int PROXY_NOT_ENABLED = 4;
    public static final int PROXY_TYPE_NOT_SUPPORTED = 3;
    public Context context;
    public IGatewayDataModel dataModel;

    public GatewayConfigurationAdaptor(Context context, IGatewayDataModel dataModel) {
        this.dataModel = dataModel;
        this.context = context;
    }

    /**
     * Marked for worker threads, so calls from the main thread are flagged by lint.
     */
    @WorkerThread
    public BaseGatewayConfig createProxyConfiguration() throws GatewayException {
        BaseGatewayConfig baseGatewayConfig;
        ProxySetupType proxySetupType = this.dataModel.getProxySetupType();
        if (this.dataModel.isProxyEnabled()) {
            // Switching on an enum throws NullPointerException if the setup type is null, and this
            // happens only when the proxy is enabled.
            switch (proxySetupType) {
                case MAG:
                    baseGatewayConfig = createMagConfiguration();
                    break;
                case BASIC_USERNAME_PASSWORD:
                    baseGatewayConfig = createStdProxyConfiguration();
                    break;
                default:
                    // Any other enabled type ends here, including PACV2.
                    throw new GatewayException(3, "Proxy type not supported or proxy type is non");
            }
        } else if (TextUtils.isEmpty(this.dataModel.getPacV2Url()) || this.dataModel.getPacV2RoutingMode() != PacV2RoutingMode.FALLBACK_FROM_APP_TUNNEL) {
            throw new GatewayException(4, "Proxy not enabled");
        } else {
            Logger.debug(TAG, "App Tunnel is disabled; PacV2Url is present, so starting of internal proxy; ");
            baseGatewayConfig = createPacV2Configuration();
        }
        return baseGatewayConfig;
    }

    public final MagConfiguration createMagConfiguration() throws GatewayException {
        MagConfiguration magConfig = new MagConfiguration(this.dataModel.getMagServer(), this.dataModel.getMagHttpsPort());
        magConfig.setUsePublicSsl(this.dataModel.getMagUsePublicSsl());
        magConfig.setPinnedCerts(this.dataModel.getAllMagSSLX509CertsList());
        magConfig.setAppTunnelledDomains(this.dataModel.getAppTunnelDomains());
        // Any GatewayException raised while applying the stored certificate propagates out of
        // createProxyConfiguration.
        magConfig.setMagClientCertPKCS12Data(this.context, this.dataModel.getMagUserCert(), this.context.getPackageName());
        magConfig.setAllowAllNonFqdnViaProxy(this.dataModel.allowAllNonFQDNDomainsViaProxy());
        magConfig.setPacV2Url(this.dataModel.getPacV2Url());
        magConfig.setPacV2RoutingMode(this.dataModel.getPacV2RoutingMode());
        magConfig.setPacV2Script(this.dataModel.getPacV2Script());
        return magConfig;
    }

    public final BaseGatewayConfig createStdProxyConfiguration() {
        StdProxyConfiguration stdProxyConfig = new StdProxyConfiguration(this.dataModel.getStdServer(), this.dataModel.getStdPort());
        stdProxyConfig.setAppTunnelledDomains(this.dataModel.getAppTunnelDomains());
        stdProxyConfig.setUseAuth(this.dataModel.getStdUseAuth());
        stdProxyConfig.setUsername(this.dataModel.getStdUser());
        stdProxyConfig.setPassword(this.dataModel.getStdPass());
        // The standard config carries both the older PAC URL and script and the PAC v2 fields.
        stdProxyConfig.setPacUrl(this.dataModel.getStdUrlSource());
        stdProxyConfig.setAutoConfig(this.dataModel.getStdAutoConfig());
        stdProxyConfig.setPacScript(this.dataModel.getPacScript());
        stdProxyConfig.setAllowAllNonFqdnViaProxy(this.dataModel.allowAllNonFQDNDomainsViaProxy());
        stdProxyConfig.setPacV2Url(this.dataModel.getPacV2Url());
        stdProxyConfig.setPacV2RoutingMode(this.dataModel.getPacV2RoutingMode());
        stdProxyConfig.setPacV2Script(this.dataModel.getPacV2Script());
        return stdProxyConfig;
    }

    public final BaseGatewayConfig createPacV2Configuration() {
        // Holds only the PAC v2 fields; no server or port is set.
        BaseGatewayConfig pacV2ProxyConfiguration = new PacV2ProxyConfiguration();
        pacV2ProxyConfiguration.setPacV2Url(this.dataModel.getPacV2Url());
        pacV2ProxyConfiguration.setPacV2RoutingMode(this.dataModel.getPacV2RoutingMode());
        pacV2ProxyConfiguration.setPacV2Script(this.dataModel.getPacV2Script());
        return pacV2ProxyConfiguration;
    }
}
