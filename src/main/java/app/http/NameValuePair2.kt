/*
 * Name/value pair consumed by HttpClient form helpers and createNameValuePair.
 */
package app.http

interface NameValuePair2 {
    fun getName(): String
    fun getValue(): String

}
