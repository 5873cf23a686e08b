package app.http

/**
 * Wrapper for the HTTP HEAD request method.
 *
 * @see org.apache.http.client.methods.HttpHead.HttpHead
 */
interface HeadRequest : HttpRequest2
