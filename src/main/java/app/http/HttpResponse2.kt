package app.http

import java.io.IOException

/**
 * Wrapper for the HTTP response.
 * HTTP Response is the message the server returns to a client in reply to its request.
 *
 */
interface HttpResponse2 {
  /**
   * Null when the response has no header with that name.
   */
  fun getFirstHeader(headerName: String): NameValueEntry?

  fun getStatusLine(): StatusLine2

  fun getAllHeaders(): Array<NameValueEntry>

  @Throws(IOException::class)
  fun getEntity(): HttpBody

}
