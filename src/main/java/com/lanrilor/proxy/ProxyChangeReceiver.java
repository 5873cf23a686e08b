package com.lanrilor.proxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.lanrilor.gateway.GatewayException;
import com.lanrilor.gateway.GatewayManager;
import com.lanrilor.gateway.config.GatewayConfigManager;

import app.network.SystemProxyHelper;

import app.concurrent.TaskQueueManager;

import app.workprofile.WorkProfileUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.SocketAddress;

import app.util.Logger;

/**
 * Handles the "android.intent.action.PROXY_CHANGE" broadcast and keeps the system proxy pointed at the local proxy.
  */
public class ProxyChangeReceiver extends BroadcastReceiver
{
    /**
     * Kept so that repeated registrations through ProxyUtility pass the same receiver object once
     * it exists.
     */
    public static ProxyChangeReceiver instance;

    public static final String LOG_TAG = "ProxyReceiver";
	/**
	 * The restore task runs this many milliseconds after the broadcast, on the queue named below.
	 */
	public static final Long TASK_DELAY_MS = 500L;
    public static final String TASK_QUEUE_NAME = "ProxySettingTaskQueue";

    public static ProxyChangeReceiver getInstance()
    {
        if (instance == null)
        {
            instance = new ProxyChangeReceiver();
        }
        return instance;
    }

    private ProxyChangeReceiver()
    {

    }
	public static class ProxyHostPort
	{
		public final String host;
		public final int port;

		public ProxyHostPort(String host, int port)
		{
			this.host = host;
			this.port = port;
		}
	}

	/**
	 * Returns null in three cases: the extra is absent, the intent has no extras (the
	 * NullPointerException is caught), or reflection fails. Callers read null as "no proxy info",
	 * not as invalid info.
	 */
	public final ProxyHostPort parseProxyInfo(Intent intent)
    {
        try
        {
            Object proxyInfoParcelable = intent.getExtras().get("android.intent.extra.PROXY_INFO");
            if (proxyInfoParcelable == null)
            {
                // Because some phones may omit extra fields of a proxy broadcast
                return null;
            }
            Class<?> proxyInfoClass = Class.forName("android.net.ProxyInfo");
            Method getHostMethod = proxyInfoClass.getDeclaredMethod("getHost");
            Method getPortMethod = proxyInfoClass.getDeclaredMethod("getPort");

            String host = (String) getHostMethod.invoke(proxyInfoParcelable);
            // The reflective result is unboxed into an int, so a non-Integer return would fail
            // outside the caught exception types.
            int port = (int) getPortMethod.invoke(proxyInfoParcelable);
            return new ProxyHostPort(host, port);
        } catch (ClassNotFoundException | InvocationTargetException | NoSuchMethodException | IllegalAccessException
				| NullPointerException e)
        {
            Logger.errorWithThrowable(LOG_TAG, "Using no proxy configuration due to exception", e);
            return null;
        }
    }

	/**
	 * Any GatewayException is treated as "not running", which keeps the restore task from being
	 * scheduled.
	 */
	public final boolean isLocalProxyRunning(Context context) {
		try {
			GatewayManager gatewayManager = GatewayManager.getInstance(context);
			return gatewayManager.isRunning();
		} catch (GatewayException e) {
			Logger.errorWithThrowable(LOG_TAG, "Unable to check if Local Proxy is running", e);
			return false;
		}
	}
	/*
	* True if the broadcast carried proxy info whose host is null or empty or whose port is zero.
	* */
	public final boolean isProxyInfoInvalid(ProxyHostPort proxyHostPort) {
		// A missing ProxyInfo counts as valid here. ProxyUtility's own synthetic broadcasts carry
		// a null extra, so they never schedule a restore.
		if (proxyHostPort == null) {
			return false;
		}
		return TextUtils.isEmpty(proxyHostPort.host) || proxyHostPort.port == 0;
	}

	private void runProxyTask(Context context) {
			applyLocalProxySettings(context);
	}

	@WorkerThread
	public final void applyLocalProxySettings(Context context) {
		Logger.debug(LOG_TAG, "proxyTask() called");
		GatewayConfigManager configManager = GatewayConfigManager.getInstance();
		if (configManager == null) {
			return;
		}
		int localProxyPort = configManager.getLocalProxyPort();
		if (localProxyPort > 0) {
			if (ProxyUtility.isSystemProxySetToLocal(localProxyPort)) {
				// we should return as current local proxy already set
				Logger.info(LOG_TAG, "Proxy config already set.");
			} else {
				Logger.info(LOG_TAG, "Resetting system proxy settings to local proxy.");
				ProxyUtility.setProxy(context, localProxyPort);
			}
		} else {
			Logger.info(LOG_TAG, "Not resetting system proxy settings to local proxy. Local proxy value is not positive.");
		}
	}



	public final void applyProxy(ProxyHostPort proxyHostPort) {
		Proxy wifiProxy;
		if (proxyHostPort != null && proxyHostPort.port != 0 && !TextUtils.isEmpty(proxyHostPort.host)) {
			SocketAddress socketAddress = InetSocketAddress.createUnresolved(proxyHostPort.host, proxyHostPort.port);
			wifiProxy = new Proxy(Proxy.Type.HTTP, socketAddress);
			// local proxy proxy host is already set by LP
			if (!"127.0.0.1".equalsIgnoreCase(proxyHostPort.host)) {
				SystemProxyHelper.setWifiProxy(wifiProxy);
			}
		} else {
			SystemProxyHelper.setWifiProxy(null);
		}
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{

		Logger.info(LOG_TAG, "Received proxy change broadcast");
		String action = intent.getAction();
		if (action.equals("android.intent.action.PROXY_CHANGE"))
		{
			ProxyHostPort proxyHostPort = parseProxyInfo(intent);
			Logger.debug(LOG_TAG, "Received proxy change broadcast with proxy change action");

			// The conditions short-circuit, so GatewayManager is queried only after the API level
			// and profile owner checks pass.
			if (Build.VERSION.SDK_INT > 28 && WorkProfileUtil.INSTANCE.hasProfileOwnerAdmin() && isLocalProxyRunning(context)
					&& isProxyInfoInvalid(proxyHostPort)) {
				TaskQueueManager.getInstance().scheduleRunnable(TASK_QUEUE_NAME, () -> runProxyTask(context),
						TASK_DELAY_MS);
			} else {
				Logger.info(LOG_TAG, "Not resetting system proxy settings to local proxy on proxy change broadcast.");
			}
			// Runs whether or not a restore was scheduled, and about 500 ms before that task. The
			// task's setProxy therefore follows this mirroring or clearing.
			applyProxy(proxyHostPort);
		}

    }

}
