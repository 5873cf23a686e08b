package app.http

import org.apache.http.HttpResponse
import org.apache.http.entity.ByteArrayEntity
import java.io.IOException

/**
 * Apache specific implementation of the HTTP response
 * HTTP Response is the message the server returns to a client in reply to its request.
 *
 * @see org.apache.http.HttpResponse
 */
class ApacheHttpResponse(private val originHttpResponse: HttpResponse) : HttpResponse2 {

  override fun getStatusLine(): StatusLine2 {
    return StatusLineAdapter(originHttpResponse.statusLine)
  }

  /**
   * Wraps the headers in their original order; a response without headers gives an empty array.
   */
  override fun getAllHeaders(): Array<NameValueEntry> {
    val headers = originHttpResponse.allHeaders
    val fields = ArrayList<NameValueEntry>(headers.size)
    for (header in headers) {
      fields.add(HeaderAdapter(header))
    }
    return fields.toTypedArray()
  }

  override fun getFirstHeader(headerName: String): NameValueEntry? {
    val firstHeader = originHttpResponse.getFirstHeader(headerName)
    // Null when the header is absent; otherwise the first matching header in order.
    return if (firstHeader != null) HeaderAdapter(firstHeader) else null
  }

  @Throws(IOException::class)
  override fun getEntity(): HttpBody {
    // The entity is wrapped as-is; when the response has no body, for example after a HEAD
    // request, an empty entity is wrapped instead.
    return ApacheEntity(originHttpResponse.entity ?: ByteArrayEntity(ByteArray(0)))
  }

}
