package app.model;

import java.util.Map;
import java.util.Set;

/**
 * Delivers the results of profile operations to clients.
 */
public interface ProfileCallback {

  /**
   * Delivers a result event from profile operations.
   */
  void onResult(Profile2 status, Map<String, Set<String>> resultData);
}
