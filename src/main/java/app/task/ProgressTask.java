package app.task;

/**
 * A task that can report progress on an operation. This is a thin veneer of {@link AsyncTask2}
 * with the added {@link ProgressTask#publishProgress} method.
 */
public abstract class ProgressTask<P, G, R> extends AsyncTask2<P, R> {
    /**
     * Method called on the handler's thread after the task has announced its progress.
     * @param progress the progress of the task
     */
    public void onProgressUpdate(G... progress) {
        // noop
    }

    /**
     * Submit incremental updates to the task's progress as it runs.
     * @param progress the progress of the task
     */
    final public void publishProgress(G... progress) {
        // Updates are dropped once the current future is cancelled. isCancelled needs a prior
        // execute, so calling this before submission throws NullPointerException.
        if (!isCancelled()) {
            handler.post(() -> publishOnMain(progress));
        }
    }

    private void publishOnMain(G... progress) {
        onProgressUpdate(progress);
    }
}
