package privacy.api

/**
 * The links the privacy screens fetch their content from.
 */
sealed class ManagementLinks {
    data class ManagementLink(val url: String) : ManagementLinks()
}
