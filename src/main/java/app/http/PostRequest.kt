package app.http

/**
 * Wrapper for the HTTP POST request method.
 *
 * @see org.apache.http.client.methods.HttpPost.HttpPost
 */
interface PostRequest : EnclosingRequest
