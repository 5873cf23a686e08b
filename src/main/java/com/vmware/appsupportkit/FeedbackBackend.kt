/*
 * Sends a JSON-serialized FeedbackModel to a fixed endpoint with an API key header and reports the
 * outcome through a callback. submitFeedback validates the key and the content first, then hands
 * off to sendFeedback, which queues the request on OkHttp and returns at once. A network failure
 * maps to ERROR_AWS_SERVICE_ERROR_OCCURRED with the exception message. A response whose JSON
 * status is "success" maps to SUCCESS, and anything else, including an unreadable body, maps to
 * ERROR_INVALID_REQUEST_CONFIG with the server's reason.
 */
package com.vmware.appsupportkit

import com.google.gson.Gson
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

class FeedbackBackend (feedbackApiKey: String?) {

    private var apiKey: String? = feedbackApiKey
    private val feedbackEndpoint = "https://feedback-api.example/prod"

    internal fun sendFeedback(feedbackData: String, callback: (AppSupportKitResult) -> Unit) {

        // A new client is built for every send.
        val client = OkHttpClient()
        val mediaType = "application/json".toMediaTypeOrNull()
        val body = RequestBody.create(mediaType, feedbackData)
        val request = Request.Builder()
            .url(feedbackEndpoint)
            .header("x-api-key", apiKey!!)
            .post(body)
            .build()

        // Both callbacks run on OkHttp's worker thread, so the caller's callback does too.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                println("${e.message}")
                val result = AppSupportKitResult(AppSupportKitResultType.ERROR_AWS_SERVICE_ERROR_OCCURRED)
                result.additionalInfo = e.message
                callback(result)
            }

            override fun onResponse(call: Call, response: Response) {
                val reader = BufferedReader(InputStreamReader(response.body?.byteStream()))
                val sb = StringBuilder()
                // Lines are joined without their line breaks before parsing.
                reader.forEachLine { sb.append(it) }
                val feedbackApiResultString = sb.toString() // response is ready !
                println(feedbackApiResultString)
                // A body that is not valid JSON for this type becomes null and falls into the
                // error branch.
                val fResult: FeedbackBackendResult? = try {
                    Gson().fromJson(feedbackApiResultString, FeedbackBackendResult::class.java)
                } catch (e: Exception) {
                    null
                }

                // The HTTP status code is not consulted; only the status field in the body decides
                // success.
                if (fResult?.status == "success") {
                   callback(AppSupportKitResult(AppSupportKitResultType.SUCCESS))
                } else {
                   val errorResult = AppSupportKitResult(AppSupportKitResultType.ERROR_INVALID_REQUEST_CONFIG).apply { additionalInfo = fResult?.reason }
                   callback(errorResult)
                }
            }
        })
    }

    internal fun submitFeedback(feedbackModel: FeedbackModel, callback: (AppSupportKitResult) -> Unit) {

        // Serialization happens before the checks, so the payload length is logged even for
        // rejected submissions.
        val feedbackDataJson = Gson().toJson(feedbackModel)
        println("Feedback payload length:: ${feedbackDataJson.length}")
        println("Feedback_AWS_URL:: ${feedbackEndpoint}")

        // The key is checked first, so a blank key with no content reports the missing-key error.
        if (apiKey.isNullOrBlank()) {
            callback(AppSupportKitResult(AppSupportKitResultType.ERROR_MISSING_API_KEY))
            return

        } else if (!feedbackModel.base64files.any() && feedbackModel.userMessage.isNullOrBlank()) {
            // Neither attachments nor a message were provided
            callback(AppSupportKitResult(AppSupportKitResultType.ERROR_INSUFFICIENT_INFORMATION))
            return
        }

        // Reached only with a non-blank key and with at least one attachment or a non-blank
        // message.
        sendFeedback(feedbackDataJson, callback)
    }
}
