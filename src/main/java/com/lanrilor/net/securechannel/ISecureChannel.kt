/*
 * Declares a channel that wraps outgoing bytes under a key and decodes responses, plus the content
 * types used to agree on a version. Version.parseHeaders returns V3 only when a header matches V3
 * exactly; anything else, including a null or empty list, gives V2.
 */
package com.lanrilor.net.securechannel

interface ISecureChannel {
    enum class Version(val value: kotlin.String) {
        V2("application/octet-stream; version=2"), V3("application/octet-stream; version=3"), ALL("application/octet-stream; version=3,2,1");

        companion object {
            @JvmStatic
            fun parseHeaders(headers: List<kotlin.String?>?): Version {
                for (header in headers?: mutableListOf()) {
                    // The match is exact after trimming, so a header listing several versions,
                    // such as the ALL value, does not count and yields V2.
                    if (header?.trim() == V3.value) {
                        return V3
                    }
                }
                return V2
            }
        }

    }

    fun envelope(key: String, data: ByteArray): ByteArray
    @Deprecated("Use {@link #decodeMessage(byte[], version)} ()} to decode the response")
    fun decodeLegacy(message: ByteArray): ByteArray

    fun decodeMessage(message: ByteArray, version: Version): ByteArray
    fun isEnabled(): Boolean
}
