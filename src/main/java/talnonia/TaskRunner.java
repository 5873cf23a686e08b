package talnonia;

import androidx.annotation.NonNull;

import app.logging.LogRequest;

/**
 * Represents components that will run specific tasks on the device.
 */
public interface TaskRunner {

    /**
     * Starts the runner to execute
     * @param request The task to execute.
     */
    void start(@NonNull LogRequest request);

    /**
     * Starts the runner with a verification callback to execute
     *
     * @param request  The task to execute
     * @param callback The callback used to verify the execution.
     */
    void startWithListener(@NonNull LogRequest request, @NonNull VerifyCallback callback);

    /**
     * Stops the runner if currently running
     */
    void stop();

}
