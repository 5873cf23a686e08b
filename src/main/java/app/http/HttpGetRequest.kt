package app.http

import org.apache.http.client.methods.HttpGet

/**
 * Wrapper for the HTTP GET request method.
 *
 * @see org.apache.http.client.methods.HttpGet
 */
class HttpGetRequest(httpGet: HttpGet) : HttpRequestBase(httpGet), GetRequest {
}
