/*
 * Binds to LocalProxyService and talks to it with Android Messenger messages, using one shared
 * instance. GatewayManager's constructor calls init with its own Messenger, which becomes the
 * replyTo of each message sent here, so the service's answers reach GatewayManager's client. When
 * a bind connects, onServiceConnected wraps the binder and sends the start message. stopServer
 * sends the stop message, and unBindService releases the connection.
 */
package com.lanrilor.gateway;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.lanrilor.proxy.LocalProxyService;

import app.util.Logger;

/**
 * This class is used to communicate with the proxy local gateway server,
 * through message passing.
 */
public class ProxyServiceManager {
    /**
     * Created by the first init call and kept for the life of the process.
     */
    public static ProxyServiceManager instance = null;
    public Messenger replyMessenger;
    public ServiceConnection serviceConnection;
    public Messenger serviceMessenger;
    public boolean bound = false;
    public Intent serviceIntent = null;
    public Context context = null;

    public ProxyServiceManager(Context context, Messenger replyMessenger) {
        this.context = context;
        this.serviceIntent = new Intent(context, LocalProxyService.class);
        this.replyMessenger = replyMessenger;
        this.serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Nothing is rebound here. sendMessage returns false until a new connection sets
                // serviceMessenger again.
                serviceMessenger = null;
                Logger.debugNoTag("MAG Communicator Service disconnected.");
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // The binder is wrapped first, because startServer's send returns false while
                // serviceMessenger is null.
                serviceMessenger = new Messenger(service);
                Logger.debugNoTag("MAG Communicator Service attached.");
                startServer();
            }
        };
    }

    /**
     * Only the first call builds the instance; later calls return it and ignore both arguments.
     */
    public static ProxyServiceManager init(Context context, Messenger messenger) {
        if (instance == null) {
            instance = new ProxyServiceManager(context, messenger);
        }

        return instance;
    }

    public static ProxyServiceManager getInstance() {
        // Returns whichever instance an earlier init created, such as the one GatewayManager's
        // constructor set up.
        return init(null, null);
    }

    public boolean bindService() {
        // bound records the result of bindService, so a second call while bound does not bind
        // again and simply returns true.
        if (!bound) {
            bound = this.context.bindService(this.serviceIntent, this.serviceConnection,
                    Context.BIND_AUTO_CREATE);
        }

        return bound;
    }

    /**
     * Returns false when no service messenger is attached yet or after a disconnect, or when
     * sending throws RemoteException. Each message carries replyTo, so the service can answer
     * GatewayManager.
     */
    public final boolean sendMessage(int messageId) {
        boolean messageSendStatus = false;
        try {
            if (this.serviceMessenger != null) {
                Message msg = Message.obtain(null, messageId);
                msg.replyTo = replyMessenger;
                this.serviceMessenger.send(msg);
                messageSendStatus = true;
            }
        } catch (RemoteException e) {
            Logger.errorNoTagWithThrowable("CNProxyManager::sendMessage() Error - ", e);
        }
        if (!messageSendStatus) {
            Logger.errorNoTag("Error sending message to MAG communicator service " + "msgId-" + messageId);
        }
        return messageSendStatus;
    }

    public void startServer() {
        // Called from onServiceConnected, so the start message goes out as soon as the connection
        // exists, provided a bind was requested.
        if (bound) {
            // 0: start the local proxy server
            sendMessage(0);
        }
    }

    public boolean stopServer() {
        boolean stopStatus = false;
        // Returns false when not bound or when the message could not be sent.
        if (bound) {
            // 2: stop the local proxy server
            stopStatus = sendMessage(2);
        }
        return stopStatus;
    }

    public void unBindService() {
        // bound is cleared before unbinding, so repeated calls do nothing.
        if (bound) {
            bound = false;
            this.context.unbindService(this.serviceConnection);
        }
    }
}
