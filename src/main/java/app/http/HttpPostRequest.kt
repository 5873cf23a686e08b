package app.http

import org.apache.http.client.methods.HttpPost

/**
 * Wrapper for the HTTP POST request method.
 *
 * @see org.apache.http.client.methods.HttpPost.HttpPost
 */
class HttpPostRequest(httpPost: HttpPost) : EnclosingRequestBase(httpPost), PostRequest {
}
