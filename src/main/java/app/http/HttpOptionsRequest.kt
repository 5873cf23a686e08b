package app.http

import org.apache.http.client.methods.HttpOptions

/**
 * Wrapper for the HTTP OPTIONS request method.
 *
 * @see org.apache.http.client.methods.HttpOptions.HttpOptions
 */
class HttpOptionsRequest(httpOptions: HttpOptions) :
  HttpRequestBase(httpOptions), OptionsRequest {
}
