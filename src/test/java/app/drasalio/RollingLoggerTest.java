/*
 * Checks that RollingLogger's static isLoggable follows the level set on the shared instance's
 * config: at the error level only Log.ERROR passes, and at the off level even errors are refused.
 */
package app.drasalio;

// Rolling logs: the configured level (OFF, ERROR, WARNING, DEBUG) decides which entries are kept.

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RollingLoggerTest {

    @Test
    public void levelErrorKeepsErrorsOnlyAndOffKeepsNothing() {
        RollingLogger logger = RollingLogger.getInstance(RuntimeEnvironment.getApplication(), null);
        // The level is set through the instance while the check is static, so the test relies on
        // both reading the same configuration.
        logger.config.setLogLevel(LogConfig.LogLevel.LEVEL_ERROR);
        assertTrue(RollingLogger.isLoggable(Log.ERROR));
        assertFalse(RollingLogger.isLoggable(Log.WARN));

        logger.config.setLogLevel(LogConfig.LogLevel.LEVEL_OFF);
        assertFalse(RollingLogger.isLoggable(Log.ERROR));
    }
}
