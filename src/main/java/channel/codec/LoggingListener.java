package channel.codec;

import androidx.annotation.Nullable;

import diagnostics.LogPrinter;

public class LoggingListener implements Logger2.Listener {
  public String tag;
  public int level;

  public LoggingListener(String tag) {
    // Defaults to the global level, so messages pass the check below unless the global level is
    // raised later.
    this(tag, LogPrinter.logLevel);
  }

  public LoggingListener(String tag, int level) {
    this.tag = tag;
    this.level = level;
  }

  @Override
  public void onResult(@Nullable Object result) {
  }

  @Override
  public void notImplemented() {
    // Prints only when this listener's level is at or above LogPrinter.logLevel, read at call
    // time.
    if (level >= LogPrinter.logLevel) {
      LogPrinter.print(level, tag, "method not implemented");
    }
  }

  @Override
  public void log(String method, @Nullable String message, @Nullable Object details) {
    // Details are appended only when not null.
    String logDetails = details != null ? " details: " + details : "";
    if (level >= LogPrinter.logLevel) {
        LogPrinter.print(level, tag, message + logDetails);
    }
  }
}
