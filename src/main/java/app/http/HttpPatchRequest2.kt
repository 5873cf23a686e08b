package app.http

import java.net.URI

import org.apache.http.client.methods.HttpEntityEnclosingRequestBase

class HttpPatchRequest2() : HttpEntityEnclosingRequestBase() {

    companion object {
        val METHOD_NAME = "PATCH"
    }

    /**
     * HttpClient sends this string as the request method, so it must stay exactly PATCH.
     */
    override fun getMethod() = METHOD_NAME

    // Allow the URI to be set directly
    constructor(uri: URI) : this() {
        this.uri = uri
    }

    // Parse the URI from a string
    constructor(uri: String) : this() {
        // URI.create throws IllegalArgumentException on a malformed string, so bad input fails
        // here.
        this.uri = URI.create(uri)
    }
}
