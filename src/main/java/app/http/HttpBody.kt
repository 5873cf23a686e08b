package app.http

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Request body to be added to the HTTP request.
 * @see org.apache.http.HttpEntity
 * @see org.apache.http.HttpRequest
 */
interface HttpBody {
  /**
   * Length in bytes; by Apache convention a negative value means the length is unknown.
   */
  fun getContentLength(): Long
  @Throws(IOException::class)
  fun getContent(): InputStream
  @Throws(IOException::class)
  fun writeTo(output: OutputStream)
  fun isStreaming(): Boolean
  @Throws(IOException::class)
  fun consumeContent()
  /**
   * A repeatable body can be written more than once, for example on a retry.
   */
  fun isRepeatable(): Boolean
  fun getContentType(): NameValueEntry?
}
