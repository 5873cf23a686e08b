/*
 * Describes a GET request for the current user's working status and turns the reply body into a
 * WorkingStatusResponse. The forceFetch flag is sent as the refreshCache query value, and it also
 * turns off the ETag handling inherited from ApiMessage. A null, empty or malformed body yields
 * null, so callers must handle a missing result.
 */
package com.vmware.ws1.wha.workingstatus

import com.google.gson.JsonSyntaxException
import com.vmware.ws1.lorvemex.Method
import lorvemex.api.ApiMessage
import app.util.Logger as AppLogger
import com.google.gson.Gson

class GetWorkingStatusMessage(
    private val forceFetch: Boolean,
    private val gson: Gson = Gson()
) : ApiMessage<WorkingStatusResponse> {

    fun getPath(): String {

        // Example: forceFetch = true gives ".../working-status?refreshCache=true".
        return "/ws1workflows/api/v1/users/current/working-status?refreshCache=$forceFetch"
    }

    override fun method() = Method.GET

    override fun path() = getPath()

    override fun processResponse(bytes: ByteArray?): WorkingStatusResponse? {
        if (bytes == null || bytes.isEmpty()) {
            return null
        }
        try {
            return gson.fromJson(
                String(bytes),
                WorkingStatusResponse::class.java
            )
        } catch (exception: JsonSyntaxException) {
            // A malformed body is logged, not rethrown, and falls through to the null return
            // below.
            AppLogger.warnWithThrowable(
                "GetWorkingStatusMessage",
                "Invalid json format in the response",
                exception
            )
        }

        return null
    }

    override fun setETag(): Boolean {
        // A forced fetch returns false instead of using ApiMessage's default ETag behaviour.
        if (forceFetch) {
            return false
        }
        return super.setETag()
    }
}
