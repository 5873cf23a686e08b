/*
 * Holds the ISO-8859-1 charset name and the Content-Type header name, each also returned by a
 * getter.
 */
package app.http

interface HeaderNames {

  companion object HeaderConstants {
    const val CHARSET_NAME = "ISO-8859-1"
    const val CONTENT_TYPE_HEADER = "Content-Type"

    fun getCharset(): String {
      return CHARSET_NAME
    }

    fun getContentTypeHeader(): String {
      return CONTENT_TYPE_HEADER
    }
  }

}
