package app.template

object LanguageIds {

    /**
     * English and unknown languages share -10000; "de" gives -10001, "fr" -10005.
     */
    const val languageIdBase: Long = -10000

    @Deprecated("")
    @JvmStatic
    val supportedLanguages = listOf("en", "de", "ru", "it", "es", "fr")

    // Supported languages count down from the base id; unknown languages get the base id itself.
    @Deprecated("")
    @JvmStatic
    fun languageId(language: String?) = languageIdBase - supportedLanguages.indexOf(language).let { if (it == -1) 0 else it }
}
