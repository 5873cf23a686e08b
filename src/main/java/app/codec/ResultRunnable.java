/*
 * Main-thread half of the background hand-off: when the Handler runs it, it delivers the stored
 * result to the task's onPostExecute.
 */
package app.codec;

public class ResultRunnable implements Runnable {
    public final BackgroundRunnable runnable;
    public final Object result;

    public ResultRunnable(BackgroundRunnable runnable, Object result) {
        this.runnable = runnable;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            runnable.task.onPostExecute(result);
        } catch (Exception e) {
            throw e;
        }
    }
}
