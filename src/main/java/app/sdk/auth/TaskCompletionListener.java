/*
 * Callback that receives a task's name and TaskResult when it completes.
 */
package app.sdk.auth;

import com.lanrilor.core.task.TaskResult;

public interface TaskCompletionListener {
    void onTaskCompleted(final String taskName, final TaskResult taskResult);
}
