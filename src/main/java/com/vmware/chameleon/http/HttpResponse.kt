/*
 * Holds the status, headers, content type and raw content of one HTTP response.
 */
package com.vmware.chameleon.http

class HttpResponse {
    var content: Any? = null
    var status: Int = 0
    var contentType: String = ""
    var headers: Map<String, String> = mapOf()
}
