/*
 * Marker request type that adds nothing to HttpRequest2; HttpClient.delete returns it.
 */
package app.http

interface ConnectionRequest : HttpRequest2 {

}
