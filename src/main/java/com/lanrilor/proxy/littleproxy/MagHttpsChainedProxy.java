/*
 * Describes the MAG gateway as an upstream proxy reached over TCP with TLS 1.2. Each SSL engine
 * trusts the certificates from the MAG configuration's certificate utility when one is present,
 * and SniEnabler then turns on SNI. When a connection fails, known failure messages are turned
 * into numeric error reports through the proxy service.
 */
package com.lanrilor.proxy.littleproxy;

import com.lanrilor.gateway.IProxyServerToProxyService;
import com.lanrilor.gateway.config.CertificateUtility;
import com.lanrilor.gateway.config.MagConfiguration;
import com.lanrilor.proxy.utils.SniEnabler;

import io.netty.handler.codec.http.HttpObject;

import org.littleshoot.proxy.ChainedProxy;

import java.net.InetSocketAddress;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLEngine;
import javax.net.ssl.TrustManager;

import org.littleshoot.proxy.TransportProtocol;

import app.util.Logger;

/**
 * A chained proxy for connections to be chained to MAG.
 */
public class MagHttpsChainedProxy implements ChainedProxy {
    public MagConfiguration magConfiguration;

    public String host;
    public int port;

    public IProxyServerToProxyService proxyService;
    /**
     * One SniEnabler per proxy instance, applied to every engine it creates.
     */
    public SniEnabler sniEnabler = new SniEnabler();

    public MagHttpsChainedProxy(String host, int port, IProxyServerToProxyService proxyService,
                                MagConfiguration magConfiguration) {
        this.host = host;
        this.port = port;
        this.proxyService = proxyService;
        this.magConfiguration = magConfiguration;
    }

    @Override
    public InetSocketAddress getChainedProxyAddress() {
        return new InetSocketAddress(host, port);
    }

    @Override
    public InetSocketAddress getLocalAddress() {
        return null;
    }

    @Override
    public void filterRequest(HttpObject httpObject) {

    }

    @Override
    public TransportProtocol getTransportProtocol() {
        return TransportProtocol.TCP;
    }

    @Override
    public boolean requiresEncryption() {
        return true;
    }

    @Override
    public SSLEngine newSslEngine() {
        // With no peer given, the engine targets the MAG host and port stored here.
        return newSslEngine(host, port);
    }

    @Override
    public SSLEngine newSslEngine(String peerHost, int peerPort) {
        try {
            SSLContext sslContext = SSLContext.getInstance("TLSv1.2");

            // tms stays null when there is no certificate utility, and SSLContext.init then falls
            // back to the platform's default trust managers.
            TrustManager[] tms = null;
            CertificateUtility certUtils = magConfiguration.getCertUtil();

            if (certUtils != null){
                tms = certUtils.getTrustManagers();
            }

            sslContext.init(null, tms, new SecureRandom());

            if (tms != null){
                Logger.debug("Proxy", "Using FleetGuard custom keystore for trust management.");
            } else {
                Logger.debug("Proxy", "Using Android keystore for trust management.");
            }

            // The engine is created for the given peer, and the engine returned by SniEnabler is
            // the one handed back.
            SSLEngine sslEngine = sslContext.createSSLEngine(peerHost, peerPort);
            sslEngine = sniEnabler.enableSni(sslEngine);
            return sslEngine;
        } catch (Exception e) {
            // Any setup failure is logged and rethrown.
            Logger.errorWithThrowable("Proxy", "Error setting up SSL Engine for MAG SSL connection.", e);
            // The caller receives an IllegalStateException wrapping the original, e.g.
            // NoSuchAlgorithmException if TLSv1.2 is unavailable.
            throw new IllegalStateException("Error setting up SSL Engine for MAG SSL connection.", e);
        }
    }

    @Override
    public void connectionSucceeded() {
        Logger.verbose("Proxy", "Connection to MAG succeeded.");
    }

    @Override
    public void connectionFailed(Throwable cause) {
        Logger.errorWithThrowable("Proxy", "Error connecting to MAG.", cause);
        if(cause != null){
            /* Report MAG error code 14 or 13 so the MAG cert is re-fetched */
            if(cause.getMessage() != null && cause.getMessage().contains("MAG authentication error :")){
                // Splitting on colons puts the code second, e.g. "MAG authentication error : 14"
                // gives ["MAG authentication error ", " 14"], and the trimmed "14" is reported as
                // 114. Code 13 is reported as 113, and any other code reports nothing.
                String[] errorString = cause.getMessage().split(":");
                if(errorString.length > 1 && errorString[1].trim().equals("14")){
                    Logger.error("Proxy", "Error code 14 from MAG. Re-fetching MAG cert.");
                    proxyService.reportError(114);
                } else if(errorString.length > 1 && errorString[1].trim().equals("13")){
                    Logger.error("Proxy", "Error code 13 from MAG. Re-fetching MAG cert.");
                    proxyService.reportError(113);
                }
            } else if(cause.getMessage()!= null && cause.getMessage().contains("Not trusted server certificate")) {
                // An untrusted server certificate named in the message, or a missing trusted
                // public key named in the cause's message, both report 119.
                proxyService.reportError(119);
            } else if(cause.getCause() != null && cause.getCause().getMessage() != null
                    && cause.getCause().getMessage().contains("Could not find trusted public key")) {
                proxyService.reportError(119);
            }
        }
    }

    @Override
    public void disconnected() {
    }

}
