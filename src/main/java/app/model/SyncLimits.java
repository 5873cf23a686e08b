/*
 * Mutable sync settings: an enabled flag plus five integer limits, each read and written through
 * its own getter and setter.
 */
package app.model;

public class SyncLimits {
  /**
   * Sync is off by default, and every integer limit starts at -1 until its setter is called.
   */
  public boolean enabled = false;
  public int limitCount = -1;
  public int timeout = -1;
  public int intervalSeconds = -1;
  public int retryLimit = -1;
  public int maxSize = -1;

  public int getMaxSize() {
    return maxSize;
  }

  public int getIntervalSeconds() {
    return intervalSeconds;
  }

  public int getRetryLimit() {
    return retryLimit;
  }

  public int getLimitCount() {
    return limitCount;
  }

  /**
   * Reads the field named timeout; the names of the getter and setter carry the seconds unit that
   * the field name leaves out.
   */
  public int getTimeoutSeconds() {
    return timeout;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setMaxSize(final int maxSize) {
    this.maxSize = maxSize;
  }

  public void setIntervalSeconds(final int interval) {
    this.intervalSeconds = interval;
  }

  public void setRetryLimit(final int retryLimit) {
    this.retryLimit = retryLimit;
  }

  public void setLimitCount(final int limitCount) {
    this.limitCount = limitCount;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }

  public void setTimeoutSeconds(final int timeout) {
    this.timeout = timeout;
  }
}
