/*
 * Method-call result handler that ignores successes and writes not-implemented and error outcomes
 * to the log under its own tag and level.
 */
package channel.codec;

import androidx.annotation.Nullable;

import io.flutter.Log;
import io.flutter.plugin.common.MethodChannel;

public class LoggingListener implements MethodChannel.Result {
  public String tag;
  public int level;

  public LoggingListener(String tag) {
    // The one-argument form copies the global level as it is now, so it prints until that global
    // level is raised above it.
    this(tag, Log.getLogLevel());
  }

  public LoggingListener(String tag, int level) {
    this.tag = tag;
    this.level = level;
  }

  @Override
  public void success(@Nullable Object result) {
  }

  @Override
  public void notImplemented() {
    // Prints only when this listener's level is at or above Log.getLogLevel(), read at call
    // time.
    if (level >= Log.getLogLevel()) {
      Log.println(level, tag, "method not implemented");
    }
  }

  @Override
  public void error(String method, @Nullable String message, @Nullable Object details) {
    // Details are appended only when non-null, e.g. message bad with details 3 prints bad details:
    // 3.
    String logDetails = details != null ? " details: " + details : "";
    if (level >= Log.getLogLevel()) {
        Log.println(level, tag, message + logDetails);
    }
  }
}
