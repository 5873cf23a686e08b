package com.lanrilor.integration.app

import android.content.Context
import android.content.Intent
import app.intentjson.intentToJson
import org.json.JSONObject

/**
 * Wraps an Intent with a Type naming a service or receiver target. Subclasses launch it, and
 * toJson stores the type name beside the converted intent.
 */
abstract class IntentHolder(
    val intent: Intent
) {
    enum class Type {
        Service,
        Receiver
    }

    abstract fun getType() : Type

    abstract fun launch(applicationContext: Context)

    fun toJson() : JSONObject =
        JSONObject().apply {
            put("type", getType().name)
            put("intent", intent.intentToJson())
        }
}
