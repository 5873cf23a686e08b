package app.http

/**
 * Wrapper for the HTTP TRACE request method.
 *
 * @see org.apache.http.client.methods.HttpTrace.HttpTrace
 */
interface TraceRequest : HttpRequest2
