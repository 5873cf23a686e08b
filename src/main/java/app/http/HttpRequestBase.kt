package app.http

import org.apache.http.client.methods.HttpUriRequest
import org.apache.http.params.HttpConnectionParams
import java.net.URI

/**
 * Base class which is a wrapper for the abstract HTTP request.
 * HTTP requests include the information that a client sends to a server.
 *
 * @see org.apache.http.client.methods.HttpUriRequest
 */
open class HttpRequestBase(val originRequest: HttpUriRequest) : HttpRequest2 {

  /**
   * Timeout in milliseconds, set on this request's own params; zero means no timeout.
   */
  override fun setConnectionTimeout(connectionTimeout: Int) {
    HttpConnectionParams.setConnectionTimeout(originRequest.params, connectionTimeout)
  }

  override fun setSoTimeout(socketTimeout: Int) {
    HttpConnectionParams.setSoTimeout(originRequest.params, socketTimeout)
  }

  override fun setExpectContinue(expect: Boolean) {
    // Expect-continue is always turned off, whatever is passed in.
    originRequest.params.setBooleanParameter(
        "http.protocol.expect-continue", false)
  }

  /**
   * The params are read, updated and assigned back, so the change holds even if the getter
   * returned a copy.
   */
  override fun setRedirectsEnabled(enable: Boolean) {
    val pArray = originRequest.params
    pArray.setParameter("http.protocol.handle-redirects", enable)
    originRequest.params = pArray
  }

  /**
   * Replaces any existing headers with this name.
   */
  override fun setHeader(headerName: String, headerValue: String) {
    originRequest.setHeader(headerName, headerValue)
  }

  /**
   * Keeps any existing headers with this name and appends another one.
   */
  override fun addHeader(headerName: String, headerValue: String) {
    originRequest.addHeader(headerName, headerValue)
  }

  /**
   * Wraps the headers in their original order; a request without headers gives an empty array.
   */
  override fun getAllHeaders(): Array<NameValueEntry> {
    val allHeaders = originRequest.allHeaders
    val headers = ArrayList<NameValueEntry>(allHeaders.size)
    for (header in allHeaders) {
      headers.add(HeaderAdapter(header))
    }
    return headers.toTypedArray()
  }

  override fun getURI(): URI {
    return originRequest.uri
  }

}
