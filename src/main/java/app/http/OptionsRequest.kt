package app.http

/**
 * Wrapper for the HTTP OPTIONS request method.
 *
 * @see org.apache.http.client.methods.HttpOptions.HttpOptions
 */
interface OptionsRequest : HttpRequest2
