/*
 * Adapts a TunnelConfiguration to the TunnelServerConfig getters the tunnel SDK reads, delegating
 * almost every value to it. The device IP is looked up through the held Context on each call. The
 * PAC rules getter always returns an empty array.
 */
package com.lanrilor.gateway.config;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import android.content.Context;

import com.lanrilor.tunnelsdk.TunnelServerConfig;
import com.lanrilor.tunnelsdk.model.PacRuleInfo;
import com.lanrilor.tunnelsdk.model.TrafficRuleInfo;
import com.lanrilor.tunnelsdk.util.NetworkUtil;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SourceDebugExtension;

@SourceDebugExtension({"SMAP\nServerConfiguration.kt\nKotlin\n*S Kotlin\n*F\n+ 1 ServerConfiguration.kt\ncom/lanrilor/gateway/config/ServerConfiguration\n+ 2 ArrayIntrinsics.kt\nkotlin/ArrayIntrinsicsKt\n*L\n1#1,95:1\n26#2:96\n*S KotlinDebug\n*F\n+ 1 ServerConfiguration.kt\ncom/lanrilor/gateway/config/ServerConfiguration\n*L\n89#1:96\n*E\n"})
public final class ServerConfiguration extends TunnelServerConfig {
    // Used only for the local address lookup.
    @NotNull
    public final Context context;
    @NotNull
    public final TunnelConfiguration tunnelConfig;

    public ServerConfiguration(@NotNull TunnelConfiguration tunnelConfiguration, @NotNull Context context) {
        // Both arguments are checked first, so a null throws before any field is set.
        Intrinsics.checkNotNullParameter(tunnelConfiguration, "serverConfig");
        Intrinsics.checkNotNullParameter(context, "context");
        this.tunnelConfig = tunnelConfiguration;
        this.context = context;
    }

    @NotNull
    public String getAddress() {
        return this.tunnelConfig.getServerAddress();
    }

    @NotNull
    public String getClientCertificatePrivate() {
        return this.tunnelConfig.getClientCertPrivate();
    }

    @NotNull
    public String getClientCertificatePublic() {
        return this.tunnelConfig.getClientCertPublic();
    }

    public int getConnectionType() {
        return this.tunnelConfig.getServerConnectionType();
    }

    @NotNull
    public String getDeviceId() {
        return this.tunnelConfig.getDeviceUDID();
    }

    @NotNull
    public String getDeviceIpAddress() {
        // Not cached: each call reads the current local address. The check throws if the lookup
        // gives null, so the non-null contract is kept.
        String localAddress = NetworkUtil.getLocalAddress(this.context);
        Intrinsics.checkNotNullExpressionValue(localAddress, "getLocalAddress(context)");
        return localAddress;
    }

    @NotNull
    public String getDeviceName() {
        return this.tunnelConfig.getDeviceName();
    }

    @NotNull
    public String getLocationIsoCode() {
        return this.tunnelConfig.getLocationIsocode();
    }

    public int getLogLevel() {
        return this.tunnelConfig.getLogLevel();
    }

    public int getOnDemandServerConnTimeout() {
        return this.tunnelConfig.getOnDemandServerConnTimeOut();
    }

    @NotNull
    public PacRuleInfo[] getPacRules() {
        // A new empty array on every call, so the SDK receives no PAC rules from this class.
        return new PacRuleInfo[0];
    }

    public int getPort() {
        return this.tunnelConfig.getServerPort();
    }

    @Nullable
    public String getServerRootCertificate() {
        return this.tunnelConfig.getServerRoot();
    }

    @NotNull
    public TrafficRuleInfo[] getTrafficRules() {
        return this.tunnelConfig.getTrafficRulesArray();
    }

    @NotNull
    public final TunnelConfiguration getTunnelConfiguration() {
        return this.tunnelConfig;
    }

    @Override
    public boolean isConfigurationValid() {
        // Validity is decided wholly by the wrapped configuration.
        return this.tunnelConfig.isConfigurationValid();
    }
}
