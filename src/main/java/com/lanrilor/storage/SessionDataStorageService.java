/*
 * Keeps named Bundles for other processes in one static SessionDataHolder and serves them through
 * intents that this job intent service handles. setData and getData build intents aimed at this
 * class's ComponentName and start them with startBackgroundService. onHandleWork then sends each
 * intent by its action to onSetData or onGetData. A set stores the bundle and then passes a
 * snapshot of all data to SessionDataStorageWorkerReceiver.updateAlarm. A get replies through a
 * Messenger that wraps the caller's SessionDataCallbackHandler; when the holder is empty, it first
 * reschedules an existing pending intent so the data map can be retrieved.
 */
package com.lanrilor.storage;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import app.util.Logger;
import com.lanrilor.sdk.AWJobIntentService;
import com.lanrilor.sdk.LanriLorSDKBaseIntentService;
import app.database.SessionDataHolder;

import java.util.concurrent.TimeUnit;

/**
 * This SDK intent service holds the data needed from other processes.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class SessionDataStorageService extends AWJobIntentService {

    public static final String SET_SESSION_DATA_ACTION = "com.lanrilor.storage.intent.action.SET_SESSION_DATA";

    /**
     * Carries the entry's key in both directions; a reply includes it only when a bundle was
     * found.
     */
    public static final String NAME_EXTRA = "name";

    public static final String DATA_EXTRA = "data";

    private static final String LOG_TAG = "SessionDataStorageService";

    /**
     * Holds the Messenger for the reply; only getData puts it in, and only onGetData reads it.
     */
    private static final String MESSENGER_EXTRA = "messenger";

    /**
     * The what code of replies; handleMessage ignores messages with any other code.
     */
    private static final int MSG_GET_DATA = 1;

    public static final String GET_SESSION_DATA_ACTION = "com.lanrilor.storage.intent.action.GET_SESSION_DATA";

    /**
     * Static, so every instance of the service and the static accessors in this process share one
     * holder.
     */
    private static final SessionDataHolder sSessionDataStore = new SessionDataHolder();

    public static void clearSessionData() {
        // Puts the shared holder into the state named by markRetrievalPending; restoreSessionData
        // later hands a bundle to finishDataRetrieval.
        sSessionDataStore.markRetrievalPending();
    }

    public static Bundle getSessionData() {
        return sSessionDataStore.snapshotData();
    }

    public static void restoreSessionData(final Bundle data) {
        sSessionDataStore.finishDataRetrieval(data);
    }

    public static ComponentName getComponentName(@NonNull final Context context) {
        return new ComponentName(context.getApplicationContext(), SessionDataStorageService.class);
    }

    /**
     * The reply arrives on the handler's Looper thread, not the caller's thread, once the service
     * has handled the intent.
     */
    public static void getData(@NonNull final Context context, @NonNull final String name, @NonNull final SessionDataCallbackHandler handler) {
        Logger.debug(LOG_TAG, "getData");
        final Intent intent = new Intent(GET_SESSION_DATA_ACTION).setComponent(getComponentName(context));
        intent.putExtra(MESSENGER_EXTRA, new Messenger(handler));
        intent.putExtra(NAME_EXTRA, name);
        LanriLorSDKBaseIntentService.startBackgroundService(context, intent, SessionDataStorageService.class);
    }

    private void onGetData(final Intent intent) {
        Logger.debug(LOG_TAG, "onGetData");
        final Messenger messenger = intent.getParcelableExtra(MESSENGER_EXTRA);
        if (messenger != null) {
            // Retrieve the data from the alarm manager if it's not in the data map
            if (!sSessionDataStore.hasData()) {
                Logger.debug(LOG_TAG, "onGetData: data map is empty");
                final PendingIntent pendingIntent = SessionDataStorageWorkerReceiver.getExistingPendingIntent(this);
                if (pendingIntent != null) {
                    Logger.debug(LOG_TAG, "onGetData: retrieving data map from alarm manager");
                    SessionDataStorageWorkerReceiver.scheduleAlarm(this, pendingIntent);
                }
            }
            final String name = intent.getStringExtra(NAME_EXTRA);
            final Message msg = new Message();
            msg.what = MSG_GET_DATA;
            // If no bundle is obtained, this stays empty, so the callback gets a null name and
            // null data.
            final Bundle data = new Bundle(1);
            Bundle dataBundle = null;
            try {
                // The holder is given a 30-second limit. On interruption, dataBundle stays null
                // and an empty reply is still sent, so the caller is always answered.
                dataBundle = sSessionDataStore.getBundleWhenReady(name, 30, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Logger.warn(LOG_TAG, "could not send data back to messenger", e);
            }

            if (dataBundle != null) {
                data.putString(NAME_EXTRA, name);
                data.putParcelable(DATA_EXTRA, dataBundle);
            }
            msg.setData(data);
            try {
                messenger.send(msg);
            } catch (RemoteException e) {
                Logger.warn(LOG_TAG, "could not send data back to messenger", e);
            }
        }
    }

    private void onSetData(final Intent intent) {
        Logger.debug(LOG_TAG, "onSetData");
        final Bundle newData = intent.getParcelableExtra(DATA_EXTRA);
        final String name = intent.getStringExtra(NAME_EXTRA);
        try {
            // Uses a 10-second limit. If interrupted, the bundle is not stored, but the alarm is
            // still updated below with the current snapshot.
            sSessionDataStore.putBundleWhenReady(name, newData, 10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Logger.warn(LOG_TAG, "onSetData: could not set data " + name, e);
        }
        notifyWorkerReceiver();
    }

    private void notifyWorkerReceiver() {
        // Passes a snapshot of all stored entries, not just the one just set.
        SessionDataStorageWorkerReceiver.updateAlarm(this, getSessionData());
    }

    /**
     * A null data bundle is still sent as the DATA_EXTRA value for this name.
     */
    public static void setData(@NonNull final Context context, @NonNull final String name, @Nullable final Bundle data) {
        Logger.debug(LOG_TAG, "setData");
        final Intent intent = new Intent(SET_SESSION_DATA_ACTION).setComponent(getComponentName(context));
        intent.putExtra(DATA_EXTRA, data);
        intent.putExtra(NAME_EXTRA, name);
        LanriLorSDKBaseIntentService.startBackgroundService(context, intent, SessionDataStorageService.class);
    }

    @Override
    public void onHandleWork(final Intent intent) {
        // A null intent is dropped. An intent with any other action matches neither branch and is
        // ignored.
        if (intent == null) {
            return;
        }
        final String action = intent.getAction();
        if (GET_SESSION_DATA_ACTION.equals(action)) {
            onGetData(intent);
        } else if (SET_SESSION_DATA_ACTION.equals(action)) {
            onSetData(intent);
        }
    }

    /**
     * This is the handler that will be called back with the requested data.
     */
    public static class SessionDataCallbackHandler extends Handler {
        public SessionDataCallbackHandler() {
            super();
        }

        public SessionDataCallbackHandler(final Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(final Message message) {
            if (message.what == MSG_GET_DATA) {
                Logger.debug(LOG_TAG, "get data message received");
                final Bundle extras = message.getData();
                // The empty reply bundle yields null for both values, so overrides must accept a
                // null name and null data.
                onDataReceived(extras.getString(NAME_EXTRA), (Bundle) extras.getParcelable(DATA_EXTRA));
            }
        }

        /**
         * Does nothing by default; a subclass overrides it to receive results.
         */
        public void onDataReceived(final String name, final Bundle data) {
            // do nothing
        }
    }
}
