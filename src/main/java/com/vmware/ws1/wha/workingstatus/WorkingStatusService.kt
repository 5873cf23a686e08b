/*
 * Serves the current working status from an optional StatusCache. It calls the hub only when the
 * caller forces it or when ModelKt.isValid rejects the cached value. A fetch sends
 * GetWorkingStatusMessage and takes the expiration from the Cache-Control max-age header. That
 * expiration replaces the one in the reply, and a 304 reply keeps the cached status instead.
 * Failed fetches and UNKNOWN results are not persisted, and the cached value is returned in their
 * place.
 */
package com.vmware.ws1.wha.workingstatus

import com.vmware.ws1.lorvemex.HubService
import com.vmware.ws1.lorvemex.model.HttpStatusCode
import lorvemex.api.HubResult
import app.util.Logger as AppLogger
import androidx.annotation.Keep
import app.koin.AppMarker
import java.util.regex.Pattern

@AppMarker
open class WorkingStatusService(
    private val cache: StatusCache? = null
) : HubService.NamedService(SERVICE_ID) {

    /**
     * Finds "max-age=" followed by digits anywhere in the header text, in any letter case; group 1
     * holds the seconds.
     */
    private val pattern = Pattern.compile(MAX_AGE_HEADER_REGEX, Pattern.MULTILINE or Pattern.CASE_INSENSITIVE)

    @Keep
    internal /*visible for testing*/ open fun fetchWorkingStatus(
        forceFetch: Boolean,
        cacheResponse: WorkingStatusResponse
    ): WorkingStatusResponse? {
        var status: WorkingStatusResponse? = null

        val hubResult = getClient().transmit(GetWorkingStatusMessage(forceFetch))
        // Example: with max-age=60 at time T, the expiration is T + 60000 ms; with no max-age, the
        // expiration is the current time.
        val expiration = System.currentTimeMillis() + getResponseMaxAge(hubResult) * 1000

        AppLogger.info(
            TAG, "Next interval is after " +
                    expiration + " " +
                    ((hubResult.data as WorkingStatusResponse?)?.status == Status.WORKING) + " " +
                    (hubResult.data as WorkingStatusResponse?)?.processing
        )

        when (hubResult.statusCode) {
            // On 200 with a parsed body, the server's status and processing flag are kept, but the
            // expiration is the one computed locally; a null body leaves status null.
            HttpStatusCode.OK -> {
                (hubResult.data as WorkingStatusResponse?)?.also {
                    status = WorkingStatusResponse(
                        it.status,
                        it.processing,
                        expiration
                    )
                }
            }

            HttpStatusCode.NotModified -> {
                // A 304 means the cached data still applies, so the cached status and flag are
                // reused with a fresh expiration.
                status = WorkingStatusResponse(
                    cacheResponse.status,
                    cacheResponse.processing,
                    expiration
                )
            }

            else -> {

            }
        }

        // Any other status code returns null, so getWorkingStatus falls back to the cached value.
        return status
    }

    @Keep
    internal /* visible for testing */ open fun getResponseMaxAge(response: HubResult<*>): Long {
        // Joins every cache-control header value, whatever the name's case, with commas and takes
        // the first max-age. For example, "no-cache" and "max-age=30" join into "no-cache,
        // max-age=30", which yields 30.
        val maxAge = response.headers
            .filter { (header) -> header.equals(CACHE_CONTROL_RESPONSE_HEADER_KEY, ignoreCase = true) }
            .map { (_, value) -> value }
            .joinToString(", ")
            .let { pattern.matcher(it) }
            .takeIf { it.find() && it.groupCount() > 0 }
            ?.run { group(1)?.toLong() }
        // If there is no such header or no match, the max-age is 0.
        return maxAge ?: 0
    }

    /**
     * Returns cached or fetched data
     * from the server data when requested to.
     *
     * @param forceSync - if true, the data will be refreshed from the server,
     * otherwise either will be returned the cached data or
     * if it is missing or no longer valid the server will be called to get fresh data.
     */
    @Suppress("MemberVisibilityCanBePrivate") // API
    open fun getWorkingStatus(forceSync: Boolean = false): WorkingStatusResponse {
        AppLogger.debug(TAG, "getWorkingStatus() called with [$forceSync]")
        // With no cache, or nothing cached, the method starts from an UNKNOWN response with
        // expiration 0.
        val cacheValue = cache?.get()
            ?: WorkingStatusResponse(Status.UNKNOWN, false, 0)
        // Only a fetched result whose status is not UNKNOWN is persisted and returned; a null or
        // UNKNOWN result falls back to cacheValue.
        val returnSource = if (forceSync || !ModelKt.isValid(cacheValue)) {
            fetchWorkingStatus(forceSync, cacheValue)
                ?.takeIf { it.status != Status.UNKNOWN }
                ?.also { cache?.persist(it) }
        } else null
        return returnSource ?: cacheValue
    }

    companion object {

        private const val TAG = "WorkingStatusService"
        const val SERVICE_ID = "working_status_service"
        private const val MAX_AGE_HEADER_REGEX = "max-age=(\\d+)"
        private const val CACHE_CONTROL_RESPONSE_HEADER_KEY = "cache-control"
    }
}
