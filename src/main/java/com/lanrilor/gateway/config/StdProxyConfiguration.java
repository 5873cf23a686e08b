package com.lanrilor.gateway.config;

import app.proxy.pac.PacScriptSource;

import com.lanrilor.gateway.enums.ProtocolScheme;
import com.lanrilor.gateway.enums.ProxySetupType;
import com.btr.proxy.selector.pac.ProxyEvaluationException;
import com.btr.proxy.selector.pac.RhinoPacScriptParser;

import app.util.Validator;
import app.util.Logger;

/**
 *
 * This class is used to store the server, port, and other configuration needed for a Standard Proxy
 * connection.
 */
public class StdProxyConfiguration extends BaseGatewayConfig {

    public static final String TAG = "StdProxyConfiguration";
    /**
     * When true, isConfigurationValid skips the host, port and credential checks.
     */
    public boolean autoConfig = false;
    public boolean useAuth = false;
    public String pacUrl = null;
    public String username = null;
    public String password = null;
    public String pacScript = null;
    public RhinoPacScriptParser pacScriptParser = null;

    /**
     * Create a StdProxyConfiguration with the given host and port.
     *
     * @param host - the host.
     * @param port - the port.
     */
    public StdProxyConfiguration(String host, int port) {
        // Stored as HTTP, and getProtocolConfig returns it only for HTTP. HTTPS, SOCKS5 and FTP
        // get null.
        super(ProtocolScheme.HTTP, host, port, ProxySetupType.BASIC_USERNAME_PASSWORD);
    }

    @Override
    public RhinoPacScriptParser getPacScriptParser() {
        if (pacScriptParser == null) {
            // The provider is a method reference, so the parser reads pacScript when it asks for
            // the script instead of copying it here.
            PacScriptSource source = this::getPacScript;
            try {
                // Created once and cached. If creation fails the error is logged, null is
                // returned, and the next call tries again.
                pacScriptParser = new RhinoPacScriptParser(source);
            } catch (ProxyEvaluationException e) {
                Logger.errorWithThrowable(TAG, "Error creating RhinoPacScriptParser for Std Proxy", e);
            }
        }
        return pacScriptParser;
    }

    @Override
    public ProtocolConfig getProtocolConfig(ProtocolScheme scheme) {
        switch(scheme) {
            case HTTP:
                return mProtocolConfig;

            case HTTPS:
            case SOCKS5:
            case FTP:
            default:
                break;
        }
        return null;
    }

    @Override
    public boolean isConfigurationValid() {
        // Stays true when autoConfig is set, even with no PAC URL or script.
        boolean valid = true;

        // Don't need to care about other settings, if it's just PAC script
        if (!autoConfig) {
            valid = Validator.isNonEmptyString(mProtocolConfig.getProxyHost())
                    && Validator.isPositive(mProtocolConfig.getProxyPort());

            // Check username/password since they require additional checks if in use
            if (valid && useAuth) {
                // Both values must be non-empty strings, and they are checked only after host and
                // port have passed.
                valid = Validator.isNonEmptyString(username) && Validator.isNonEmptyString(password);
            }
        }
        return valid;
    }


    public String getPacScript() {
        return pacScript;
    }

    public String getPacUrl() {
        return pacUrl;
    }

    public String getPassword() {
        return password;
    }

    public String getUsername() {
        return username;
    }

    public boolean isAutoConfig() {
        return autoConfig;
    }

    public boolean isUseAuth() {
        return useAuth;
    }

    /**
     * Set to true if the proxy will be auto-configured and the PAC script will be retrieved from the server.
     * @param autoConfig - boolean whether the proxy will be auto-configured
     */
    public void setAutoConfig(boolean autoConfig) {
        this.autoConfig = autoConfig;
    }

    /**
     *  Sets the PAC script for the proxy.
     * @param pacScript
     */
    public void setPacScript(String pacScript) {
        this.pacScript = pacScript;
    }

    public void setPacScriptParser(RhinoPacScriptParser pacScriptParser) {
        this.pacScriptParser = pacScriptParser;
    }

    /**
     * Sets the URL to use for a dynamic PAC script.
     * @param pacUrl - String URL to the dynamic PAC script
     */
    public void setPacUrl(String pacUrl) {
        this.pacUrl = pacUrl;
    }

    /**
     * Sets the password that is used if username/password auth is required.
     * @param password - String
     */
    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Set to true if username/password auth is required.
     * @param useAuth - boolean
     */
    public void setUseAuth(boolean useAuth) {
        this.useAuth = useAuth;
    }

    /**
     * Sets the username that is used if username/password auth is required.
     * @param username
     */
    public void setUsername(String username) {
        this.username = username;
    }

}
