/*
 * Performs one HTTPS request described by a JSON string in the first argument and returns an
 * HttpResponse wrapped in a FunctionOutput pointer. invoke reads url, method, pinned keys, headers
 * and body from the JSON, then opens an HttpsURLConnection whose socket factory is a
 * SecureTlsSocketFactory. When pins are given, that factory is backed by a
 * PublicKeyPinningTrustManager. The body is written, the whole reply is read into memory, and
 * status, headers and content are copied into the HttpResponse. Bad input returns error code 1,
 * failures during the exchange return code 2, and once the exchange's try block starts the
 * connection is always disconnected.
 */
package com.vmware.chameleon.http

import android.content.Context
import com.vmware.chameleon.function.Function
import com.vmware.chameleon.function.FunctionArg
import com.vmware.chameleon.function.FunctionOutput
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.logging.Level
import java.util.logging.Logger
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLHandshakeException
import javax.net.ssl.X509TrustManager
import org.json.JSONArray
import org.json.JSONObject

class HttpFunction(val context: Context) : Function {
    val log: Logger = Logger.getLogger(HttpFunction::class.java.simpleName)

    override fun invoke(args: Array<FunctionArg>?): FunctionOutput? {
        return if (args != null) {
            if (args.isEmpty()) {
                FunctionOutput.asError(1, "http request required")
            } else {
                val req = try {
                    // args[0].data must be a String holding a JSON object; a failed cast or parse
                    // returns from invoke with code 1.
                    JSONObject(args[0].data as String)
                } catch (ex: Exception) {
                    return FunctionOutput.asError(1, "http request must be a JSON string")
                }
                val url = if (req.has("url")) {
                    req["url"] as String
                } else {
                    return FunctionOutput.asError(1, "url required")
                }
                // GET is used only when the key is absent.
                val method = if (req.has("method")) {
                    req["method"] as? String
                } else {
                    "GET"
                }
                // Chooses which certificate of the server's chain is hashed for pinning; 0 is the
                // first certificate the server presents.
                val pinnedPublicKeyIndex = if (req.has("pinned_public_key_index")) {
                    req["pinned_public_key_index"] as Int
                } else {
                    0
                }
                // Each element must be a base64 string; a missing or non-array value gives no
                // pins, and with no pins no pinning trust manager is built.
                val pins: Array<String> = if (req.has("pinned_public_keys")) {
                    (req["pinned_public_keys"] as? JSONArray)?.let { jsonPins ->
                        val list = ArrayList<String>()
                        for (idx in 0 until jsonPins.length()) {
                            list.add(jsonPins[idx] as String)
                        }
                        list.toTypedArray()
                    } ?: arrayOf()
                } else {
                    arrayOf()
                }
                // Each element is a raw "Name: value" string, split into name and value further
                // down.
                val headers = if (req.has("headers")) {
                    (req["headers"] as? JSONArray)?.let { jsonHeaders ->
                        val list = ArrayList<String>()
                        for (idx in 0 until jsonHeaders.length()) {
                            list.add(jsonHeaders[idx] as String)
                        }
                        list.toTypedArray()
                    } ?: arrayOf()
                } else {
                    arrayOf()
                }
                // A second argument takes precedence over the JSON body; its data may be a String,
                // ByteArray or InputStream, and any other type sends no body.
                val body = when {
                    (args.size > 1) -> args[1].data
                    req.has("body") -> req["body"] as? String
                    else -> null
                }
                val response = HttpResponse()
                val connection = try {
                    URL(url).openConnection() as HttpsURLConnection
                } catch (ex: Exception) {
                    return FunctionOutput.asError(1, "valid https url required")
                }
                connection.run {
                    (this as HttpsURLConnection).run {
                        // With no pins the trust manager is null and SecureTlsSocketFactory falls
                        // back to platform trust; either way sockets are limited to TLS 1.2 and
                        // 1.3.
                        sslSocketFactory = SecureTlsSocketFactory(pins.takeIf{it.isNotEmpty()}?.let { PublicKeyPinningTrustManager(pins, pinnedPublicKeyIndex) } as X509TrustManager?)
                        doInput = true
                        // Output is enabled for every method other than GET, compared
                        // case-insensitively, so a body can be written.
                        if (!method.equals("GET", true)) {
                            doOutput = true
                        }
                        requestMethod = method
                        readTimeout = 15000 /* milliseconds */
                        connectTimeout = 15000 /* milliseconds */

                        // Splits on a colon plus at least one whitespace; with limit 2, "Accept:
                        // text/html" gives [Accept, text/html] and later ": " stays in the value,
                        // while "Accept:text/html" does not split and is skipped.
                        val delimiter = Regex(":\\s+?")
                        headers.forEach {
                            val givenHeaderParts = it.split(delimiter, 2)
                            if (givenHeaderParts.size > 1) {
                                setRequestProperty(givenHeaderParts[0], givenHeaderParts[1])
                            }
                        }
                        try {
                            when (body) {
                                is String -> {
                                    val bodyBytes = body.toByteArray()
                                    // Content-Length must be set before outputStream is opened,
                                    // because request properties cannot change once the connection
                                    // is connected.
                                    setRequestProperty("Content-Length", bodyBytes.size.toString())
                                    outputStream.write(bodyBytes)
                                    outputStream.close()
                                }
                                is ByteArray -> {
                                    setRequestProperty("Content-Length", body.size.toString())
                                    outputStream.write(body)
                                    outputStream.close()
                                }
                                is InputStream -> {
                                    // The stream is drained into memory so its length is known for
                                    // Content-Length; it is not closed here.
                                    val collected = ByteArrayOutputStream()
                                    val chunk = ByteArray(1024)
                                    var read = body.read(chunk)
                                    while (read != -1) {
                                        collected.write(chunk, 0, read)
                                        read = body.read(chunk)
                                    }
                                    setRequestProperty("Content-Length", collected.size().toString())
                                    outputStream.write(collected.toByteArray())
                                    outputStream.close()
                                }
                            }
                            // If writing the body already connected, this call is ignored.
                            connect()
                            val contentOut = ByteArrayOutputStream()
                            val inputBuffer = ByteArray(1024)
                            // HttpURLConnection throws from inputStream on 4xx and 5xx statuses;
                            // that is logged here, so such responses return with empty content but
                            // with their real status and headers.
                            try {
                                var input = inputStream.read(inputBuffer)
                                while (input != -1) {
                                    contentOut.write(inputBuffer, 0, input)
                                    input = inputStream.read(inputBuffer)
                                }
                                inputStream.close()
                            } catch (io: IOException) {
                                log.log(Level.WARNING, "I/O exception making http request", io)
                            }

                            val responseHeaders: MutableMap<String, String> = mutableMapOf()
                            // The null key holds the status line and is skipped; for a header with
                            // several values, the last value overwrites the earlier ones.
                            for (entry in headerFields) {
                                val key = entry.key
                                if (key != null) {
                                    val vals = entry.value
                                    vals.forEach {
                                        responseHeaders[key] = it
                                    }
                                }
                            }

                            // fill in full object and return
                            response.content = contentOut.toByteArray()
                            // Lookup uses the exact key "Content-Type"; when it is absent the
                            // fallback type is used.
                            response.contentType = responseHeaders["Content-Type"] ?: "application/octet"
                            response.status = responseCode
                            response.headers = responseHeaders
                            FunctionOutput.asPointer(response)
                        } catch (ssl: SSLHandshakeException) {
                            FunctionOutput.asError(2, "I/O exception SSL pinning failed ${ssl.message}")
                        } catch (io: IOException) {
                            log.log(Level.WARNING, "IO exception making http call", io)
                            FunctionOutput.asError(2, "I/O exception making http call ${io.message}")
                        } catch (ex: Exception) {
                            log.log(Level.SEVERE, "Exception making http request", ex)
                            FunctionOutput.asError(2, "Unknown exception making http call ${ex.message}")
                        } finally {
                            disconnect()
                        }
                    }
                }
            }
        } else {
            FunctionOutput.asError(1, "args required")
        }
    }
}
