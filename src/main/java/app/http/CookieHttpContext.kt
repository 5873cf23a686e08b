package app.http

import org.apache.http.impl.client.BasicCookieStore
import org.apache.http.protocol.HttpContext

/**
 * Http context whose cookie store can be reset.
 *
 * @see org.apache.http.protocol.HttpContext
 */
class CookieHttpContext(private val originHttpContext: HttpContext) : HttpContext2 {

  val context: HttpContext
    get() = originHttpContext

  @Override
  override fun reset() {
    // Installing a new empty store drops every cookie for later requests that use this context.
    originHttpContext.setAttribute("http.cookie-store", BasicCookieStore())
  }

}
