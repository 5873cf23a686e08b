package app.http

import java.net.URI

/**
 * Wrapper for the abstract HTTP request.
 * HTTP requests include the information that a client sends to a server.
 *
 * @see org.apache.http.client.methods.HttpUriRequest
 */
interface HttpRequest2 {
  /**
   * Timeouts are in milliseconds and apply to this request only.
   */
  fun setConnectionTimeout(connectionTimeout: Int)
  fun setSoTimeout(socketTimeout: Int)
  /**
   * When disabled, redirect responses are returned to the caller instead of being followed.
   */
  fun setRedirectsEnabled(enable: Boolean)
  fun getAllHeaders(): Array<NameValueEntry>
  fun getURI(): URI
  fun setExpectContinue(expect: Boolean)
  fun setHeader(headerName: String, headerValue: String)
  fun addHeader(headerName: String, headerValue: String)
}
