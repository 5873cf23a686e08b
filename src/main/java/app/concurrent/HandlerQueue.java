/*
 * Runs runnables and callables on one Handler's thread, wrapping each in a ResultFuture and
 * tracking it until it finishes, so the original object can be used to cancel it. Work is sent as
 * tagged messages, and the tags let quit see whether work is still queued before it stops the
 * looper. Each schedule call stamps lastActivityMillis, which TaskQueueManager's reaper reads to
 * find idle queues.
 */
package app.concurrent;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import app.util.Logger;


/**
 *
 * A task queue for executing Handler messages.
 *
 */
public class HandlerQueue {

    public static final String TAG = "q";

    public static final int MSG_POST = 1;
    public static final int MSG_POST_DELAYED = 2;

    /**
     * Maps each submitted runnable or callable to its wrapping future, and done() removes the
     * entry if it still maps to that future. Submitting the same object again replaces the entry, so cancel then removes only the
     * newest wrapper.
     */
    public final ConcurrentHashMap<Object, Runnable> pending = new ConcurrentHashMap<>();

    public Handler handler;

    /**
     * Time of the most recent schedule call. The manager reads it to decide when the queue has
     * been idle long enough to quit.
     */
    public long lastActivityMillis;

    public HandlerQueue(Handler handler) {

        this.lastActivityMillis = System.currentTimeMillis();
        this.handler = handler;
    }

    public boolean isAbsent(Object job) {
        return !pending.containsKey(job);
    }

    /**
     * A job stays in pending until its future's done() runs, so one that has already started still
     * returns true, even though removing its callbacks can no longer stop it.
     */
    public boolean cancel(Object job) {
        Runnable r = pending.remove(job);
        if (r != null) {
            handler.removeCallbacks(r);
            return true;
        }
        return false;
    }

    public synchronized ResultFuture<Boolean> scheduleRunnable(final Runnable runnable, long delayMillis) {
        lastActivityMillis = System.currentTimeMillis();
        // Submit paths pass -1, so any delay of zero or less is sent immediately.
        boolean delayed = delayMillis > 0;
        ResultFuture<Boolean> future = new ResultFuture<Boolean>(runnable, true) {
            @Override
            public void done() {
                pending.remove(runnable, this);
                super.done();
            }
        };

        // The entry is added before sending, so a job that runs and finishes at once still finds
        // its own entry to remove.
        pending.put(runnable, future);
        return (delayed ? sendDelayed(future, delayMillis) : sendImmediate(future)) ? future : null;
    }

    public synchronized <T> ResultFuture<T> scheduleCallable(final Callable<T> callable, long delayMillis) {
        lastActivityMillis = System.currentTimeMillis();
        boolean delayed = delayMillis > 0;
        ResultFuture<T> future = new ResultFuture<T>(callable) {
            @Override
            public void done() {
                pending.remove(callable, this);
                super.done();
            }
        };

        pending.put(callable, future);
        return (delayed ? sendDelayed(future, delayMillis) : sendImmediate(future)) ? future : null;
    }

    public final boolean sendDelayed(Runnable r, long delayMillis) {
        // Setting the runnable as the message callback makes the handler run it directly.
        Message message = Message.obtain(handler, r);
        // The what codes let quit detect queued work with hasMessages.
        message.what = MSG_POST_DELAYED;
        return handler.sendMessageDelayed(message, delayMillis);
    }

    public final boolean sendImmediate(Runnable r) {
        Message message = Message.obtain(handler, r);
        message.what = MSG_POST;
        // This uses a delay of 0 instead of post so that the message carries its what code.
        return handler.sendMessageDelayed(message, 0);
    }

    public synchronized boolean quit(boolean safe) {
        if (handler.getLooper() == Looper.getMainLooper()) {
            // don't quit the main queue!
            return false;
        }

        boolean didQuit = false;
        boolean hasPostMessages = handler.hasMessages(MSG_POST);
        boolean hasPostDelayMessages = handler.hasMessages(MSG_POST_DELAYED);

        Logger.debug(TAG, "quit safe=" + safe +
                                  ", hasPostMessages=" + hasPostMessages +
                                  ", hasPostDelayMessages=" + hasPostDelayMessages);

        // An unsafe quit stops the looper even with work queued, and that work is then discarded.
        // A safe quit happens only when neither tag is queued.
        if (!safe || (!hasPostMessages && !hasPostDelayMessages)) {
            handler.getLooper().quit();
            didQuit = true;
        }

        return didQuit;
    }

    public void setPriority(int priority) {

        // The cast holds for queues built by TaskQueueManager, which gives each one a
        // HandlerThread. getThreadId gives the id that the Process calls expect.
        HandlerThread workerThread = (HandlerThread) handler.getLooper().getThread();
        if (Process.getThreadPriority(workerThread.getThreadId()) != priority) {
            Process.setThreadPriority(workerThread.getThreadId(), priority);
        }
    }
}
