package app.http

import org.apache.http.client.methods.HttpDelete

/**
 * Wrapper for the HTTP DELETE request method.
 *
 * @see org.apache.http.client.methods.HttpDelete.HttpDelete
 */
class HttpDeleteRequest(httpDelete: HttpDelete) :
  HttpRequestBase(httpDelete), ConnectionRequest {
}
