/*
 * Holds MIME type strings for HTTP content types; only JSON is defined.
 */
package com.lanrilor.privacy.networking

enum class HTTPContentType(val value: String) {
    JSON("application/json");
}
