package lorvemex.api

import com.vmware.ws1.lorvemex.Method
import java.io.InputStream

/**
 * A request to the hub services server and the parsing of its response into [O].
 */
interface ApiMessage<O> {
    fun authenticationType(): AuthType = AuthType.Access

    fun method(): Method

    /** Path on the server, relative to the environment's URL. */
    fun path(): String

    /** Content type of the body; null keeps the sender's default. */
    fun contentType(): String? = null

    /** Request body; null keeps the sender's default. */
    fun body(): InputStream? = null

    /** Extra request headers. */
    fun headers(): Set<Pair<String, String>> = emptySet()

    /** Whether the request carries the ETag stored for its URL. */
    fun setETag(): Boolean = true

    fun processResponse(bytes: ByteArray?): O?

    /** Parses a streamed response; null leaves the response to the byte form. */
    fun processResponse(inputStream: InputStream?): O? = null
}
