package app.http

import org.apache.http.client.methods.HttpTrace

/**
 * Wrapper for the HTTP TRACE request method.
 *
 * @see org.apache.http.client.methods.HttpTrace.HttpTrace
 */
class HttpTraceRequest(httpTrace: HttpTrace) : HttpRequestBase(httpTrace), TraceRequest {
}
