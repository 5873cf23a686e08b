/*
 * Named HTTP status codes held as companion constants on an empty interface.
 */
package app.http

interface HttpStatus {

    companion object {

        val OK = 200

        val NOT_MODIFIED = 304

        val UNAUTHORIZED = 401

        val FORBIDDEN = 403
    }
}
