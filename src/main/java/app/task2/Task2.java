package app.task2;

import com.lanrilor.core.task.TaskResult;

import annotation.ExecutionAnnotation;

public interface Task2 {

    String getAction();

    @ExecutionAnnotation
    TaskResult execute();

    void handleResult(TaskResult taskResult);
}
