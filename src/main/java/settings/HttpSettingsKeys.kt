package settings

/**
 * Holds the keys for HTTP-related settings.
 */
object HttpSettingsKeys {
    /**
     * Key for the URL setting.
     */
    const val URL: String = "url"

    /**
     * Key for the method setting.
     */
    const val METHOD: String = "method"

    /**
     * Key for the timeout setting.
     */
    const val TIMEOUT: String = "timeout"

    /**
     * Key for the header setting.
     */
    const val HEADER: String = "header"

    /**
     * Key for the body setting.
     */
    const val BODY: String = "body"

    /**
     * Key for the response status code.
     */
    const val STATUS_CODE: String = "response.statusCode"

    /**
     * Key for the header in the HTTP response.
     */
    const val RESPONSE_HEADER: String = "response.header"
}
