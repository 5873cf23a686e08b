package com.lanrilor.storage;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import androidx.annotation.RestrictTo;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;

import com.lanrilor.event.GetSessionDataWorker;
import com.lanrilor.event.SetSessionDataWorker;

import androidx.work.WorkManager;

import androidx.annotation.VisibleForTesting;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.database.SessionDataHolder;

import java.util.concurrent.TimeUnit;

import app.util.BundleUtilityKt;
import app.util.Logger;

/**
 * The <code>SessionDataService</code> class is class able to send and receive data coming from SDK apps calling {@link #enqueueGetData(Context, String, SessionDataHandler)}.
 *
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class SessionDataService {

    /**
     * The log tag
     */
    public static final String tag = "SessionDataStorageService";

    public static SessionDataService instance = null;

    /**
     * A key to access the data.
     */
    public static final String dataKey = "data";

    /**
     * A key to access the name (owner) of the data.
     */
    public static final String nameKey = "name";

    /**
     * A message type describing a data message.
     */
    public static final int dataMessageWhat = 1;

    /**
     * The <code>SessionDataService</code> class default constructor.
     */
    public SessionDataService() {
    }

    /**
     * The data holder. Caches access session data through this object after being retrieved
     * from the data source.
     */
    public static final SessionDataHolder dataStore = new SessionDataHolder();

    /**
     * Clears the data by marking that a retrieval process is pending.
     */
    public static void clearData(){
        SessionDataService.dataStore.markRetrievalPending();
    }

    /**
     * Returns the bundle currently stored in the data store.
     */
    public static Bundle getStoredData(){
        return SessionDataService.dataStore.snapshotData();
    }

    /**
     * Saves the specified data here.
     * @param data a data to store.
     */
    public static void storeData(Bundle data) {
        SessionDataService.dataStore.finishDataRetrieval(data);
    }

    /**
     * Asynchronous call that enqueues a data retrieval. The <tt>getData</tt> processing is done
     * scheduled through a {@link GetSessionDataWorker}.
     * The caller must provide a {@link Handler} that handles the message produced by
     * the {@link GetSessionDataWorker}.
     * @param context a context
     * @param dataName the name of the data to retrieve.
     * @param callback a handler to call to receive the result on the target thread.
     * @return the enqueued work request or null if the callback was null
     */
    public static WorkRequest enqueueGetData(@NonNull Context context, @NonNull String dataName, @NonNull SessionDataHandler callback) {
        Logger.info(tag, "getData " + dataName + " : " + callback);

        if (callback == null) {
            Logger.error(tag, "Get Data is deferred as callback is not set");
            return null;
        }

        Data.Builder dataBuilder = new Data.Builder();
        dataBuilder.putString(nameKey, dataName);

        OneTimeWorkRequest getRequest = new OneTimeWorkRequest.Builder(GetSessionDataWorker.class).setInputData(dataBuilder.build()).build();
        WorkManager workManager = WorkManager.getInstance(context);
        SessionWorkObserver.observe(context, getRequest, callback, workManager);
        Logger.info(tag, "Enqueue GET " + getRequest.getId());
        workManager.enqueueUniqueWork("getter_" + dataName, ExistingWorkPolicy.REPLACE, getRequest);

        return getRequest;
    }

    /**
     * Returns the SessionDataService singleton
     * @return SessionDataService singleton
     */
    public static SessionDataService getInstance(){
        if(instance == null){
            instance = new SessionDataService();
        }
        return instance;
    }

    /**
     * Asynchronous call that enqueues data to save. The <tt>setData</tt> processing is done
     * scheduled through a {@link SetSessionDataWorker}.
     * @param context a context
     * @param dataName the name of the data to save it.
     * @param data the data to set and save.
     */
    public static void enqueueSetData(@NonNull Context context, @NonNull String dataName, @Nullable Bundle data) {
        Logger.info(tag, "setData " + dataName);

        Data.Builder dataBuilder = new Data.Builder();
        dataBuilder.putString(nameKey,dataName);

        if (data != null) {
            dataBuilder.putAll(BundleUtilityKt.toMap(data));
        }

        OneTimeWorkRequest setRequest = new OneTimeWorkRequest.Builder(SetSessionDataWorker.class).setInputData(dataBuilder.build()).build();
        Logger.info(tag, "Enqueue SET " + setRequest.getId());

        WorkManager.getInstance(context).enqueueUniqueWork("setter_" + dataName, ExistingWorkPolicy.REPLACE, setRequest);


    }

    /**
     * Test API to override the singleton.
     * @param testObj test object for dependency injection.
     */
    @VisibleForTesting
    public static void setInstance(SessionDataService testObj){
        instance = testObj;
    }

    /**
     * Get session data synchronously from the data store
     * @param name the name of the data to retrieve.
     * @param timeout the maximum time to wait
     * @param timeoutUnit the unit of the timeout
     * @return the data bundle, or null if there is none.
     */
    @Nullable
    public Bundle waitForData(@NonNull final String name, final int timeout, @NonNull final TimeUnit timeoutUnit) throws InterruptedException{
        return dataStore.getBundleWhenReady(name, timeout, timeoutUnit);
    }

    /**
     * Checks if there is a data in SessionDataHolder class.
     * @return true if there is data. Otherwise false.
     */
    public boolean hasData() {
        return SessionDataService.dataStore.hasData();
    }

    /**
     * Informs this data storage service to make the data accessible.
     */
    public void onGetData(Context context) {
        Logger.info(tag, "onGetData");
        if(!this.hasData()){
            Logger.debug(tag, "onGetData: data map is empty");
            PendingIntent pendingIntent = SessionDataStorageWorkerReceiver.getExistingPendingIntent(context);
            if (pendingIntent != null) {
                Logger.debug(tag, "onGetData: retrieving data map from alarm manager");
                SessionDataStorageWorkerReceiver.scheduleAlarm(context, pendingIntent);
            }
        }
    }

    /**
     * Stores the data under the given name and updates the alarm.
     * @param context a context
     * @param name the name identifying the data item.
     * @param data a value to update the data map.
     */
    public void onSetData(Context context, final String name, final Bundle data) {
        Logger.info(tag, "onSetData");
        try{
            SessionDataService.dataStore.putBundleWhenReady(name, data, 10, TimeUnit.SECONDS);
        } catch (InterruptedException e){
            Logger.errorWithThrowable(tag, "onSetData: could not set data " + name, e);
        }
        this.updateAlarm(context);
    }

    /**
     * Updates or removes the alarm that triggers the {@link SessionDataStorageWorkerReceiver} depending on the data stored in {@link #dataStore}.
     */
    public final void updateAlarm(Context context) {
        SessionDataStorageWorkerReceiver.updateAlarm(context, getStoredData());
    }

    /**
     * Sends a data message to the specified target.
     * @param name the name of the data.
     * @param data a data bundle
     * @param target the target handler (messenger) to which the message is sent
     */
    public void sendDataResult(String name, @Nullable Bundle data, SessionDataHandler target){
        final Messenger messenger = new Messenger(target);
        final Message msg = new Message();
        msg.what = dataMessageWhat;
        Bundle container = new Bundle(1);
        if (data != null) {
            container.putString(nameKey, name);
            container.putParcelable(dataKey, data);
        }
        msg.setData(container);
        try {
            messenger.send(msg);
        } catch (RemoteException e) {
            Logger.errorWithThrowable(tag, "could not send data back to messenger", e);
        }
    }

    /**
     * An extension of the Android Handler class which handle callback messages and data result.
     */
    public static class SessionDataHandler extends Handler {

        /**
         * The <code>SessionDataHandler</code> class default constructor.
         */
        public SessionDataHandler() { }

        /**
         * The <code>SessionDataHandler</code> class parametized constructor.
         * @param loop a looper.
         */
        public SessionDataHandler(Looper loop){
            super(loop);
        }

        /**
         * Calls when result is received.
         * @param name the name of the data (or owner).
         * @param bundle bundle containing the data retrieved.
         */
        public void onResult(String name, Bundle bundle) {

        }

        @Override
        public void handleMessage(final Message msg) {
            if (msg.what == dataMessageWhat) {
                Logger.debug(tag, "get data message received");
                Bundle container = msg.getData();
                onResult(container.getString(nameKey), (Bundle) container.getParcelable(dataKey));
            }
        }
    }

}
