/*
 * Keeps settings values in an in-memory map and uses them to describe and run HTTP requests. set
 * stores the context result under its key path. A get whose key path has no dot after the base
 * schema prefix is treated as a request name: it reads url, method, optional timeout, headers and
 * body from the map, sends the request, writes the status code and response headers back into the
 * map, and returns the body. Any other get returns the stored value, so callers set the request
 * keys first, then get the request, then read the response keys.
 */
package com.vmware.settings.providers

import android.net.TrafficStats
import com.vmware.settings.Value
import com.vmware.xsw.settings.logger.LoggerLevel
import com.vmware.xsw.settings.logger.LoggerFacade.logAt
import com.vmware.settings.providers.ProviderConstants.Companion.ERROR_CODE_MALFORMED_URL
import com.vmware.settings.providers.ProviderConstants.Companion.HTTP_PROVIDER_DOMAIN
import java.net.HttpURLConnection
import java.net.URL

open class HttpProvider : NoOpProvider(){
    /**
     * With keyPath "h.login", urlKey is "h.login.url", and each header is a separate entry such as
     * "h.login.header.Accept".
     */
    class RequestKeys(keyPath: String) {
        val timeoutKey = "$keyPath.timeout"
        val methodKey = "$keyPath.method"
        val urlKey = "$keyPath.url"
        val headerKey = "$keyPath.header"
        val bodyKey = "$keyPath.body"
        val statusCodeKey = "$keyPath.response.statusCode"
        val responseHeaderKey = "$keyPath.response.header"
    }

    /**
     * Holds both request parameters and response values; entries stay until removed or
     * overwritten.
     */
    val store = HashMap<String, Value>()

    override fun get(ctx: Context?) {
        if (ctx == null) return
        if (ctx.isHttpRequest) {
            val keys = RequestKeys(ctx.keypath)
            if (store.containsKey(keys.urlKey) && store.containsKey(keys.methodKey)) {
                performRequest(ctx, keys)
            } else {
                // A request without both url and method reports ERROR_CODE_MALFORMED_URL and does
                // not connect.
                ctx.setError(
                    ERROR_CODE_MALFORMED_URL,
                    HTTP_PROVIDER_DOMAIN,
                    "${keys.urlKey} and/or ${keys.methodKey} not set prior to request"
                )
            }
        } else if (store.containsKey(ctx.keypath)) {
            ctx.result = store[ctx.keypath]
        } else {
            ctx.setUnmodifiedResult()
        }
    }

    private fun performRequest(ctx: Context, keys: RequestKeys) {
        var connection: HttpURLConnection? = null
        try {
            val url = URL(store[keys.urlKey]!!.string)
            connection = (url.openConnection() as HttpURLConnection).apply {
                TrafficStats.setThreadStatsTag(Thread.currentThread().id.toInt())
                requestMethod = store[keys.methodKey]!!.string
                // A missing timeout defaults to 10000 ms, and the one value is used for both
                // connecting and reading.
                val timeout = store[keys.timeoutKey]?.int ?: 10000
                connectTimeout = timeout
                readTimeout = timeout

                // The trailing dot keeps "h.login.header.Accept" from also matching keys that only
                // begin with "h.login.header"; that entry sets the header "Accept".
                val keyPrefixToFind = "${keys.headerKey}."
                val headersToSet = store.filterKeys { it.startsWith(keyPrefixToFind) }
                headersToSet.forEach {
                    setRequestProperty(it.key.removePrefix(keyPrefixToFind), it.value.string)
                }
            }

            // A body is written only when one was stored, which also turns on output for the
            // connection.
            store[keys.bodyKey]?.let {
                connection.doOutput = true
                connection.outputStream.write(it.string.toByteArray())
            }

            store[keys.statusCodeKey] = Value.createWithInt(connection.responseCode)
            // Only the first value of each response header is kept; the status line's null header
            // name becomes the text "null" in its key.
            connection.headerFields.forEach { store["${keys.responseHeaderKey}.${it.key}"] = Value.createWithString(it.value[0]) }

            // HttpURLConnection throws here for error statuses such as 404, so the catch sets an
            // error even though the status code has already been stored.
            ctx.result = Value.createWithString(connection.inputStream.readBytes().toString(Charsets.UTF_8))
        } catch (e: Exception) {
            logAt(LoggerLevel.error, "HttpProvider.get() failed. " + e.stackTraceToString())
            ctx.setError(ERROR_CODE_MALFORMED_URL, "com.vmware.xsw.settings.http.Internal", "HttpProvider.get() failed. " + e.stackTraceToString())
        } finally {
            // The connection is released whether the request succeeded or failed.
            connection?.disconnect()
        }
    }

    override fun set(ctx: Context?) {
        if (ctx == null) return
        store[ctx.keypath] = ctx.result
        ctx.setUnmodifiedResult()
    }

    override fun remove(ctx: Context?) {
        if (ctx == null) return
        // The result tells whether a value was present to remove.
        ctx.result = Value.createWithBool(store.remove(ctx.keypath) != null)
    }

    /**
     * With base schema "h", "h.login" is a request, while "h.login.url" is a plain key.
     */
    private val Context.isHttpRequest: Boolean get() = !this.keypath.removePrefix("${this.baseSchema}.").contains('.')

    override fun exists(ctx: Context?) {
        if (ctx == null) return
        ctx.result = Value.createWithBool(store.containsKey(ctx.keypath))
    }
}
