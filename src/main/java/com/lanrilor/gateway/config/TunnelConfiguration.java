package com.lanrilor.gateway.config;

import android.content.Context;
import android.os.Build;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lanrilor.core.LanriLorDevice;
import com.lanrilor.gateway.enums.ProtocolScheme;
import com.lanrilor.gateway.enums.ProxySetupType;
import com.lanrilor.storage.SDKKeyStore;
import com.lanrilor.storage.SDKKeyStoreUtils;
import com.lanrilor.tunnelsdk.model.TrafficRuleInfo;

import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import app.util.Logger;
import app.util.Validator;
import sdk.prefs.SdkContextHolder;

/**
 * The configuration of the tunnel SDK: the tunnel server, its root certificate, the traffic rules
 * of this app, and what is needed to get the client certificate (the issuer GUID and the SCEP
 * token, fetched from the SCEP token URL). It is stored as JSON with Gson, so every field is
 * plain data. The client certificate itself lives in the SDK key store, under
 * {@link SDKKeyStoreUtils#TUNNEL_CLIENT_CERT_ALIAS}.
 */
public class TunnelConfiguration extends BaseGatewayConfig {

    private static final String TAG = "TunnelConfiguration";

    /** Connection type of the tunnel server connection (TLS). */
    public static final int CONNECTION_TYPE_TLS = 0;
    /** Seconds an on-demand connection to the server may take. */
    public static final int DEFAULT_ON_DEMAND_TIMEOUT = 30;

    public String serverAddress;
    public int serverPort;
    public String serverRoot;
    public List<TrafficRuleInfo> trafficRules = new ArrayList<>();
    public String clientCertGUID = "";
    public String scepTokenUrl = "";
    public String scepToken = "";
    public int serverConnectionType = CONNECTION_TYPE_TLS;
    public int logLevel = 0;
    public int onDemandServerConnTimeOut = DEFAULT_ON_DEMAND_TIMEOUT;
    public String deviceUDID;
    public String deviceName;
    public String locationIsocode;

    public TunnelConfiguration(String host, int port) {
        super(ProtocolScheme.HTTPS, host, port, ProxySetupType.TUNNEL);
        this.serverAddress = host;
        this.serverPort = port;
    }

    @Override
    public ProtocolConfig getProtocolConfig(ProtocolScheme scheme) {
        switch (scheme) {
            case HTTP:
            case HTTPS:
                return mProtocolConfig;
            default:
                return null;
        }
    }

    /** Valid with a server address and port and at least one traffic rule. */
    @Override
    public boolean isConfigurationValid() {
        return Validator.isNonEmptyString(serverAddress) && serverPort > 0
                && trafficRules != null && !trafficRules.isEmpty();
    }

    public String getServerAddress() {
        return serverAddress;
    }

    public int getServerPort() {
        return serverPort;
    }

    /** The PEM root certificate of the tunnel server. */
    @Nullable
    public String getServerRoot() {
        return serverRoot;
    }

    public void setServerRoot(String serverRoot) {
        this.serverRoot = serverRoot;
    }

    @NonNull
    public List<TrafficRuleInfo> getTrafficRules() {
        if (trafficRules == null) {
            trafficRules = new ArrayList<>();
        }
        return trafficRules;
    }

    @NonNull
    public TrafficRuleInfo[] getTrafficRulesArray() {
        return getTrafficRules().toArray(new TrafficRuleInfo[0]);
    }

    public void addTrafficRule(TrafficRuleInfo rule) {
        getTrafficRules().add(rule);
    }

    public String getClientCertGUID() {
        return clientCertGUID;
    }

    public void setClientCertGUID(String clientCertGUID) {
        this.clientCertGUID = clientCertGUID;
    }

    public String getScepTokenUrl() {
        return scepTokenUrl;
    }

    public void setScepTokenUrl(String scepTokenUrl) {
        this.scepTokenUrl = scepTokenUrl;
    }

    /** The SCEP token, "" until one is fetched. */
    @NonNull
    public String getSCEPToken() {
        return scepToken == null ? "" : scepToken;
    }

    public void setSCEPToken(String scepToken) {
        this.scepToken = scepToken;
    }

    public int getServerConnectionType() {
        return serverConnectionType;
    }

    public void setServerConnectionType(int serverConnectionType) {
        this.serverConnectionType = serverConnectionType;
    }

    public int getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }

    public int getOnDemandServerConnTimeOut() {
        return onDemandServerConnTimeOut;
    }

    public void setOnDemandServerConnTimeOut(int seconds) {
        this.onDemandServerConnTimeOut = seconds;
    }

    /** The device uid, the SDK's own unless one was set. */
    @NonNull
    public String getDeviceUDID() {
        if (deviceUDID == null || deviceUDID.isEmpty()) {
            String uid = LanriLorDevice.getAwDeviceUid(appContext());
            return uid == null ? "" : uid;
        }
        return deviceUDID;
    }

    public void setDeviceUDID(String deviceUDID) {
        this.deviceUDID = deviceUDID;
    }

    /** The device name, the device model unless one was set. */
    @NonNull
    public String getDeviceName() {
        return deviceName == null || deviceName.isEmpty() ? Build.MODEL : deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    /** The country code of the device's locale unless one was set. */
    @NonNull
    public String getLocationIsocode() {
        return locationIsocode == null || locationIsocode.isEmpty() ? Locale.getDefault().getCountry() : locationIsocode;
    }

    public void setLocationIsocode(String locationIsocode) {
        this.locationIsocode = locationIsocode;
    }

    /** The PEM certificate of the tunnel client certificate in the SDK key store, or "". */
    @NonNull
    public String getClientCertPublic() {
        try {
            KeyStore keyStore = clientKeyStore();
            String alias = firstAlias(keyStore);
            if (alias == null) {
                return "";
            }
            Certificate certificate = keyStore.getCertificate(alias);
            return certificate == null ? "" : pem("CERTIFICATE", certificate.getEncoded());
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "Unable to read the tunnel client certificate", e);
            return "";
        }
    }

    /** The PEM private key of the tunnel client certificate in the SDK key store, or "". */
    @NonNull
    public String getClientCertPrivate() {
        try {
            KeyStore keyStore = clientKeyStore();
            String alias = firstAlias(keyStore);
            if (alias == null) {
                return "";
            }
            Key key = keyStore.getKey(alias, new char[0]);
            return key instanceof PrivateKey && key.getEncoded() != null ? pem("PRIVATE KEY", key.getEncoded()) : "";
        } catch (Exception e) {
            Logger.errorWithThrowable(TAG, "Unable to read the tunnel client key", e);
            return "";
        }
    }

    @Nullable
    private static KeyStore clientKeyStore() throws Exception {
        SDKKeyStore store = SdkContextHolder.getContext().getKeyStore();
        return store == null ? null : store.getKeyStore(SDKKeyStoreUtils.TUNNEL_CLIENT_CERT_ALIAS);
    }

    @Nullable
    private static String firstAlias(@Nullable KeyStore keyStore) throws Exception {
        if (keyStore == null) {
            return null;
        }
        Enumeration<String> aliases = keyStore.aliases();
        return aliases.hasMoreElements() ? aliases.nextElement() : null;
    }

    private static String pem(String type, byte[] der) {
        return "-----BEGIN " + type + "-----\n"
                + Base64.encodeToString(der, Base64.DEFAULT)
                + "-----END " + type + "-----\n";
    }

    private static Context appContext() {
        return SdkContextHolder.getContext().getContext();
    }
}
