// Stand-in for the native logger of the settings engine behind com.vmware.xsw.settings.logger.Logger,
// which is not in the tree: a Robolectric shadow. Once a listener is set, a message goes to it
// (Logger.logWithLogger), as the engine hands its log to the app; before, it goes to android.util.Log.
// Registered in src/test/resources/robolectric.properties.
package com.vmware.xsw.settings.logger.shadow;

import android.util.Log;

import com.vmware.xsw.settings.logger.Logger;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Logger.class)
public class ShadowLogger {
    private static final int[] PRIORITIES = {Log.INFO, Log.DEBUG, Log.WARN, Log.ERROR};

    /** The engine takes its listener from Logger itself. */
    @Implementation
    protected static void logger_set_() {
    }

    /** value is a LoggerLevel's value, 0..3. */
    @Implementation
    protected static void log_(int value, String log) {
        if (Logger.INSTANCE.getLogger() != null) {
            Logger.logWithLogger(value, log);
        } else {
            Log.println(PRIORITIES[value], "xsw.settings", log);
        }
    }
}
