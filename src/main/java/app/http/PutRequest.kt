package app.http

/**
 * Wrapper for the HTTP PUT request method.
 *
 * @see org.apache.http.client.methods.HttpPut.HttpPut
 */
interface PutRequest : EnclosingRequest
