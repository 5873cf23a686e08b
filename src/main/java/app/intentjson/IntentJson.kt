/*
 * Converts between Android Intent objects and flat JSON objects whose keys are the constants
 * below, in both directions. jsonToIntent reads each field with optional getters, builds the
 * component and source bounds from their split keys, recurses into a nested selector, and copies
 * extras through copyJsonToBundle. intentToJson writes the same keys back, recursing into the
 * selector and converting extras with bundleToJson. Component and bounds are stored as separate
 * flat keys, so both directions must use the same key names.
 */
package app.intentjson

import android.content.ComponentName
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import org.json.JSONArray
import org.json.JSONObject

const val ACTION = "action"
const val DATA = "data"
const val TYPE = "type"
const val FLAGS = "flags"
const val PACKAGE = "package"
const val JSON_SELECTOR = "selector"
const val JSON_EXTRAS = "extras"
const val COMPONENT_PACKAGE = "component-package"
const val COMPONENT_CLASS = "component-class"
const val SOURCE_BOUNDS_LEFT = "sourceBounds-left"
const val SOURCE_BOUNDS_TOP = "sourceBounds-top"
const val SOURCE_BOUNDS_RIGHT = "sourceBounds-right"
const val SOURCE_BOUNDS_BOTTOM = "sourceBounds-bottom"
const val CATEGORIES = "categories"

/**
 * Convert a `JSONObject` to an `Intent`.
 *
 * @param jsonObject A `JSONObject` containing intent data.
 * @return A new `Intent` filled with the specified data.
 */
fun jsonToIntent(jsonObject: JSONObject): Intent {
    val intent = Intent()
    // The null fallback leaves the action unset when the key is absent.
    intent.action = jsonObject.optString(ACTION, null)
    intent.type = jsonObject.optString(TYPE, null)
    // optInt returns 0 when the key is absent, so the intent then has no flags.
    intent.flags = jsonObject.optInt(FLAGS)
    intent.`package` = jsonObject.optString(PACKAGE, null)
    intent.component = parseComponent(jsonObject)
    intent.sourceBounds = parseSourceBounds(jsonObject)
    addCategories(jsonObject, intent)
    val type = jsonObject.optString(TYPE, null)
    val data = jsonObject.optString(DATA, null)
    // Setting an Intent's data clears its type and setting its type clears its data, so when both
    // are present they must be applied together.
    if (type != null && data != null) {
        intent.setDataAndType(Uri.parse(data), type)
    } else if (data != null) {
        intent.data = Uri.parse(data)
    } else {
        // Reached when data is absent; the type is assigned again and is null if the key is
        // missing.
        intent.type = type
    }
    // A selector is converted recursively with the same rules as the outer intent.
    if (jsonObject.optString(JSON_SELECTOR, null) != null) {
        val selectorIntent = jsonObject.getJSONObject(JSON_SELECTOR)
        intent.selector = jsonToIntent(selectorIntent)
    }
    // Extras are copied only when the value is a JSON object, and copyJsonToBundle keeps only
    // string, boolean, int, long and double values.
    if (jsonObject.optJSONObject(JSON_EXTRAS) != null) {
        val extras = Bundle()
        extras.copyJsonToBundle(jsonObject.getJSONObject(JSON_EXTRAS))
        intent.putExtras(extras)
    }
    return intent
}

/**
 * Each element of the categories array is read as a string; getJSONArray throws if the key holds
 * something other than an array.
 */
fun addCategories(jsonIntent: JSONObject, intent: Intent) {
    if (jsonIntent.has(CATEGORIES)) {
        val categories = jsonIntent.getJSONArray(CATEGORIES)
        for (i in 0 until categories.length()) {
            intent.addCategory(categories.getString(i))
        }
    }
}

/**
 * The class key is read only when the package key exists, and getString then throws if the class
 * is missing.
 */
fun parseComponent(jsonIntent: JSONObject) =
        if (jsonIntent.has(COMPONENT_PACKAGE))
            ComponentName(jsonIntent.getString(COMPONENT_PACKAGE), jsonIntent.getString(COMPONENT_CLASS))
        else null


/**
 * The bounds are built only when the left key exists, and the other three keys are then required.
 */
fun parseSourceBounds(jsonIntent: JSONObject) =
        if (jsonIntent.has(SOURCE_BOUNDS_LEFT))
            Rect(jsonIntent.getInt(SOURCE_BOUNDS_LEFT), jsonIntent.getInt(SOURCE_BOUNDS_TOP),
                    jsonIntent.getInt(SOURCE_BOUNDS_RIGHT), jsonIntent.getInt(SOURCE_BOUNDS_BOTTOM))
        else null
/**
 * Convert an `Intent` to a `JSONObject`.
 *
 * @receiver The intent to convert.
 * @return A `JSONObject` containing the intent data.
 */
fun Intent.intentToJson(): JSONObject {
    // org.json drops a key whose put value is null, so unset fields such as a missing action or
    // selector are left out instead of being written as null.
    val intentJson = JSONObject()
    intentJson.put(ACTION, action)
    intentJson.put(DATA, data?.toString())
    intentJson.put(TYPE, type)
    intentJson.put(FLAGS, flags)
    intentJson.put(PACKAGE, `package`)
    putComponent(component, intentJson)
    putSourceBounds(sourceBounds, intentJson)
    putCategories(categories, intentJson)
    val selector = this.selector
    intentJson.put(JSON_SELECTOR, if (selector != null) selector.intentToJson() else null)
    val extras = this.extras
    intentJson.put(JSON_EXTRAS, if (extras != null) extras.bundleToJson() else null)
    return intentJson
}

/**
 * The categories are written only when the set is non-null, and the array order follows the set's
 * iteration order.
 */
fun putCategories(categories: Set<String?>?, intentJson: JSONObject) {
    if (categories != null) {
        val jsonCategories = JSONArray()
        for (category in categories) {
            jsonCategories.put(category)
        }
        intentJson.put(CATEGORIES, jsonCategories)
    }
}

fun putComponent(component: ComponentName?, intentJson: JSONObject) {
    if (component != null) {
        intentJson.put(COMPONENT_PACKAGE, component.packageName)
        intentJson.put(COMPONENT_CLASS, component.className)
    }
}

/**
 * The four edges go under separate keys, matching what parseSourceBounds reads back.
 */
fun putSourceBounds(sourceBounds: Rect?, intentJson: JSONObject) {
    if (sourceBounds != null) {
        intentJson.put(SOURCE_BOUNDS_LEFT, sourceBounds.left)
        intentJson.put(SOURCE_BOUNDS_TOP, sourceBounds.top)
        intentJson.put(SOURCE_BOUNDS_RIGHT, sourceBounds.right)
        intentJson.put(SOURCE_BOUNDS_BOTTOM, sourceBounds.bottom)
    }
}
