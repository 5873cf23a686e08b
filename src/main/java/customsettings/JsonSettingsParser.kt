/*
 * Reads custom settings as one JSON object and turns each top-level key into a key=value line for
 * SettingsParser. When the text is not valid JSON, the line-based parser reads it instead.
 */
package customsettings

import timber.log.Timber
import org.json.JSONException
import org.json.JSONObject

internal class JsonSettingsParser(settings: String) : SettingsParser(settings) {
    override val fallbackParser: SettingsParser
        get() = LinesSettingsParser(setting)

    override fun isValid(): Boolean {
        return try {
            JSONObject(setting)
            true
        } catch (ex: JSONException) {
            Timber.tag("JsonSdkCusSet").i("Invalid json custom settings.")
            false
        }
    }

    override fun toLines(): List<String> {
        val lines = arrayListOf<String>()
        val jsonObject = JSONObject(setting)
        val iterator = jsonObject.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            // An AuthenticationType entry becomes its value set to true, so
            // {"AuthenticationType":"AccountUseCBA"} yields the line "AccountUseCBA=true".
            if (key == "AuthenticationType") {
                val value = jsonObject.get(key)
                lines.add("$value=true")
            } else {
                val value = jsonObject.get(key)
                lines.add("$key=$value")
            }
        }
        return lines
    }
}
