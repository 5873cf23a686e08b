/*
 * Reads the custom settings string from the SDK configuration and parses it as JSON. It stores the
 * browser PAC URL and mode in the default preferences, then passes control to the next handler.
 */
package app.handlers

import android.text.TextUtils
import app.util.Logger as SdkLogger
import com.lanrilor.sdk.context.awsdkcontext.SDKDataModel
import org.json.JSONException
import org.json.JSONObject
import sdk.prefs.SdkContextHolder

class PacURLHandler() : SdkBaseHandler() {

    companion object {
        val tag  = "PacURLHandler"
    }

    fun parseCustomSettings() {
        var customSettings : String? = SdkContextHolder.getContext().sdkConfiguration.getValue("CustomSettingsV2", "CustomSettings")
        if (!TextUtils.isEmpty(customSettings)) {
            // The stored settings may lack the enclosing braces of a JSON object
            if(!customSettings!!.startsWith("{")) {
                // For example, "BrowserPacURL":"u","BrowserPacMode":"2" becomes a full JSON object
                // once both braces are added.
                customSettings = "{"+customSettings
            }
            if(!customSettings!!.endsWith("}")) {
                customSettings+="}"
            }

            try {
                // getString also returns numeric values as text, so a mode given as 2 or as "2"
                // parses the same way.
                val object2 = JSONObject(customSettings)
                val preferences = SdkContextHolder.getContext().defaultPreferences
                preferences.edit()
                    .putString("BrowserPacURL", object2.getString("BrowserPacURL")).apply()

                // The URL is already saved by this point. A missing or non-numeric mode therefore
                // leaves the new URL stored and the old mode in place, and both errors are only
                // logged.
                preferences.edit().putInt("BrowserPacMode", Integer.valueOf(object2.getString("BrowserPacMode"))).apply()
            } catch (exe: JSONException) {
                SdkLogger.errorWithThrowable(tag,"parseCustomSettings : Custom settings parse error", exe)
            } catch (exe: NumberFormatException) {
                SdkLogger.errorWithThrowable(tag,"parseCustomSettings : Custom settings parse error", exe)
            }
        }
    }

    override fun handle(dataModel: SDKDataModel) {
        reportProgress(dataModel)
        parseCustomSettings()
        handleNextHandler(dataModel)
    }
}
