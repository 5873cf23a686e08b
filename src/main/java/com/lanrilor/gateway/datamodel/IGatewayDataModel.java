/*
 * Declares the gateway settings accessors that GatewayDataModel implements: MAG and standard-proxy
 * values, PAC and PAC v2 data, host and identity values, and the resolved proxy setup type.
 */
package com.lanrilor.gateway.datamodel;

import com.lanrilor.gateway.ConsoleVersion;
import com.lanrilor.gateway.GatewayException;
import com.lanrilor.gateway.enums.PacV2RoutingMode;
import com.lanrilor.gateway.enums.ProxySetupType;

import java.security.cert.X509Certificate;
import java.util.List;

public interface IGatewayDataModel
{

    boolean allowAllNonFQDNDomainsViaProxy();

    int getMagHttpsPort();

    List<X509Certificate> getAllMagSSLX509CertsList();

    /**
     * The only accessor declared to throw GatewayException, because the implementation may have to
     * fetch the certificate.
     */
    String getMagUserCert() throws GatewayException;

    boolean getMagUsePublicSsl();

    String getAppTunnelDomains();

    String getAwHost();

    String getGroupId();

    int getStdPort();

    boolean getStdUseAuth();

    String getStdUser();

    String getStdPass();

    String getStdServer();

    String getStdEnabled();

    boolean getStdAutoConfig();

    String getStdUrlSource();

    String getPacScript();

    String getPacV2Url();

    String getPacV2Script();

    PacV2RoutingMode getPacV2RoutingMode();

    String getMagServer();

    boolean isProxyEnabled();

    ConsoleVersion getConsoleVersion();

    String getUserAgent();

    byte[] getHmac();

    ProxySetupType getProxySetupType();

    /**
     * These Kerberos accessors remain deprecated; the shown implementation returns empty strings
     * and false.
     */
    @Deprecated
    String getKdcServerIp();

    @Deprecated
    String getKerberosRealm();

    @Deprecated
    String getKKdcpServer();

    @Deprecated
    boolean getEnableKerberos();
}
