package privacy.api

import app.privacy.PrivacyConfigRepository

/**
 * A request to a privacy endpoint. RequestExecutor sends it; fetch sends it and handles the
 * answer.
 */
internal interface ApiRequest {
    val url: String
    val method: String
    val headers: List<Pair<String, String>>?
    val settings: PrivacyConfigRepository

    fun <T> fetch(completion: (ApiResult<T>) -> Unit)
}
