package com.lanrilor.proxy;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.lanrilor.gateway.IProxyServerToProxyService;

import app.util.Logger;

/**
 * Service responsible to enforce local proxy
 *
 */
public class LocalProxyService extends Service implements IProxyServerToProxyService
{
	/**
	 * Static, so it is shared by every instance. It is set only after proxyServer.start() returns
	 * and cleared on stop (2) and when the service is destroyed; pause (4) leaves it unchanged.
	 */
	public static boolean running;
	public final Messenger messenger = new Messenger(new ServiceHandler());
	public Messenger replyMessenger;
	/**
	 * Handle message from the activity
	 *
	 */
	@SuppressLint("HandlerLeak")
	public class ServiceHandler extends Handler
	{

		@Override
		public void handleMessage(Message msg)
		{
			Logger.debug("Proxy", "Received message in service : " + GatewayManagerToProxyServiceMessages
					.getMessageString(msg
							.what) + " msg.replyto : " + msg.replyTo);
			// Every incoming message replaces replyMessenger, so replies go to the sender of the
			// latest message.
			replyMessenger = msg.replyTo;
			onReceiveMessage(msg);
		}
	}

	public LocalProxyServer	proxyServer;

	/**
	 * Method to process message. This can be overridden in subclasses to handle the activity message.
	 */
	public void onReceiveMessage(Message message) {
		// Codes other than 0, 2, 4 and 5 are ignored and get no reply.
		switch (message.what)
		{
			// start and asynchronous start requests
			case 0:
			case 5:
				startProxyAsync(message.what);
				break;
			// stop and pause requests
			case 2:
			case 4:
				handleStopOrPause(message.what);
				break;
		}
	}


	@Override
	public IBinder onBind(Intent intent) {
		return messenger.getBinder();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return


				START_STICKY;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();
		onStartService();
	}

	public void onStartService()
	{
		// The server is built once per service creation but only started on a start request.
		proxyServer = new LocalProxyServer(getApplicationContext(), this);
	}

	@Override
	public void onDestroy()
	{
		onStopService();
		Logger.info("Proxy", "Service Stopped.");
		super.onDestroy();
	}

	public void onStopService() {
		if (running) {
			running = false;
			proxyServer.stop();
		}
	}

	/**
	 * Starts the proxy in a new thread and process the result.
	 * @param requestingStep The messageId sent by the activity/client calling start
	 */
	public final void startProxyAsync(final int requestingStep) {
		final LocalProxyService service = this;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Runs off the handler thread because LocalProxyServer.start() must run on a
				// background thread.
				service.startProxy(requestingStep);
			}
		}).start();
	}

	private void startProxy(int requestingStep)
	{
		if (running) {
			Logger.debug("Proxy", "LP already running.");
		}
		else
		{
			Logger.verbose("Proxy", "LP : About to start...");
			proxyServer.start();
			Logger.debug("Proxy", "LP : started.");
			running = true;
		}

		Message replyMessage = null;
		// Start 0 is answered with 1 and asynchronous start 5 with 7. IS_SUCCESS carries running,
		// which is also true when the proxy was already running.
		if (requestingStep == 0) {
			replyMessage = Message.obtain(null, 1);
		} else if (requestingStep == 5) {
			replyMessage = Message.obtain(null, 7);
		}
		if (replyMessage != null) {
			Bundle data = new Bundle();
			data.putBoolean("IS_SUCCESS", running);
			replyMessage.setData(data);
			sendToClient(replyMessage);
		}
	}

	/**
	 * Stops the Local Proxy on a stop request; on a pause request only reports that the pause completed.
	 * The completion message is sent to the client.
	 */
	public final void handleStopOrPause(int requestingStep)
	{
		// Stop 2 is answered with 3 and pause 4 with 6. Pause touches neither the server nor
		// running.
		if (requestingStep == 2)
		{
			running = false;
			proxyServer.stop();
			Logger.debug("Proxy", "LP : stopped.");
			sendToClient(Message.obtain(null, 3));
		}
		else if (requestingStep == 4)
		{
			Logger.debug("Proxy", "Pausing LP proxy");
			sendToClient(Message.obtain(null, 6));
		}
	}

	/**
	 * Sends a message to the client. Uses the replyMessenger sent by the client to communicate.
	 */
	public final void sendToClient(Message replyMessage)
	{
		try {
			if (replyMessenger != null)	{
				replyMessenger.send(replyMessage);
			} else {
				Logger.error("Proxy", String.format("Error sending from service to activity : %s. ServiceToActivityMessenger null", GatewayManagerToProxyServiceMessages.getMessageString(replyMessage.what)));
			}
		} catch (RemoteException e) {
			Logger.error("Proxy", String.format("Error sending from service to activity : %s", GatewayManagerToProxyServiceMessages.getMessageString(replyMessage.what)));
		}
	}


	@Override
	public void reportError(int errorCode)
	{
		// errorCode becomes the message code as is. ServiceToGatewayManagerHandler acts only on
		// 100-117 and 119 and drops the rest.
		Message replyMessage = Message.obtain(null, errorCode);
		sendToClient(replyMessage);
	}

}
