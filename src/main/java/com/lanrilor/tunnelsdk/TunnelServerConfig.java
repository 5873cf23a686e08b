/*
 * Describes a tunnel server and this device through abstract getters that a caller implements. A
 * single static current instance is held behind a lock. The two concrete getters derive DNS
 * servers from the SDK's app context and the OS version from the platform API level. TunnelSdk
 * stores the active config with setServerConfig during init and reapplyServerConfiguration, and
 * getServerConfig reads it back.
 */
package com.lanrilor.tunnelsdk;

import android.os.Build;

import androidx.annotation.Keep;

import com.lanrilor.tunnelcommon.util.DnsServerUtil;
import app.util.Logger;
import com.lanrilor.tunnelsdk.model.PacRuleInfo;
import com.lanrilor.tunnelsdk.model.TrafficRuleInfo;
import androidx.annotation.VisibleForTesting;

import java.util.List;

@Keep
public abstract class TunnelServerConfig {
	
	public abstract String getAddress();
	public abstract int getPort();
	public abstract int getConnectionType();
	public abstract int getLogLevel();
	public abstract String getDeviceId();
	public abstract String getDeviceName();
	public abstract String getDeviceIpAddress();
	public abstract String getLocationIsoCode();
	public abstract String getServerRootCertificate();
	public abstract String getClientCertificatePublic();
	public abstract String getClientCertificatePrivate();
	public abstract boolean isConfigurationValid();
	public abstract int getOnDemandServerConnTimeout();

	@Deprecated
	public abstract PacRuleInfo[] getPacRules();
	
	public abstract TrafficRuleInfo[] getTrafficRules();

	public String[] getDNSServerAddresses() {
        // Depends on TunnelSdk.init having set the app context, since getAppContext returns null
        // before that.
        final List<String> dnsServersList = DnsServerUtil.getDnsServers(TunnelSdk.getInstance().getAppContext());

        final String[] dnsServers = new String[dnsServersList.size()];
        // The array is sized exactly to the list, so toArray fills it in place and returns it.
        dnsServersList.toArray(dnsServers);

        return dnsServers;
    }

    public String getDeviceOSVersion() {
        String version = "0";

        try {
            // Returns the API level as text, so a device at API level 34 yields "34"; "0" is left
            // only if this throws.
            version = String.valueOf(Build.VERSION.SDK_INT);
        } catch (Exception e) {
            Logger.debug("TunnelServerConfig: failed to parse OS version");
        }

        return version;
    }

	/**
	 * Stays null until the first setServerConfig call.
	 */
	private static @VisibleForTesting TunnelServerConfig mTunnelServerConfig = null;
    /**
     * Both the getter and the setter lock on this object, so a reader sees the config most
     * recently set.
     */
    private static @VisibleForTesting Object mLock = new Object();

    /**
     * Log level codes, numbered 0 through 8 in the order listed from UNKNOWN to SILENT.
     */
    public static int LOG_LEVEL_UNKNOWN = 0;
    public static int LOG_LEVEL_DEFAULT = 1;
    public static int LOG_LEVEL_VERBOSE = 2;
    public static int LOG_LEVEL_DEBUG   = 3;
    public static int LOG_LEVEL_INFO    = 4;
    public static int LOG_LEVEL_WARN    = 5;
    public static int LOG_LEVEL_ERROR   = 6;
    public static int LOG_LEVEL_FATAL   = 7;
    public static int LOG_LEVEL_SILENT  = 8;


    public static TunnelServerConfig getServerConfig() {
        synchronized (mLock) {
            return mTunnelServerConfig;
        }
    }

    public static void setServerConfig(final TunnelServerConfig config) {
        synchronized (mLock) {
            mTunnelServerConfig = config;
            Logger.debug("TunnelServerConfig: tunnel configuration: " + mTunnelServerConfig);  
        }
    }
}
