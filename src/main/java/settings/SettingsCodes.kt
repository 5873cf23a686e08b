package settings

/**
 * Holds the numeric settings code.
 */
object SettingsCodes {
    /**
     * A const, so callers inline the value; changing it requires recompiling them.
     */
    const val SETTINGS_CODE: Int = 900702
}
