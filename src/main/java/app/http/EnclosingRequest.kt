package app.http

/**
 * Wrapper for the HTTP request methods with body: POST, PATCH and PUT
 * Request body will be added to the HTTP POST, PATCH and PUT request
 *
 * @see org.apache.http.HttpRequest
 */
interface EnclosingRequest : HttpRequest2 {
  /**
   * Request body to be added in the request.
   *
   * @param body  body content to be appended to the request.
   */
  fun setEntity(body: HttpBody)
}
