/*
 * Sends a GET request for privacy data with a JSON content-type header. fetch runs it through
 * RequestExecutor and parses a successful body into PrivacyAPIResponse. It stores the parsed value
 * in settings, then hands the unparsed body to completion.
 */
package privacy.api

import app.annotation.OpenForTesting
import app.privacy.PrivacyConfigRepository
import com.lanrilor.privacy.datamodels.PrivacyAPIResponse
import com.lanrilor.privacy.networking.HTTPContentType
import com.lanrilor.privacy.networking.HTTPHeaderKeys
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

@OpenForTesting
internal class PrivacyApiRequest(urlString: String, override val settings: PrivacyConfigRepository) : ApiRequest {
    override val url = urlString
    override val method = "GET"
    override val headers: List<Pair<String, String>>? = listOf(
        HTTPHeaderKeys.ContentType.value to
            HTTPContentType.JSON.value
    )

    override fun <T> fetch(completion: (ApiResult<T>) -> Unit) {
        RequestExecutor.run(this) { result ->
            (result as? ApiResult.Success)?.also {
                val moshiAdapter = Moshi.Builder().add(KotlinJsonAdapterFactory()).build().adapter(PrivacyAPIResponse::class.java)
                try {
                    // The cast expects the data to be a String. Any other type throws, and the
                    // catch below reports it as a failure.
                    val response = moshiAdapter.fromJson(it.data as String)
                    // When the updated flag is set, this response becomes the accepted value and
                    // the flag is cleared. Only the first response after the flag is set goes to
                    // acceptedMitaNo; later ones go to latestMitaNo.
                    if (settings.isUpdated) {
                        settings.setUpdated(false)
                        settings.acceptedMitaNo = response
                    } else {
                        settings.latestMitaNo = response
                    }
                    completion.invoke(ApiResult.Success(it.data))
                } catch (e: Exception) {
                    // This catches both parse errors and exceptions from the settings writes, and
                    // reports them as UnexpectedException.
                    completion.invoke(ApiResult.Failure(ApiError.UnexpectedException(e)))
                }
            }
        }
    }
}
