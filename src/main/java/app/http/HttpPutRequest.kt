package app.http

import org.apache.http.client.methods.HttpPut

/**
 * Wrapper for the HTTP PUT request method.
 *
 * @see org.apache.http.client.methods.HttpPut.HttpPut
 */
class HttpPutRequest(httpPut: HttpPut) :
  EnclosingRequestBase(httpPut), PutRequest {
}
