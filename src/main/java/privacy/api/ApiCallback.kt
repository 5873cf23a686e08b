package privacy.api

/**
 * Hears the result of fetching a management link.
 */
interface ApiCallback {
    fun onResult(result: ApiResult<String>, api: ManagementLinks)
}
