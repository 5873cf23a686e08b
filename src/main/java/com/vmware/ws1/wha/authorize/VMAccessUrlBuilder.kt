/*
 * Builds the browser login URL that starts device registration and returns an activation code.
 * getVidmUrl resolves the udid from Koin and passes it to getUrl, which asks getParams for the
 * query parameters and appends each one to the login path. getParams builds a second URL, the
 * register endpoint with its own query and a JSON device description from getUserDevice, and
 * carries it as the dest parameter. Nothing is stored between calls.
 */
package com.vmware.ws1.wha.authorize

import android.net.Uri
import android.os.Build
import app.util.Logger as AppLog
import app.koin.AppMarker
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named
import app.pelmetra.ui.RuntimeAnnotation

/**
 * Builds the VMware Access login url used to register the device and receive an activation code.
 */
@AppMarker
@RuntimeAnnotation
class VMAccessUrlBuilder : KoinComponent {
    companion object {
        private const val TAG = "VIDMUrlBuilder"
        private const val MODEL = "model"
        private const val EXTEND_ATTRIBUTE_MAP = "extendedAttributeMap"
        private const val OS_FAMILY = "osFamily"
        private const val MACHINE_NAME = "machineName"
        private const val OS_VERSION = "osVersion"
        private const val OS_NAME = "osName"
        private const val DEVICE_ID = "deviceId"

        // Server paths
        const val LOGIN = "/SAAS/auth/login"
        const val REGISTER = "/SAAS/API/1.0/GET/user/devices/register"

        // URL Params
        const val STATE = "state"
        /**
         * Sent as redirect_uri with response_type=code, so the registration result comes back on
         * this custom-scheme URI.
         */
        const val REDIRECT_URL = "awgb://oauth2"
        const val CODE = "code"
        const val REDIRECT_URI = "redirect_uri"
        const val RESPONSE_TYPE = "response_type"
        const val TYPE = "type"
        const val APP_PRODUCT_ID = "app_product_id"
        const val DEVICE_NAME = "device_name"
        const val USER_DEVICE = "user_device"
        const val DOMAIN = "domain"
        const val DEST = "dest"
        const val GROUPID = "groupId"
        const val USER_SECURITY_TYPE = "userSecurityType"
        const val USERNAME = "u"
        const val EMAIL = "email"
        const val DEVICE_ENROLLMENT_FLOW_QUERY_PARAM = "isDeviceEnrollmentFlow"
        /**
         * Passed as the literal value of app_product_id, not used as a parameter name.
         */
        const val TEMPLATE = "GreenBox-TemplateId"
    }

    private fun getParams(aw_path: String, udid: String, username: String?, isDeviceEnrollmentFlow: String): HashMap<String, String> {
        // Registration url passed as the login destination
        val payload = Uri.parse("$aw_path$REGISTER")
            .buildUpon()
            .appendQueryParameter(USER_DEVICE, getUserDevice(udid))
            .appendQueryParameter(APP_PRODUCT_ID, TEMPLATE)
            .appendQueryParameter(RESPONSE_TYPE, CODE)
            .appendQueryParameter(REDIRECT_URI, REDIRECT_URL)
            .appendQueryParameter(TYPE, "register")
            .appendQueryParameter(STATE, udid)
            .appendQueryParameter(DEVICE_NAME, "${Build.MANUFACTURER} ${Build.MODEL}")
            .appendQueryParameter(DEVICE_ENROLLMENT_FLOW_QUERY_PARAM, isDeviceEnrollmentFlow)
            .build()

        // LinkedHashMap keeps insertion order, so the login query reads dest, domain, groupId,
        // userSecurityType, isDeviceEnrollmentFlow, then the optional u and email.
        return LinkedHashMap<String, String>().apply {
            put(DEST, payload.toString())
            put(DOMAIN, "")
            put(GROUPID, "")
            put(USER_SECURITY_TYPE, "0")
            put(DEVICE_ENROLLMENT_FLOW_QUERY_PARAM, isDeviceEnrollmentFlow)
            // Only a case-insensitive "true" parses as true. getVidmUrl passes Boolean.toString,
            // so the value is "true" or "false". When it is true, u is sent with an empty value.
            if (java.lang.Boolean.parseBoolean(isDeviceEnrollmentFlow)) {
                AppLog.debug(TAG, "LBUS is enabled. User name will be sent as a query param.")
                put(USERNAME, "")
            } else {
                AppLog.debug(TAG, "LBUS is not enabled. User name will not be sent as a query parameter. ")
            }
            // A null, empty or whitespace-only username leaves email out entirely.
            if (!username.isNullOrBlank()) {
                put(EMAIL, username)
            }
        }
    }

    /** Return the login url with the registration params appended */
    private fun getUrl(aw_path: String, udid: String, username: String?, isDeviceEnrollmentFlow: String): String {
        // create the get parameters
        val params = getParams(aw_path, udid, username, isDeviceEnrollmentFlow)
        // Append the params to creat the url
        val urlBuilder = Uri.parse("$aw_path$LOGIN").buildUpon().apply {
            // Every entry, including the full dest URL, is logged at info level before it is
            // appended.
            params.entries.forEach {
                AppLog.info(TAG, "Adding param ${it.key} - ${it.value}")
                appendQueryParameter(it.key, it.value)
            }
        }

        // return the uri
        return urlBuilder.build().toString()
    }

    /** Return the JSOn string for the udid parameter */
    private fun getUserDevice(udid: String) = JSONObject().apply {
        put(OS_FAMILY, "Android")
        put(EXTEND_ATTRIBUTE_MAP, JSONObject().apply {
            put(MODEL, Build.MODEL)
        })
        put(MACHINE_NAME, Build.MANUFACTURER)
        // SDK_INT goes into the JSON as a number, so osVersion is written as 33, not "33".
        put(OS_VERSION, Build.VERSION.SDK_INT)
        put(OS_NAME, "Android")
        put(DEVICE_ID, udid)
    }.toString()

    fun getVidmUrl(gbUrl: String, email: String?, isDeviceEnrollmentFlow: Boolean = false): String {
        // The udid comes from Koin on every call. The flag is turned into a string here because it
        // is used as a query value and parsed back in getParams.
        return getUrl(gbUrl, get<String>(named("udid")), email, isDeviceEnrollmentFlow.toString())
    }
}
