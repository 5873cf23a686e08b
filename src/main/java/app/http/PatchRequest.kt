package app.http

/**
 * Wrapper for the HTTP PATCH request method.
 *
 * @see org.apache.http.client.methods.HttpPatch.HttpPatch
 */
interface PatchRequest : PostRequest
