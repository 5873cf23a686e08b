/*
 * Read-only name/value pair, shaped like NameValuePair2 but a separate type.
 */
package app.http

interface NameValueEntry {
    fun getName(): String
    fun getValue(): String
}
