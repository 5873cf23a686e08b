/*
 * Mutable counters, each with a plain getter and setter and no checks on the values stored.
 */
package app.model;

/**
 * Pending, success and failure counts.
 */
public class EventCounts {
  /**
   * Starts at -1, while the success and failure counts start at 0, so a pending count that was
   * never set can be told apart from zero pending.
   */
  public int pendingCount = -1;
  public int successCount = 0;
  public int failureCount = 0;

  public int getFailureCount() {
    return failureCount;
  }

  public int getPendingCount() {
    return pendingCount;
  }

  public int getSuccessCount() {
    return successCount;
  }

  public void setFailureCount(final int failureCount) {
    this.failureCount = failureCount;
  }

  public void setPendingCount(final int pendingCount) {
    this.pendingCount = pendingCount;
  }

  public void setSuccessCount(final int successCount) {
    this.successCount = successCount;
  }
}
