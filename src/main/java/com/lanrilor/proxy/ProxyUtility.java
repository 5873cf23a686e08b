package com.lanrilor.proxy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.widget.Toast;

import com.lanrilor.gateway.config.GatewayConfigManager;
import com.lanrilor.gateway.enums.ProxySetupType;

import app.network.SystemProxyHelper;

import sdk.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Map;

import app.util.Logger;

/**
 * SDK internal class. Sets and clears the local proxy for the app process.
 *
 */
public class ProxyUtility {
    /**
     * Substring matched against the class names of this app's registered receivers.
     */
    public static final String CHANGE_LISTENER_TAG = "ProxyChangeListener";

    public static boolean setProxyAndBroadcast(Context context, String host, int port) {
        Proxy wifiProxy = SystemProxyHelper.readSystemProxy();
        // Writes back the proxy just read only when its host differs from the requested host. With
        // host null, as on removal, this step is skipped entirely.
        if (wifiProxy != null && host != null) {
            InetSocketAddress inetSocketAddress = (InetSocketAddress) wifiProxy.address();
            if (inetSocketAddress != null) {
                String hostName = inetSocketAddress.getHostName();
                if (!host.equalsIgnoreCase(hostName)) {
                    // we don't need to write same proxy over again.
                    SystemProxyHelper.setWifiProxy(wifiProxy);
                }
            }
        }
        SystemProxyHelper.setOriginalProxySet(true);
        // Registers the singleton receiver on every call.
        registerProxyChangeReceiver(context);
        setSystemProperties(host, port);
        return triggerProxyChangeBroadcast(context, host, port,
                CHANGE_LISTENER_TAG);
    }

    public static void setSystemProperties(String host, int port) {
        if (host != null && port != 0) {
            Logger.info("Proxy", "Setting system proxy");
            System.setProperty("http.proxyHost", host);
            System.setProperty("http.proxyPort", port + "");
            System.setProperty("https.proxyHost", host);
            System.setProperty("https.proxyPort", port + "");
        } else {
            Logger.info("Proxy", "Clearing system proxy");
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
    }

    public static void showProxySetFailedToast(Context context, String host, int port) {
        GatewayConfigManager configManager = GatewayConfigManager.getInstance();
        ProxySetupType proxySetupType = configManager.getAppTunnelType();
        // In MAG mode the toast shows empty strings for host and port; other modes show the real
        // host and port.
        if (proxySetupType == ProxySetupType.MAG) {
            Toast.makeText(context, String.format(context.getString(R.string.awsdk_proxy_setting_failed), "",
                    ""), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, String.format(context.getString(R.string.awsdk_proxy_setting_failed), host,
                    Integer.toString(port)), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Returns true once the reflective walk finishes, even if no receiver matched, and false on
     * any exception.
     */
    public static boolean triggerProxyChangeBroadcast(Context context, String host,
                                                       int port, String receiverTag) {

        //Sets the WebView proxy
        Logger.verbose("Proxy", String.format("Setting proxy (%s, %s)", host, port));
        Logger.info("Proxy", "Triggering a proxy change broadcast to WebView");

        try {
            Context applicationContext = context.getApplicationContext();
            // Get the LoadedApk receiver map; each value maps registered receivers to their dispatchers
            Class activityThread = Class.forName("android.app.Application");
            Field mLoadedApkField = activityThread.getDeclaredField("mLoadedApk");
            mLoadedApkField.setAccessible(true);
            Object apk = mLoadedApkField.get(applicationContext);
            Field mReceiversField = Class.forName("android.app.LoadedApk").getDeclaredField("mReceivers");
            mReceiversField.setAccessible(true);
            Map<?, ?> receivers = (Map<?, ?>) mReceiversField.get(apk);

            for (Object receiverMap : receivers.values()) {
                for (Object receiver : ((Map<?, ?>) receiverMap).keySet()) {
                    Class<?> clazz = receiver.getClass();
                    // A receiver is matched when its class name contains either receiverTag or the
                    // fixed second substring.
                    if (clazz.getName().contains(receiverTag) || clazz.getName().contains("bMh")) {
                        Method onReceiveMethod = clazz.getDeclaredMethod("onReceive", Context.class, Intent.class);

                        Intent intent = new Intent("android.intent.action.PROXY_CHANGE");

                        // The key is present with a null value, so
                        // ProxyChangeReceiver.parseProxyInfo returns null for it.
                        intent.putExtra("android.intent.extra.PROXY_INFO", (String) null);

                        // Calls onReceive synchronously on the current thread, without going
                        // through a system broadcast.
                        onReceiveMethod.invoke(receiver, applicationContext, intent);
                    }
                }
            }
            return true;
        } catch (Exception e) {
            Logger.errorWithThrowable("Proxy", "Exception while setting Proxy", e);
        }
        return false;
    }

    public static boolean isSystemProxySetToLocal(int localProxyPort) {
        Proxy currentSystemProxy = SystemProxyHelper.readSystemProxy();
        if (currentSystemProxy == null) {
            return false;
        }
        Proxy localProxyFromConfig = new Proxy(Proxy.Type.HTTP, InetSocketAddress
                .createUnresolved("127.0.0.1", localProxyPort));
        return currentSystemProxy.equals(localProxyFromConfig);
    }

    /*
    * This flag will return true if:
    * 1. MAG mode is enabled and os version is above 9.
    * */
    public static boolean isWithProxyAuthenticator() {
        GatewayConfigManager configManager = GatewayConfigManager.getInstance();
        // The null check comes first, so an uninitialized config manager disables authentication.
        return configManager != null && configManager.isMAGEnabled() && Build.VERSION.SDK_INT > 28;
    }

    public static void registerProxyChangeReceiver(Context context)
    {
        Logger.info("Proxy", "Registering for proxy change broadcast");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.PROXY_CHANGE");
        context.registerReceiver(ProxyChangeReceiver.getInstance(), intentFilter);
    }
    public static void removeProxyConfiguration (Context context) {
        // A null host and a zero port clear the JVM proxy properties and skip the Wi-Fi rewrite.
        final boolean removed = setProxyAndBroadcast(context.getApplicationContext(), null, 0);

        if (removed) {
            Logger.debug("Proxy", "Proxy removed successfully.");
        } else {
            Logger.debug("Proxy", "Removing proxy failed.");
        }
    }

	/**
	 * Given a port number, sets the proxy to that port. A port of -1 is
	 * rejected and reported as a failure.
	 *
	 * @param context
	 *            Context
	 * @param port
	 *            : the proxy port on 127.0.0.1; -1 is rejected
	 */
	public static void setProxy(Context context, int port) {
		// A port of -1 skips setProxyAndBroadcast entirely, so nothing is registered or broadcast.
		final boolean isSet = port != -1 ? setProxyAndBroadcast(context.getApplicationContext(),
				"127.0.0.1", port) :
				false;

		if (isSet)
		{
			Logger.debug("Proxy", String.format("Local Proxy '%s:%s' set successfully.", "127.0.0.1", port));
		} else {
			Logger.debug("Proxy", String.format("Local Proxy '%s:%s' setting failed.", "127.0.0.1", port));
			// The failure toast is shown only when the context is an Activity; other contexts get
			// only the log line.
			if (context instanceof Activity) {
				showProxySetFailedToast(context, "127.0.0.1", port);
			}
		}

	}

}
