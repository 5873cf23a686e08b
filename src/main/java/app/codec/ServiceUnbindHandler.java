/*
 * Handles replies on the main looper. For what code 4, it decrements the shared
 * MessageFlags.bindCount under MessageFlags.monitor. When the count reaches zero, it unbinds the
 * connection and clears MessageFlags.replyMessenger, then passes the message's Bundle to the
 * BundleLoader. Other codes go to the base Handler.
 */
package app.codec;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ServiceUnbindHandler extends Handler {
    public ServiceConnection connection;
    public BundleLoader callback;
    public Context context;

    public ServiceUnbindHandler(ServiceConnection connection, BundleLoader callback, Context context) {
        // Using the main looper makes handleMessage run on the UI thread, whichever thread sends
        // the reply.
        super(Looper.getMainLooper());
        this.connection = connection;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void handleMessage(Message msg) {

        if (msg.what == 4) {
            synchronized (MessageFlags.monitor) {
                MessageFlags.bindCount--;
                // Unbind once the last pending request has been answered
                if (MessageFlags.bindCount == 0) {
                    try {
                        context.unbindService(connection);
                    } catch (Throwable ignore) {
                    }
                    MessageFlags.replyMessenger = null;
                }
            }

            // msg.obj must be a Bundle or the cast throws. The callback runs outside the lock, so
            // its work does not hold monitor.
            Bundle data = (Bundle) msg.obj;
            callback.loadFrom(data);
        } else {
            super.handleMessage(msg);
        }
    }

}
