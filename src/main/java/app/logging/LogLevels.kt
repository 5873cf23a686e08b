package app.logging

/**
 * SDK log levels, which closely match default [android.util.Log] levels.
 * This levels could be used in whole application to provide correct level
 * values for [Logger] methods.
 */
class LogLevels {
    /**
     * Values 2 through 7 match android.util.Log's VERBOSE through ASSERT.
     */
    companion object {
        /** Verbose level log messages.  */
        const val VERBOSE: Int = 2

        /** Debug level log messages.  */
        const val DEBUG: Int = 3

        /** Info level log messages.  */
        const val INFO: Int = 4

        /** Warn level log messages.  */
        const val WARN: Int = 5

        /** Error level log messages.  */
        const val ERROR: Int = 6

        /** Assert level log messages.  */
        const val ASSERT: Int = 7

        /**
         * NONE is below every real level. As a LevelLogFilter minLevel it therefore lets every
         * entry through.
         */
        const val NONE: Int = -1

        /**
         * Get name of the level compatible with Android default [android.util.Log.VERBOSE].
         *
         * @param level the level to type
         * @return the level name
         */
        @JvmStatic
        fun getName(level: Int): String {
            when (level) {
                NONE -> return "NONE"
                VERBOSE -> return "VERBOSE"
                DEBUG -> return "DEBUG"
                INFO -> return "INFO"
                WARN -> return "WARN"
                ERROR -> return "ERROR"
                ASSERT -> return "ASSERT"
            }
            // Any other value, such as 0, 1 or 8, is named "UNKNOWN".
            return "UNKNOWN"
        }
    }
}
