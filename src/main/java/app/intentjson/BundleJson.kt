package app.intentjson

import android.os.Bundle
import org.json.JSONObject

fun isBundleValue(value: Any?): Boolean {
    return value == null || value is String || value is Boolean
            || value is Int || value is Long || value is Double
}

/**
 * Populate a `Bundle` with the contents of a `JSONObject`.
 * @receiver The bundle to populate.
 * @param jsonObject The `JSONObject` to read from.
 */
fun Bundle.copyJsonToBundle(jsonObject: JSONObject) {
    for (key in jsonObject.keys()) {
        val value = jsonObject[key]
        // Values of other types, such as nested objects, arrays and JSONObject.NULL, are skipped
        // without error.
        when (value) {
            is String -> putString(key, value)
            is Boolean -> putBoolean(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Double -> putDouble(key, value)
        }
    }
}

/**
 * Convert a `Bundle` to a `JSONObject`.
 * @receiver The `Bundle` to convert.
 * @return A `JSONObject` containing the contents of the specified `Bundle`.
 */
fun Bundle.bundleToJson(): JSONObject {
    val jsonObject = JSONObject()
    for (key in keySet()) {
        val value = this[key]
        // A null value passes this check, but JSONObject.put with null removes the key, so the key
        // is left out of the JSON.
        if (isBundleValue(value)) {
            jsonObject.put(key, value)
        }
    }
    return jsonObject
}
