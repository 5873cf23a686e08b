/*
 * Defines a unit of work: its action name, a blocking execute step that runs on a worker thread,
 * and a callback that receives the result.
 */
package app.task2;

import com.lanrilor.core.task.TaskResult;

import androidx.annotation.WorkerThread;

public interface Task2 {

    String getAction();

    @WorkerThread
    TaskResult execute();

    void handleResult(TaskResult taskResult);
}
