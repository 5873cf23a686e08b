/*
 * Guards one session Bundle behind a ReentrantLock and lets readers and writers wait, with a
 * timeout, while a retrieval is in progress. markRetrievalPending raises a flag.
 * finishDataRetrieval then swaps in the fetched bundle, clears the flag and wakes every waiter on
 * dataReady. getBundleWhenReady and putBundleWhenReady first wait through waitForRetrieval, then
 * work on the bundle under the lock whether or not the wait ended in time.
 */
package app.database;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.util.Logger;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class SessionDataHolder {
    public static final String LOG_TAG = "SessionData";
    public Condition dataReady;
    public ReentrantLock lock = new ReentrantLock();
    /**
     * True from markRetrievalPending until finishDataRetrieval, and read or written only while the
     * lock is held.
     */
    public boolean retrievalPending = false;
    public Bundle sessionData = new Bundle();

    public SessionDataHolder() {
        this.dataReady = this.lock.newCondition();
    }

    public void markRetrievalPending() {
        this.lock.lock();
        try {
            this.retrievalPending = true;
        } finally {
            this.lock.unlock();
        }
    }

    @NonNull
    public Bundle snapshotData() {
        this.lock.lock();
        try {
            // Returns a shallow copy, so callers can add or remove entries without touching the
            // held bundle, though nested values are shared.
            return new Bundle(this.sessionData);
        } finally {
            this.lock.unlock();
        }
    }

    public void finishDataRetrieval(@NonNull Bundle sessionData2) {
        Logger.debug(LOG_TAG, "finishDataRetrieval");
        this.lock.lock();
        try {
            // Keeps the caller's bundle itself, not a copy, so later puts here also change that
            // object.
            this.sessionData = sessionData2;
            this.retrievalPending = false;
            this.dataReady.signalAll();
        } finally {
            this.lock.unlock();
        }
    }

    @Nullable
    public Bundle getBundleWhenReady(@NonNull String key, int timeout, @NonNull TimeUnit unit) throws InterruptedException {
        // The wait's result is ignored, so after a timeout the lookup still runs on the current
        // data.
        waitForRetrieval(timeout, unit);
        this.lock.lock();
        try {
            Bundle data = this.sessionData.getBundle(key);
            // The nested bundle is copied as well, which keeps the caller's changes out of the
            // held data.
            return data != null ? new Bundle(data) : null;
        } finally {
            this.lock.unlock();
        }
    }

    public boolean hasData() {
        this.lock.lock();
        try {
            return !this.sessionData.isEmpty();
        } finally {
            this.lock.unlock();
        }
    }

    public void putBundleWhenReady(@NonNull String key, @NonNull Bundle value, int timeout, @NonNull TimeUnit unit) throws InterruptedException {
        waitForRetrieval(timeout, unit);
        this.lock.lock();
        try {
            // A null value removes the key instead of storing it.
            if (value == null) {
                this.sessionData.remove(key);
            } else {
                this.sessionData.putBundle(key, value);
            }
        } finally {
            this.lock.unlock();
        }
    }

    public final boolean waitForRetrieval(int timeout, @NonNull TimeUnit unit) throws InterruptedException {
        Logger.debug(LOG_TAG, "waitForRetrieval");
        this.lock.lock();
        try {
            if (!this.retrievalPending) {
                return true;
            }
            Logger.debug(LOG_TAG, "waitForRetrieval: waiting for data retrieval");
            long nanos = unit.toNanos(timeout);
            // Looping covers spurious wakeups. Each awaitNanos returns the time left: a 5 s
            // timeout is 5,000,000,000 ns, and a wake after 2 s leaves about 3,000,000,000. A
            // timeout of zero or less skips the wait.
            while (this.retrievalPending && nanos > 0L) {
                nanos = this.dataReady.awaitNanos(nanos);
            }
            // False means the timeout ran out while the retrieval was still pending.
            boolean dataRetrieved = !this.retrievalPending;
            Logger.debug(LOG_TAG, "waitForRetrieval: data retrieved=" + dataRetrieved);
            return dataRetrieved;
        } finally {
            this.lock.unlock();
        }
    }
}
