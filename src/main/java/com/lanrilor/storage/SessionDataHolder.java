package com.lanrilor.storage;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;

import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class SessionDataHolder {

    public final AtomicReference<Bundle> data = new AtomicReference<Bundle>();

    public final ConcurrentLinkedQueue<CountDownLatch> waiters = new ConcurrentLinkedQueue<CountDownLatch>();

    public final WeakReference<Context> contextRef;

    public final SessionDataService.SessionDataHandler handler;

    public final String dataName;

    public SessionDataHolder(Context context, String dataName, Looper looper) {
        this.dataName = dataName;
        contextRef = new WeakReference<Context>(context.getApplicationContext());
        handler = new SessionDataService.SessionDataHandler(looper) {
            @Override
            public void onResult(String key, Bundle value) {
                deliverData(SessionDataHolder.this, value);
            }
        };
    }

    public static void deliverData(SessionDataHolder holder, Bundle bundle) {
        holder.onDataReceived(bundle);
    }

    /**
     * Requests data from the SDK App.
     * @return true if the request was initiated (not necessarily succeed)
     */
    public boolean requestData() {
        SessionDataService.enqueueGetData(contextRef.get(), dataName, this.handler);
        return true;
    }

    /**
     * Gets the data stored in this holder.
     * @return a copy of the data stored in this holder, or null, if there is no data.
     */
    public Bundle getData(){
        return data.get();
    }

    /**
     * Waits (blocking) for data to come back from the SDK App.
     * @param timeout a timeout spec
     * @param timeoutUnit a unit of time
     * @return a copy of the data stored in this holder, or null, if there is no data after the
     * wait is over.
     */
    public Bundle waitForData(final int timeout, final TimeUnit timeoutUnit) throws InterruptedException {
        CountDownLatch latch = new CountDownLatch(1);
        if (this.requestData()) {
            waiters.add(latch);
            latch.await(timeout, timeoutUnit);
        }
        return this.getData();
    }

    /**
     * Returns true if this holder has data or a retrieval is pending to receive from the SDK App.
     * @return true if this holder has data or a retrieval is pending. False is returned
     * if there is no chance to receive data for this holder.
     */
    public boolean hasData(){
        return this.data.get() != null || SessionDataStorageWorkerReceiver.hasPendingAlarm(contextRef.get());
    }

    /**
     * Informs the holder about an incoming data call back.
     * @param data a data bundle
     */
    public final void onDataReceived(Bundle data) {
        if (data != null) {
            this.setData(data);
        }
        // wake up everyone waiting for data
        while(!this.waiters.isEmpty()) {
            CountDownLatch latch = this.waiters.poll();
            if (latch != null) {
                latch.countDown();
            }
        }
    }

    /**
     * Assigns the specified data to the holder.
     * @param data a data bundle
     */
    public void setData(Bundle data){
        this.data.set(data);
    }

    /**
     * Writes the data back to the SDK App.
     * @param data a data bundle
     * @return true if the request was initiated (not necessarily succeed)
     */
    public boolean saveData(@Nullable final Bundle data) {
        SessionDataService.enqueueSetData(contextRef.get(), dataName, data);
        this.setData(data);
        return true;
    }


}
