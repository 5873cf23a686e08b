/*
 * Adapts a DefaultHttpClient to the app's HttpClient interface. Each factory method wraps a new
 * Apache request object in the matching wrapper class. execute unwraps that wrapper back to its
 * originRequest, runs it on the held client and wraps the reply in ApacheHttpResponse. Contexts
 * and bodies likewise wrap Apache objects, and form fields are copied into Apache NameValuePairs.
 * Socket timeouts and credentials go on the shared client, so they reach every later request sent
 * through it.
 */
package app.http

import androidx.annotation.Keep
import network.NtlmSchemeFactory
import org.apache.http.NameValuePair
import org.apache.http.auth.AuthScope
import org.apache.http.auth.NTCredentials
import org.apache.http.client.entity.UrlEncodedFormEntity
import org.apache.http.client.methods.HttpDelete
import org.apache.http.client.methods.HttpGet
import org.apache.http.client.methods.HttpHead
import org.apache.http.client.methods.HttpOptions
import org.apache.http.client.methods.HttpPost
import org.apache.http.client.methods.HttpPut
import org.apache.http.client.methods.HttpTrace
import org.apache.http.client.utils.URLEncodedUtils
import org.apache.http.entity.ByteArrayEntity
import org.apache.http.impl.auth.BasicSchemeFactory
import org.apache.http.impl.client.DefaultHttpClient
import org.apache.http.message.BasicNameValuePair
import org.apache.http.params.HttpConnectionParams
import org.apache.http.protocol.BasicHttpContext
import org.apache.http.util.EntityUtils
import java.io.IOException
import java.io.UnsupportedEncodingException

/**
 * Android wrapper of Java Apache HttpClient.
 *
 */
class ApacheHttpClient(@Keep val originHttpClient: DefaultHttpClient) : HttpClient {

  val httpClient: DefaultHttpClient
    get() = originHttpClient

  /**
   * Each call builds a fresh BasicHttpContext. Attributes such as a cookie store carry over
   * between requests only when the caller passes the same context to several execute calls.
   */
  override fun createContext(): HttpContext2 {
    return CookieHttpContext(BasicHttpContext())
  }

  /**
   * Only requests built by this class's factory methods are accepted. Any other HttpRequest2 fails
   * the cast to HttpRequestBase with a ClassCastException before anything is sent.
   */
  @Throws(IOException::class)
  override fun execute(request: HttpRequest2): HttpResponse2 {
    val res = originHttpClient.execute((request as HttpRequestBase).originRequest)
    return ApacheHttpResponse(res)
  }

  /**
   * The context must come from createContext, because it is cast to CookieHttpContext to reach the
   * Apache context it holds.
   */
  @Throws(IOException::class)
  override fun execute(request: HttpRequest2, context: HttpContext2): HttpResponse2 {
    val response = originHttpClient.execute((request as HttpRequestBase).originRequest, (context as CookieHttpContext).context)
    return ApacheHttpResponse(response)
  }

  override fun setMaxRetries(maxRetries: Int) {
    HttpConnectionParams.setConnectionTimeout(originHttpClient.params, maxRetries)
  }

  override fun get(url: String): GetRequest {
    return HttpGetRequest(HttpGet(url))
  }

  override fun put(url: String): PutRequest {
    return HttpPutRequest(HttpPut(url))
  }

  override fun head(url: String): HeadRequest {
    return HttpHeadRequest(HttpHead(url))
  }

  override fun delete(url: String): ConnectionRequest {
    return HttpDeleteRequest(HttpDelete(url))
  }

  override fun post(url: String): PostRequest {
    return HttpPostRequest(HttpPost(url))
  }

  override fun trace(url: String): TraceRequest {
    return HttpTraceRequest(HttpTrace(url))
  }

  override fun options(url: String): OptionsRequest {
    return HttpOptionsRequest(HttpOptions(url))
  }

  override fun patch(url: String): PatchRequest {
    return HttpPatchRequest(HttpPatchRequest2(url))
  }

  override fun clearCookies() {
    originHttpClient.authSchemes.register(AuthSchemes.AuthSchemeNames.getNtlmScheme(), NtlmSchemeFactory())

  }

  override fun clearState() {
    originHttpClient.authSchemes.register("negotiate", NtlmSchemeFactory())
  }

  /**
   * This sets the socket timeout on the client's params for all requests, whereas
   * HttpRequestBase.setSoTimeout sets it on one request only.
   */
  override fun setSoTimeout(socketTimeout: Int) {
    HttpConnectionParams.setSoTimeout(originHttpClient.params, socketTimeout)
  }

  override fun closeConnections() {
    originHttpClient.authSchemes.register(AuthSchemes.AuthSchemeNames.getBasicScheme(), BasicSchemeFactory())
  }

  override fun createNameValuePair(fieldName: String, fieldValue: String): NameValuePair2 {
    return FormField(fieldName, fieldValue)
  }

  override fun newByteArrayEntity(data: ByteArray): HttpBody {
    return ApacheEntity(ByteArrayEntity(data))
  }

  /**
   * No charset is passed here, so the library's default content charset applies, while
   * encodeFormFields encodes as UTF-8.
   */
  @Throws(UnsupportedEncodingException::class)
  override fun newFormEntity(fields: List<NameValuePair2>): HttpBody {
    return ApacheEntity(UrlEncodedFormEntity(toNameValuePairs(fields)))
  }

  /**
   * Registering under AuthScope.ANY offers these NT credentials for any host, port and realm, and
   * replaces credentials set earlier for that scope. The workstation is left null.
   */
  override fun setCredentials2(username: String, password: String, domain: String) {
    originHttpClient.credentialsProvider.setCredentials(AuthScope.ANY,
        NTCredentials(username, password, null, domain))
  }

  /**
   * Spaces become "+" and reserved characters become percent escapes, so the fields a=1 and b="x
   * y" give "a=1&b=x+y".
   */
  override fun encodeFormFields(form: List<NameValuePair2>): String {
    return URLEncodedUtils.format(toNameValuePairs(form), "utf-8")
  }

  /**
   * The copy keeps the input order, and names and values pass through unchanged. An empty list
   * gives an empty list.
   */
  fun toNameValuePairs(formFields: List<NameValuePair2>): List<NameValuePair> {
    val nameValuePairs = ArrayList<NameValuePair>(formFields.size)
    for (field in formFields) {
      nameValuePairs.add(BasicNameValuePair(field.getName(), field.getValue()))
    }

    return nameValuePairs
  }

  /**
   * The whole content stream is read into memory. The body must be an ApacheEntity, or the cast
   * throws.
   */
  @Throws(IOException::class)
  override fun toByteArray2(entity: HttpBody): ByteArray {
    return EntityUtils.toByteArray((entity as ApacheEntity).origin)
  }

}
