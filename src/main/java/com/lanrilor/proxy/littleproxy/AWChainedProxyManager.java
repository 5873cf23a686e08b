/*
 * Decides, for each proxied request, which upstream hops LittleProxy should try, by adding them to
 * the queue it passes in. Checks run in a fixed order: a client check on older Android, a fixed
 * direct-access list, PAC v2 fallback when the app tunnel is off, the tunnel SDK, the app's
 * tunnelled-domain list, and finally MAG or a standard proxy. Each branch adds the
 * direct-connection marker, PAC-derived proxies, a MagHttpsChainedProxy or an HttpChainedProxy.
 * Collaborators are injected through the second constructor so they can be replaced.
 */
package com.lanrilor.proxy.littleproxy;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import app.logging.KoinLogInfoProvider;
import app.util.Logger;
import app.util.UrlUtils;

import com.lanrilor.gateway.IProxyServerToProxyService;
import com.lanrilor.gateway.config.BaseGatewayConfig;
import com.lanrilor.gateway.config.GatewayConfigManager;
import com.lanrilor.gateway.config.MagConfiguration;
import com.lanrilor.gateway.config.ProtocolConfig;
import com.lanrilor.gateway.config.StdProxyConfiguration;
import com.lanrilor.gateway.config.TunnelConfiguration;
import com.lanrilor.gateway.datamodel.GatewayDataModel;
import com.lanrilor.gateway.enums.PacV2RoutingMode;
import com.lanrilor.gateway.enums.ProxySetupType;
import com.lanrilor.proxy.utils.clientverifier.ClientVerifier;
import com.lanrilor.proxy.utils.clientverifier.ClientVerifierImpl;
import com.lanrilor.tunnel.TunnelManager;

import androidx.annotation.Keep;

import org.koin.java.KoinJavaComponent;

import sdk.prefs.SdkContextHolder;

import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.http.HttpMethod;
import io.netty.handler.codec.http.HttpRequest;

import org.littleshoot.proxy.ChainedProxy;
import org.littleshoot.proxy.ChainedProxyAdapter;
import org.littleshoot.proxy.ChainedProxyManager;

import java.util.List;
import java.util.Queue;

/**
 * Chooses how each request is chained to downstream proxies: through MAG, a standard proxy,
 * PAC rules or none at all.
 */
public class AWChainedProxyManager implements ChainedProxyManager {

    public IProxyServerToProxyService proxyService;
    public GatewayConfigManager configManager;
    public DirectAccessUrlChecker directUrlChecker;
    public ClientVerifier clientVerifier;
    public TunnelManager tunnelManager;

    /**
     * Builds the default collaborators; the tunnel manager is fetched with the context held by
     * SdkContextHolder.
     */
    public AWChainedProxyManager(GatewayConfigManager configManager, IProxyServerToProxyService proxyService) {
        this(configManager, proxyService, new DirectAccessUrlChecker(), new ClientVerifierImpl(), TunnelManager.Companion.getInstance(SdkContextHolder.getContext().getContext()));
    }

    @Keep
    public AWChainedProxyManager(GatewayConfigManager configManager, IProxyServerToProxyService proxyService,
                                 DirectAccessUrlChecker checker, ClientVerifier clientVerifier, TunnelManager tunnelManager) {
        this.configManager = configManager;
        this.proxyService = proxyService;
        this.directUrlChecker = checker;
        this.clientVerifier = clientVerifier;
        this.tunnelManager = tunnelManager;
    }

    public final String getTargetUrl(HttpRequest httpRequest) {
        String url = httpRequest.uri();
        if (httpRequest.method() == HttpMethod.CONNECT) {
            url = "https://" + url;
        }

        return url;
    }

    public final void useDirectConnection(HttpRequest httpRequest, Queue<ChainedProxy> chainedProxies) {
        Logger.debug("Proxy", "Using direct connection (not tunneling) for : " + httpRequest.getUri());
        // FALLBACK_TO_DIRECT_CONNECTION tells LittleProxy to connect to the origin server itself
        // rather than through an upstream proxy.
        chainedProxies.add(ChainedProxyAdapter.FALLBACK_TO_DIRECT_CONNECTION);
    }

    public final void tunnelThroughMag(
            ProtocolConfig httpsProtocolConfig, String hostAndPort, Queue<ChainedProxy> chainedProxies, MagConfiguration magConfiguration) {
        Logger.debug("Proxy", String.format("'%s' : tunnelling through MAG.", hostAndPort));
        // The hop uses the HTTPS protocol config's host and port, not the request's target;
        // hostAndPort is used only for logging.
        ChainedProxy cp = new MagHttpsChainedProxy(httpsProtocolConfig.getProxyHost(), httpsProtocolConfig.getProxyPort(), proxyService, magConfiguration);
        chainedProxies.add(cp);
    }

    public final void usePacV2Rules(HttpRequest httpRequest, String host, Queue<ChainedProxy> chainedProxies) {
        Logger.debug("Proxy", "Using PAC V2 rules for tunnelling for : " + httpRequest.getUri());
        // The PAC v2 engine comes from the current proxy config. Entries are queued in the order
        // the script returned them, and an empty result adds nothing.
        List<ChainedProxy> proxyForUrl = PacFileUtil.getProxyFromPac(configManager.getProxyConfig().getPacScriptParser(), getTargetUrl(httpRequest), host);
        for (ChainedProxy proxy : proxyForUrl) {
            chainedProxies.add(proxy);
        }
    }

    public final void useStdProxy(HttpRequest httpRequest, String host, Queue<ChainedProxy> chainedProxies,
                             StdProxyConfiguration stdProxyConfiguration) {
        // With auto-config, the standard config's own PAC script picks the hops; otherwise one
        // HTTP proxy from the HTTP protocol config serves every request.
        if (stdProxyConfiguration.isAutoConfig()) {
            Logger.debug("Proxy", "Using PAC file for proxy determination.");
            List<ChainedProxy> proxyForUrl = PacFileUtil.getProxyFromPac(stdProxyConfiguration.getPacScriptParser(), getTargetUrl(httpRequest), host);
            for (ChainedProxy proxy : proxyForUrl) {
                chainedProxies.add(proxy);
            }
        } else {
            Logger.debug("Proxy", "AutoConfig not enabled.");
            ProtocolConfig httpProtocolConfig = configManager.getProxyConfigHttp();
            chainedProxies.add(new HttpChainedProxy(httpProtocolConfig.getProxyHost(), httpProtocolConfig.getProxyPort()));
        }
    }

    @Override
    public void lookupChainedProxies(final HttpRequest httpRequest, final Queue<ChainedProxy> chainedProxies) {
        // LittleProxy 1.1.2 gives no channel context here, so the client check below cannot run.
        lookupChainedProxies(null, httpRequest, chainedProxies);
    }

    public void lookupChainedProxies(final ChannelHandlerContext ctx, final HttpRequest httpRequest, final Queue<ChainedProxy> chainedProxies) {
        Logger.debug("Proxy", "In lookup chained proxy");

        // hostAndPort keeps the port for the tunnelled-domain check; host drops it for the PAC and
        // tunnel lookups.
        String hostAndPort = HostAndPortUtil.parseHostAndPort(httpRequest);
        String host = HostAndPortUtil.parseHost(httpRequest);
        // The client check needs both a context and API level 28 or lower. A rejected client has
        // its channel closed and the queue emptied, so no hop is tried.
        if (Build.VERSION.SDK_INT <= 28 && ctx != null && !clientVerifier.isClientValid(ctx.channel().remoteAddress())) {
            Logger.debug("Proxy", "check the remote address");
            ctx.channel().close();
            chainedProxies.clear();
            return;
        }


        // The fixed list is checked first, so those URLs go direct in every mode.
        if (directUrlChecker.shouldUseDirect(httpRequest.getUri())) {
            useDirectConnection(httpRequest, chainedProxies);
        } else if (!configManager.isAppTunnelEnabled() && configManager.isPacV2Enabled() &&
                configManager.getPacV2RoutingMode() == PacV2RoutingMode.FALLBACK_FROM_APP_TUNNEL) {
            // Reached when the app tunnel is off and PAC v2 is set to fall back from it.
            usePacV2Rules(httpRequest, host, chainedProxies);
        } else if (configManager.isTunnelSdkEnabled()) {
            // In this branch the tunnel log level is re-read from the logging profile and pushed
            // to the tunnel manager on every request.
            int loggingLevel = KoinLogInfoProvider.Companion.
                    getLoggingProfile((Context) KoinJavaComponent.get(Context.class), null).getLogLevel();

            // set log level for Tunnel
            tunnelManager.setLogLevel(loggingLevel);


            // PAC v2 rules apply here only when the tunnel manager returns 0 for the host and the
            // request does not target the device services URL.
            if (configManager.isPacV2Enabled() && (configManager.getPacV2RoutingMode() == PacV2RoutingMode.FALLBACK_FROM_APP_TUNNEL)
                    && tunnelManager.resolveTrafficAction(host) == 0 && !UrlUtils.matchesRequestHost(httpRequest, configManager.getDeviceServicesUrl())) {
                usePacV2Rules(httpRequest, host, chainedProxies);
                return;
            } else if (configManager.isPacV2Enabled() && (configManager.getPacV2RoutingMode() == PacV2RoutingMode.ROUTE_ALL_VIA_PACV2)) {
                // The script is loaded from the gateway data model only when the config has none,
                // and the config is cast to TunnelConfiguration to store it. The request itself
                // still goes direct.
                if (TextUtils.isEmpty(configManager.getProxyConfig().getPacV2Script())) {
                    // Load the missing PAC v2 script from the gateway data model into the configuration
                    GatewayDataModel gatewayDataModel = new GatewayDataModel(SdkContextHolder.getContext().getContext());
                    ((TunnelConfiguration) configManager.getProxyConfig()).setPacV2Script(gatewayDataModel.getPacV2Script());
                }
                useDirectConnection(httpRequest, chainedProxies);
                return;
            }

            // Every other case with the tunnel SDK enabled goes direct.
            useDirectConnection(httpRequest, chainedProxies);
        } else if (!UrlUtils.isTunnelledDomain(hostAndPort, configManager.getProxyConfig().getAppTunnelledDomains(),
                configManager.getProxyConfig().allowAllNonFqdnViaProxy())) {
            // Hosts outside the tunnelled domains get PAC v2 rules in fallback mode and a direct
            // connection otherwise.
            Logger.debug("Proxy", String.format("'%s' : Not tunnelling through MAG or standard proxy. Fallback to direct connection .", hostAndPort));
            if (configManager.isPacV2Enabled() && configManager.getPacV2RoutingMode() == PacV2RoutingMode.FALLBACK_FROM_APP_TUNNEL) {
                usePacV2Rules(httpRequest, host, chainedProxies);
            } else {
                useDirectConnection(httpRequest, chainedProxies);
            }
        } else {
            // The proxy config is cast according to the app tunnel type: MagConfiguration for MAG
            // and StdProxyConfiguration for anything else. The config class must therefore match
            // the type.
            ProtocolConfig httpsProtocolConfig = configManager.getProxyConfigHttps();
            BaseGatewayConfig baseGatewayConfig = configManager.getProxyConfig();

            if (configManager.getAppTunnelType() == ProxySetupType.MAG) {
                tunnelThroughMag(httpsProtocolConfig, hostAndPort, chainedProxies, (MagConfiguration) baseGatewayConfig);
            } else {
                Logger.debug("Proxy", String.format("'%s' : tunnelling through Std proxy.", host));
                useStdProxy(httpRequest, host, chainedProxies, (StdProxyConfiguration) baseGatewayConfig);
            }
        }
    }
}
