package sdk.prefs;

import com.lanrilor.core.task.TaskResult;
import sdk.config.SdkConfiguration;

/**
 * Receives the outcome of an asynchronous settings request: a store on success, a TaskResult on
 * failure.
 */
public interface TaskCallback {
  /**
   * It is used to send the successful response as result of asynchronous request
   *
   * @param store resulting settings store
   */
  void onSuccess(SdkConfiguration store);

  /**
   * It is used to send the error response as result of asynchronous request
   *
   * @param result TaskResult instance containing result details
   */
  void onFailure(TaskResult result);
}
