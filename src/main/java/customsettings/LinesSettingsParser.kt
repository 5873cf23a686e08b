package customsettings

/**
 * Parses custom settings given as one `key=value` pair per line.
 */
internal class LinesSettingsParser(
    settings: String = ""
) : SettingsParser(settings) {

    /**
     * Never reached, because isValid always returns true.
     */
    override val fallbackParser: SettingsParser
        get() = throw IllegalStateException("We don't expect any other parser.")

    override fun isValid() = true

    override fun toLines(): List<String> {
        return setting.lines()
    }
}
