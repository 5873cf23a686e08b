package app.http

/**
 * Wrapper for the Status line to provide the abstraction over
 * status line of HTTP.
 *
 * @see org.apache.http.StatusLine
 */
interface StatusLine2 {
  /**
   * Numeric HTTP status code, for example 404; the reason phrase is the text that comes with it.
   */
  fun getStatusCode(): Int
  fun getReasonPhrase(): String
}
