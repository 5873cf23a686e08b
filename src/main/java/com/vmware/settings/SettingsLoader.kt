package com.vmware.settings

import java.util.concurrent.TimeoutException

/**
 * SettingsLoader is responsible for loading the settings_jni Library and installing necessary hooks
 *
 * An example usage of the SettingsLoader class is as follow:
 *
 * ```
 * import com.vmware.settings.SettingsLoader;
 *
 * class App {
 *     static {
 *         SettingsLoader.install();
 *     }
 * }
 * ```
 */
class SettingsLoader {
    internal class WatchdogExceptionHandler internal constructor(val delegate: Thread.UncaughtExceptionHandler?) : Thread.UncaughtExceptionHandler {
        override fun uncaughtException(thread: Thread, tr: Throwable) {
            // Timeouts of the finalizer watchdog are swallowed instead of crashing the process
            if (thread.name.equals("FinalizerWatchdogDaemon") && tr is TimeoutException) {
                return;
            } else {
                // With no earlier default handler, the stack trace is printed to standard error.
                if (this.delegate != null) {
                    this.delegate.uncaughtException(thread, tr)
                } else {
                    System.err.print("Exception in thread \"" + thread.name + "\" ")
                    tr.printStackTrace(System.err)
                }
            }
        }
    }

    companion object {
        /**
         * Installs the SettingsLoader which is responsible for loading the
         * Settings JNI Library and installing the Uncaught Exception Handler
         */
        @JvmStatic
        fun install() {
            // Loaded before the handler is set: if the library is missing, the
            // UnsatisfiedLinkError leaves the previous handler in place.
            System.loadLibrary("settings_jni")
            // Wraps the current default handler rather than replacing it, so other exceptions
            // still reach it; calling install twice nests two wrappers.
            Thread.setDefaultUncaughtExceptionHandler(WatchdogExceptionHandler(Thread.getDefaultUncaughtExceptionHandler()))
        }
    }
}
