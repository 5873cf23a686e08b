/*
 * Declares an HTTP client contract with no implementation shown. Per-verb factories build typed
 * request objects from URL strings, and helpers build form bodies, byte bodies and name/value
 * pairs. execute sends a request, optionally with a context from createContext, and returns a
 * response. Retries, socket timeout and credentials are set here, and cookies, state and
 * connections can be cleared.
 */
package app.http

import java.io.IOException
import java.io.UnsupportedEncodingException

interface HttpClient {
    fun delete(url: String): ConnectionRequest

    fun put(url: String): PutRequest

    @Throws(UnsupportedEncodingException::class)
    fun newFormEntity(nameValuePairs: List<NameValuePair2>): HttpBody

    fun setCredentials2(username: String, password: String, host: String)
    @Throws(IOException::class)
    fun execute(request: HttpRequest2): HttpResponse2

    /**
     * The caller supplies the context, typically one built by createContext.
     */
    @Throws(IOException::class)
    fun execute(request: HttpRequest2, context: HttpContext2): HttpResponse2

    fun encodeFormFields(formFields: List<NameValuePair2>): String

    fun get(url: String): GetRequest

    fun newByteArrayEntity(content: ByteArray): HttpBody

    fun trace(url: String): TraceRequest

    @Throws(IOException::class)
    fun toByteArray2(entity: HttpBody): ByteArray

    fun setMaxRetries(value: Int)

    fun setSoTimeout(value: Int)

    fun post(url: String): PostRequest

    fun createNameValuePair(fieldName: String, fieldValue: String): NameValuePair2

    fun createContext(): HttpContext2

    fun clearCookies()

    fun head(url: String): HeadRequest

    fun options(url: String): OptionsRequest

    fun patch(url: String): PatchRequest

    fun clearState()

    fun closeConnections()

}
