/*
 * Keeps at most one [WorkingStatusResponse] as a Gson JSON string under one key in the SDK's
 * secure preferences: [persist] overwrites it, [get] parses it back and [clear] removes it.
 */
package com.vmware.ws1.wha.workingstatus.cache

import android.content.SharedPreferences
import com.lanrilor.sdk.context.SDKContext
import com.vmware.ws1.wha.workingstatus.StatusCache
import com.vmware.ws1.wha.workingstatus.WorkingStatusResponse
import com.google.gson.Gson

private const val WORKING_STATUS_CACHE_KEY = "working_status_cache_pref_key"

/**
 * Class responsible for local caching of [WorkingStatusResponse].
 */
class SecuredStatusCache internal constructor(
        private val sdkContext: SDKContext,
        private val gson: Gson = Gson()) : StatusCache {

    /**
     * Fetched from [sdkContext] on each access, not cached in this class.
     */
    private val preferences: SharedPreferences
        get() = sdkContext.securePreferences

    override fun clear() {
        preferences.edit().remove(WORKING_STATUS_CACHE_KEY).apply()
    }

    override fun get(): WorkingStatusResponse? {
        // A missing key yields null, so [get] returns null before any [persist] or after [clear].
        val status = preferences.getString(WORKING_STATUS_CACHE_KEY, null)
        return status?.let {
            gson.fromJson(status, WorkingStatusResponse::class.java)
        }
    }

    override fun persist(statusResponse: WorkingStatusResponse) {
        preferences.edit()
                .putString(WORKING_STATUS_CACHE_KEY, gson.toJson(statusResponse))
                .apply()
    }

}
