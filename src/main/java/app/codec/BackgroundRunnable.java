/*
 * Runs a task's doInBackground on the executor thread and posts the result, wrapped in a
 * ResultRunnable, to the task's main-looper Handler.
 */
package app.codec;

import android.os.Handler;

public class BackgroundRunnable implements Runnable {
    public final BackgroundTask task;

    public BackgroundRunnable(BackgroundTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        try {
            Object result = task.doInBackground();
            Handler mainHandler = BackgroundTask.getMainHandler(task);
            // Reached only when doInBackground returns normally, so a thrown exception means
            // onPostExecute never runs.
            mainHandler.post(new ResultRunnable(this, result));
        } catch (Exception e) {
            throw e;
        }
    }

}
