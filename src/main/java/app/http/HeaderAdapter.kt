package app.http

import org.apache.http.Header

/**
 * Wrapper for the name and value of an HTTP header.
 *
 * @see org.apache.http.Header
 */
class HeaderAdapter(val originHeader: Header) : NameValueEntry {

  /**
   * Reads through to the wrapped Apache header on each call.
   */
  @Override
  override fun getName(): String {
    return originHeader.name
  }

  @Override
  override fun getValue(): String {
    return originHeader.value
  }

}
