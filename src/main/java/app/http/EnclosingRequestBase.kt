/*
 * Lets the POST, PUT and PATCH wrappers carry a body. setEntity wraps the app's HttpBody in
 * EntityAdapter, an Apache HttpEntity, and sets it on the underlying request. When the request is
 * sent, Apache reaches the body only through the adapter's forwarding methods.
 */
package app.http

import org.apache.http.Header
import org.apache.http.HttpEntity
import org.apache.http.client.methods.HttpEntityEnclosingRequestBase
import org.apache.http.message.BasicHeader
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Base class which is a wrapper for the HTTP request methods with body: POST, PATCH and PUT.
 *
 * @see org.apache.http.HttpRequest
 */
open class EnclosingRequestBase(httpUriRequest: HttpEntityEnclosingRequestBase) :
  HttpRequestBase(httpUriRequest), EnclosingRequest {

  /**
   * The cast always holds because the constructor accepts only an HttpEntityEnclosingRequestBase.
   * A second call replaces the earlier body.
   */
  override fun setEntity(body: HttpBody) {
    (originRequest as HttpEntityEnclosingRequestBase).setEntity(EntityAdapter(body))
  }

  class EntityAdapter(val entity: HttpBody) : HttpEntity {
    @Override
    override fun getContentLength(): Long {
      return entity.getContentLength()
    }

    @Override
    @Throws(IOException::class, IllegalStateException::class)
    override fun getContent(): InputStream {
      return entity.getContent()
    }

    @Override
    @Throws(IOException::class)
    override fun writeTo(outputStream: OutputStream) {
      entity.writeTo(outputStream)
    }

    @Override
    override fun isStreaming(): Boolean {
      return entity.isStreaming()
    }

    @Override
    @Throws(IOException::class)
    override fun consumeContent() {
      entity.consumeContent()
    }

    /**
     * Always false, whatever the wrapped body reports about itself.
     */
    @Override
    override fun isChunked(): Boolean {
      return false
    }

    @Override
    override fun isRepeatable(): Boolean {
      return entity.isRepeatable()
    }

    @Override
    override fun getContentType(): Header? {
      // A new BasicHeader is built from the body's name and value on every call. A body without a
      // content type yields no header.
      val contentType = entity.getContentType()
      return if (contentType != null) {
        BasicHeader(contentType.getName(), contentType.getValue())
      } else null
    }

    /**
     * Reports no content encoding, since the wrapped body is written as is.
     */
    @Override
    override fun getContentEncoding(): Header? {
      return null
    }
  }

}
