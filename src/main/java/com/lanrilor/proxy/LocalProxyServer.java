/*
 * Builds a LittleProxy HTTP proxy that accepts only local connections, and starts and stops it.
 * The constructor configures the bootstrap with the port, a connect timeout, equal client and
 * server worker pools, a chained proxy manager and a request/response filter. The manager and the
 * filter share the GatewayConfigManager singleton and the service callback. An authenticator is
 * added only when ProxyUtility allows it. start() must run before stop(): it starts the bootstrap
 * and records the port actually bound in the config manager, so other code can point the system
 * proxy at it.
 */
package com.lanrilor.proxy;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import com.lanrilor.gateway.IProxyServerToProxyService;
import com.lanrilor.gateway.auth.GatewayAuthenticator;
import com.lanrilor.gateway.config.GatewayConfigManager;
import com.lanrilor.proxy.littleproxy.AWChainedProxyManager;
import com.lanrilor.proxy.littleproxy.AWRequestResponseFilter;

import org.littleshoot.proxy.HttpProxyServer;
import org.littleshoot.proxy.HttpProxyServerBootstrap;
import org.littleshoot.proxy.ProxyAuthenticator;

import org.littleshoot.proxy.impl.DefaultHttpProxyServer;
import org.littleshoot.proxy.impl.ThreadPoolConfiguration;

import app.util.Logger;

public class LocalProxyServer	{
	public static final int DEFAULT_PORT = 0; // A port of 0 requests the next available (free) port.
	/**
	 * Used only as the connect timeout given to the bootstrap, in milliseconds (60 seconds).
	 */
	public static final int IDLE_TIMEOUT_MS = 60000;
	/**
	 * Applied to both the client-to-proxy and proxy-to-server worker pools by the shorter
	 * constructor.
	 */
	public static final int DEFAULT_MAX_THREADS = 45;

	public HttpProxyServerBootstrap bootstrap;
	public HttpProxyServer server;
	public GatewayConfigManager configManager;
	/**
	 * Accepts a client only when the username is "sdk_internal_client" and the password equals the
	 * current auth token. The token is read on each call, so a new token takes effect without
	 * rebuilding the server.
	 */
	public ProxyAuthenticator authenticator = new ProxyAuthenticator()
	{
		@Override
		public boolean authenticate(String username, String password)
		{
			String token = GatewayAuthenticator.INSTANCE.getAuthToken();
			// TextUtils.isEmpty runs before token.equals, so a null or empty token rejects every
			// client instead of throwing.
			if ("sdk_internal_client".equals(username) && !TextUtils
					.isEmpty(token) && token.equals(password)
					)
			{
				Logger.debug("Proxy", "Client Authenticated");
				return true;
			}	else
			{
				Logger.debug("Proxy", "Client Not Authenticated");
				return false;
			}

		}

		@Override
		public String getRealm()
		{
			return "LocalProxyAuth";
		}

	};
	
	@VisibleForTesting(otherwise = VisibleForTesting.NONE)
	public HttpProxyServer getProxy()
	{
		return this.server;
	}

	/**
	 * For testing only
	 * @param ctx Application context
	 * @param client Proxy service callback
	 * @param maxThreads Maximum threads you want for the proxy to have
	 * @param port Port for proxy server
	 */
	@VisibleForTesting
	public LocalProxyServer(Context ctx, IProxyServerToProxyService client, int maxThreads, int port)
	{
		// The same config manager later receives the bound port in start().
		this.configManager = GatewayConfigManager.getInstance();
		AWChainedProxyManager chainedProxyManager = new AWChainedProxyManager(configManager, client);
		AWRequestResponseFilter reqRespFilter = new AWRequestResponseFilter(ctx, configManager, client);
		// Only configures the bootstrap; nothing listens until start() calls bootstrap.start().
		this.bootstrap = DefaultHttpProxyServer.bootstrap()
			.withPort(port)
			.withAllowLocalOnly(true)
			.withConnectTimeout(IDLE_TIMEOUT_MS)
			.withThreadPoolConfiguration(new ThreadPoolConfiguration().withClientToProxyWorkerThreads(maxThreads).withProxyToServerWorkerThreads(maxThreads))
			.withChainProxyManager(chainedProxyManager)
			.withFiltersSource(reqRespFilter);
		// Runs after every other setting; the authenticator is attached only when MAG is enabled
		// and the API level is above 28.
		addProxyAuthenticator();
		Logger.debug("Proxy", "creating LP instance from builder ");
	}

	public LocalProxyServer(Context ctx, IProxyServerToProxyService client)
	{
		this(ctx, client, DEFAULT_MAX_THREADS, DEFAULT_PORT);
	}
	public final void addProxyAuthenticator()
	{
		if(ProxyUtility.isWithProxyAuthenticator())
		{
			Logger.debug("Proxy", "Add proxy auth");
			this.bootstrap.withProxyAuthenticator(authenticator);
		}
	}


	/** This method must run on a background thread */
	public void start() {
		Logger.debug("Proxy", "starting LP bootStrap");
		this.server = bootstrap.start();
		int localProxyPort = this.server.getListenAddress().getPort();
		configManager.setLocalProxyPort(localProxyPort);
	}

	public void stop() {
		Logger.debug("Proxy", "stopping LP proxy");
		// server is assigned only in start(), so stop() needs start() to have run first.
		this.server.stop();
	}
}
