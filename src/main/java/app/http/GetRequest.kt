package app.http

/**
 * Wrapper for the HTTP GET request method.
 *
 * @see org.apache.http.client.methods.HttpGet.HttpGet
 */
interface GetRequest : HttpRequest2
