/*
 * Context passed to HttpClient.execute; its only member is reset.
 */
package app.http

interface HttpContext2 {
    fun reset()
}
