/*
 * Holds the gateway settings shared by every protocol: the primary ProtocolConfig built from the
 * constructor's scheme, address and port, the fixed proxy setup type, and PAC v2, tunnelling and
 * local proxy settings set after construction. The setup type alone decides whether an SSL handler
 * is added and whether app tunnelling is offered. The PAC v2 script is wrapped lazily in a Rhino
 * parser whose source returns this object's current script each time it is read, so a later
 * setPacV2Script changes what that parser sees without rebuilding it. Subclasses supply
 * per-protocol lookup and validation.
 */
package com.lanrilor.gateway.config;

import app.proxy.pac.PacScriptSource;

import android.text.TextUtils;

import com.lanrilor.gateway.enums.PacV2RoutingMode;
import com.lanrilor.gateway.enums.ProtocolScheme;
import com.lanrilor.gateway.enums.ProxySetupType;
import com.btr.proxy.selector.pac.ProxyEvaluationException;
import com.btr.proxy.selector.pac.RhinoPacScriptParser;

import java.io.IOException;

import app.util.Logger;

/**
 * Implements protocol agnostic information for the Gateway
 */
public abstract class BaseGatewayConfig {


    private static final String TAG = "BaseGatewayConfig";

    /**
     * Retrieves the {@link ProtocolConfig} for the provided {@link ProtocolScheme}
     */
    public abstract ProtocolConfig getProtocolConfig(ProtocolScheme protocol);

    /**
     * Validates the configuration settings as appropriate for the protocol in use
     */
    public abstract boolean isConfigurationValid();

    /**
     * Final and set only by the constructor, so the SSL and tunnel decisions below never change
     * for an instance.
     */
    private final ProxySetupType mProxySetupType;
    public ProtocolConfig mProtocolConfig; // represents the primary protocol of the configuration
    public PacV2RoutingMode mPacV2RoutingMode;
    public boolean mUseLegacySettings = false;
    /**
     * Stays -1 until setLocalProxyPort is called.
     */
    private int mLocalProxyPort = -1;
    public String mAppTunnelledDomains = null;
    /**
     * Defaults to true until setAllowAllNonFqdnViaProxy changes it.
     */
    public boolean allowAllNonFqdnViaProxy = true;
    public String mPacV2Url = null;
    private String mPacV2Script = null;
    private RhinoPacScriptParser mPacScriptParser = null;

    public BaseGatewayConfig(ProtocolScheme protocolScheme, String destinationAddress, int destinationPort, ProxySetupType proxySetupType){
        mProxySetupType = proxySetupType;
        mProtocolConfig = new ProtocolConfig(protocolScheme, destinationAddress, destinationPort);
    }

    public RhinoPacScriptParser getPacScriptParser(){
        try {
            // Rebuilds when no parser exists or the existing parser's source reads empty; for
            // example, a parser created while the script was null is replaced on the next call.
            if(mPacScriptParser == null || TextUtils.isEmpty(mPacScriptParser.getSource().read())) {
                PacScriptSource pacScriptSource = new PacScriptSource() {
                    @Override
                    public String read() throws IOException {
                        // Reads the script at read time through the enclosing instance, not a copy
                        // taken when the source was created.
                        return  BaseGatewayConfig.this.getPacV2Script();
                    }
                };
                try {
                    mPacScriptParser = new RhinoPacScriptParser(pacScriptSource);
                }catch (ProxyEvaluationException e){
                    // On failure the old parser, possibly null, is kept and returned.
                    Logger.errorWithThrowable(TAG, "Error creating RhinoPacScriptParser for PacV2",e);
                }
            }
        }catch (IOException e){
            // An IOException from reading the existing source skips the rebuild.
            Logger.errorWithThrowable(TAG, "Error creating RhinoPacScriptParser for PacV2 & getting the PacScript",e);
        }
        // Callers must handle null when no parser could ever be built.
        return mPacScriptParser;
    }

    /**
     * Indicates the type of proxy setup for the gateway configuration
     * @return Primary proxy model type
     */
    public ProxySetupType getProxySetupType(){
        return mProxySetupType;
    }

    /**
     * Allows granular configuration of SSL Settings, depending on the proxy setup type.
     */
    public boolean getAddSslHandler() {
        // Only TUNNEL and MAG setups get an SSL handler.
        switch (mProxySetupType) {
            case TUNNEL:
            case MAG:
                return true;
            default:
                return false;
        }
    }
    /**
     * Indicates whether App Tunneling is valid/allowed for this type of gateway configuration
     */
    public boolean isAppTunnelEnabled(){
        // BASIC_USERNAME_PASSWORD allows app tunnelling but, unlike TUNNEL and MAG, gets no SSL
        // handler.
        switch(mProxySetupType) {
            case TUNNEL:
            case MAG:
            case BASIC_USERNAME_PASSWORD:
                return true;
            default:
                return false;
        }
    }
    /**
     * Sets allowAllNonFqdnViaProxy value
     */
    public void setAllowAllNonFqdnViaProxy(boolean allowAllNonFqdnViaProxy) {
        this.allowAllNonFqdnViaProxy = allowAllNonFqdnViaProxy;
    }

    public void setPacV2Script(String script) {
        mPacV2Script=script;
    }

    public void setLocalProxyPort(int localProxyPort) {
        mLocalProxyPort = localProxyPort;
    }

    public void setAppTunnelledDomains(String appTunnelledDomains) {
        mAppTunnelledDomains = appTunnelledDomains;
    }

    public void setUseLegacySettings(boolean useLegacySettings) {
        mUseLegacySettings = useLegacySettings;
    }

    public void setPacV2Url(String pacV2Url) {
        mPacV2Url = pacV2Url;
    }

    public void setPacV2RoutingMode(PacV2RoutingMode pacV2RoutingMode) {
        mPacV2RoutingMode = pacV2RoutingMode;
    }

    public boolean allowAllNonFqdnViaProxy() {
        return allowAllNonFqdnViaProxy;
    }

    public String getPacV2Script() {return mPacV2Script; }

    public int getLocalProxyPort() {
        return mLocalProxyPort;
    }

    public boolean isUseLegacySettings() {
        return mUseLegacySettings;
    }

    public String getPacV2Url() {
        return mPacV2Url;
    }

    public PacV2RoutingMode getPacV2RoutingMode() {
        return mPacV2RoutingMode;
    }

    public String getAppTunnelledDomains() {
        return mAppTunnelledDomains;
    }
}
