/*
 * Provides static helpers that make sure the local proxy service runs and that stop it. enforce
 * calls startProxyIfNotRunning, which searches the running services for LocalProxyService in this
 * package. Only when that service is not found does it bind through ProxyServiceManager, report
 * error 302 if binding fails, and notify the client of state 2.
 */
package com.lanrilor.proxy;

import android.app.ActivityManager;
import android.content.Context;

import com.lanrilor.gateway.GatewayException;
import com.lanrilor.gateway.GatewayManager;
import com.lanrilor.gateway.IGatewayClient;
import com.lanrilor.gateway.ProxyServiceManager;
import com.lanrilor.gateway.clients.AWWebView;
import com.lanrilor.gateway.config.GatewayConfigManager;

import sdk.R;

import app.util.Logger;

/**
 * This class is only responsible for enforcing proxy setting and nothing else.
 *
 */
public class ProxySettingEnforcer {
	public static boolean startProxyIfNotRunning(GatewayConfigManager config, IGatewayClient client) {
		boolean isRunning;
		boolean isServiceRunning = isProxyServiceRunning(config);
		
		if (isServiceRunning) {
			Logger.debug("Proxy", "MAG/STD already running. Returning without starting proxy.");
			isRunning = true;
		} else {
			isRunning = bindProxyService(client, config);
			// The state-change callback fires after every bind attempt, whether or not binding
			// succeeded.
			client.onProxyStateChanged(2);
		}
		return isRunning;
	}

	public static boolean isProxyServiceRunning(GatewayConfigManager config) {
		boolean isServiceRunning = false;
		ActivityManager manager = (ActivityManager) config.getContext().getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager
				.getRunningServices(Integer.MAX_VALUE))
		{
			// Package name and class name are concatenated on both sides. This app's package plus
			// "com.lanrilor.proxy.LocalProxyService" must equal the running service's package plus
			// class name.
			if ((config.getContext().getPackageName() + LocalProxyService.class.getName())
					.equals(service.service.getPackageName() + service.service.getClassName()))
			{
				isServiceRunning = true;
				break;
			}
		}
		return isServiceRunning;
	}

	public static boolean bindProxyService(IGatewayClient client, GatewayConfigManager config) {
		ProxyServiceManager serviceManager = ProxyServiceManager.getInstance();
		boolean isRunning = serviceManager.bindService();
		if (!isRunning) {
			// The failure is reported with code 302 and a localized message from the config
			// manager's resources.
			client.reportError(302, config.getString(R.string.awsdk_unable_to_start_local_proxy_service ));
		}
		return isRunning;
	}

	public static void stopGateway(GatewayManager gatewayManager) {
		// Stop is attempted only when the gateway reports running; a GatewayException is logged
		// and not rethrown.
		if (gatewayManager.isRunning()) {
			try {
				gatewayManager.stop();
			} catch (GatewayException ex) {
				Logger.errorWithThrowable("Proxy", "error stopping mag ", ex);
			}
		}
	}


	public static boolean enforce(IGatewayClient client, GatewayManager gatewayManager) {
		Logger.debug("Proxy", "enforcing proxy");
		GatewayConfigManager config = GatewayConfigManager.getInstance();
		config.getAppTunnelType();
		boolean isRunning = startProxyIfNotRunning(config, client);
		Logger.debug("Proxy", "enforcing proxy return " + isRunning);
		return isRunning;
	}

	/**
	 * Stops the proxy service. If the service was not stopped, the client is told that stopping is complete.
	 */
	public static boolean stopProxy(IGatewayClient client) {
		// Both branches return true, so callers cannot tell from the result whether the server was
		// stopped.
		boolean serviceStopped = ProxyServiceManager.getInstance().stopServer();
		// WebView cleanup runs whether or not stopServer succeeded.
		AWWebView.cleanUp();
		if (serviceStopped) {
			Logger.debug("Proxy", "stooping proxy returned " + serviceStopped);
			return serviceStopped;
		}	else
		{
			// When stopServer returns false, completion is reported to the client here instead of
			// through the service.
			client.onProxyStopComplete();
			return true;
		}
	}
}
