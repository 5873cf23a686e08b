package talnonia;

import androidx.annotation.NonNull;

import app.logging.LogRequest;

import com.lanrilor.sdk.LanriLorSDKException;

/**
 * Receives the outcome of a task started through startWithListener. verify throws when checking
 * itself fails, which is different from returning false for a rejected response.
 */
public interface VerifyCallback {

    /**
     * Callback indicating the task under verification has finished executing.
     */
    void onComplete();

    /**
     * Callback indicating an error has occurred.
     */
    void onError(@NonNull Throwable throwable);

    /**
     * Verify the contents returned by an executed task.
     *
     * @param response The response string from the task execution.
     * @param request The log request to verify against.
     * @return {@code true} if the response is accepted for this request;
     * {@code false} otherwise.
     * @throws LanriLorSDKException if the verification process fails
     */
    boolean verify(@NonNull String response, @NonNull LogRequest request) throws LanriLorSDKException;
}
