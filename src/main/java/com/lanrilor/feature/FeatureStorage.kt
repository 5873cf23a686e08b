package com.lanrilor.feature

/**
 * Where the feature states chosen locally are kept.
 */
interface FeatureStorage {
    fun isEnabled(id: String): Boolean

    fun getBoolean(id: String, default: Boolean): Boolean

    fun setValue(id: String, enabled: Boolean)
}
