package com.fenrobex.android.jaxb.library.loger;

/**
 * Configures logging of the library
 */

public class LogConfigurator {

    /**
     * Sets log level to the library
     * @param level - logging level
     */
    public static void setLogLevel(Log.Level level) {
        // Log keeps one static level, so this setting applies across the whole library.
        Log.setLevel(level);
    }


}
