package app.http

import org.apache.http.client.methods.HttpHead

/**
 * Wrapper for the HTTP HEAD request method.
 *
 * @see org.apache.http.client.methods.HttpHead.HttpHead
 */
class HttpHeadRequest(httpHead: HttpHead) :
  HttpRequestBase(httpHead), HeadRequest {
}
