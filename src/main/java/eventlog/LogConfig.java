package eventlog;

import java.io.File;

/**
 * The <code>LogConfig</code> abstraction provides minimal configuration options for the {@link eventlog.DefaultEventLogger}.
 * See the default implementation {@link eventlog.FileLogConfig} for more information.
 * <p/>
 * In order to customize the default log config, or provide a different config, this
 * interface may be implemented, and passed in to the {@link EventLogManager#createLogger(LogConfig, LogMessageData) }.
 * See {@link eventlog.LogMessageData} to customize the HTTP call made to the server.
 *
 * @see eventlog.FileLogConfig
 */
public interface LogConfig {

    /**
     * Method that returns the target log file.
     *
     * @return the persistent log file
     */
    File getLogFile();

    /**
     * Configuration param, indicates the maximum size (in bytes) a log file should grow to.
     *
     * @return the maximum size. default is 10 MB
     */
    int getMaxSize();

    /**
     * Configuration param, indicates the duration between log files should be created.
     *
     * @return time in milliseconds. default is 60 days
     */
    long getRetentionTime();

    /**
     * @return time in milliseconds at which the current log file was created
     */
    long getLastRotationTime();
}
