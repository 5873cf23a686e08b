/*
 * Receives the action name and result of each completed task that has an action.
 */
package app.task2;

import com.lanrilor.core.task.TaskResult;

public interface TaskListener {

    void onTaskComplete(String action, TaskResult result);
}
