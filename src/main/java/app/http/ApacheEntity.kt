package app.http

import org.apache.http.HttpEntity
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Wrapper for the content of the request body, to provide the abstraction over
 * HTTP request body content.
 *
 * @param   originHttpEntity  request body content.
 * @see org.apache.http.HttpRequest
 */
class ApacheEntity(private val originHttpEntity: HttpEntity) : HttpBody {

  @Override
  override fun getContentLength(): Long {
    return originHttpEntity.contentLength
  }

  @Override
  @Throws(IOException::class)
  override fun getContent(): InputStream {
    return originHttpEntity.content
  }

  @Override
  @Throws(IOException::class)
  override fun writeTo(output: OutputStream) {
    originHttpEntity.writeTo(output)
  }

  @Override
  override fun isStreaming(): Boolean {
    return originHttpEntity.isStreaming
  }

  @Override
  @Throws(IOException::class)
  override fun consumeContent() {
    // Releases the content of the wrapped entity.
    originHttpEntity.consumeContent()
  }

  @Override
  override fun isRepeatable(): Boolean {
    return originHttpEntity.isRepeatable
  }

  @Override
  override fun getContentType(): NameValueEntry? {
    // Null when the wrapped entity has no Content-Type, so callers must check for null.
    return if (originHttpEntity.contentType != null) HeaderAdapter(originHttpEntity.contentType) else null
  }

  /**
   * Exposes the wrapped entity so toByteArray2 can read it through EntityUtils.
   */
  val origin: HttpEntity
    get() = originHttpEntity

}
