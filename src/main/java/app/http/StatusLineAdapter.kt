package app.http

import org.apache.http.StatusLine

/**
 * Wrapper for the Status line to provide the abstraction over
 * status line of HTTP.
 *
 * @see org.apache.http.StatusLine
 */
class StatusLineAdapter(private val originStatusLine: StatusLine) : StatusLine2 {

    /**
     * Delegates to the wrapped status line on every call; nothing is cached.
     */
    override fun getStatusCode(): Int {
        return originStatusLine.statusCode
    }

    override fun getReasonPhrase(): String {
        return originStatusLine.reasonPhrase
    }

}
