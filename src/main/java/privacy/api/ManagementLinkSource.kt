package privacy.api

import app.privacy.PrivacyConfigRepository

/**
 * The management links the privacy screens know of, and the way to fetch each one.
 */
class ManagementLinkSource(private val settings: PrivacyConfigRepository) {
    private val links = LinkedHashSet<ManagementLinks.ManagementLink>()

    fun addManagementLink(link: ManagementLinks.ManagementLink) {
        links.add(link)
    }

    /**
     * Fetches the link's content and reports the result, with the link, to the callback.
     */
    fun fetch(callback: ApiCallback, link: ManagementLinks.ManagementLink) {
        PrivacyApiRequest(link.url, settings).fetch<String> { result -> callback.onResult(result, link) }
    }
}
