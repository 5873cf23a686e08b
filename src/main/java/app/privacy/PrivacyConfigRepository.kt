/*
 * Stores the privacy configuration and privacy API responses as JSON strings through a
 * PreferenceProvider, using Moshi adapters built once per instance. Each property reads and parses
 * its key on every get, returning null when the key is absent, and serializes on every set.
 * updateConfig stores the version hash, promotes any downloaded response to accepted, saves the
 * config and sets an in-memory updated flag.
 */
package app.privacy

import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.lanrilor.privacy.AWPrivacyConfig
import com.lanrilor.privacy.datamodels.PrivacyAPIResponse
import com.squareup.moshi.JsonEncodingException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.util.ArrayList

open class PrivacyConfigRepository(private val preferenceProvider: PreferenceProvider) {
    private var updated = false
    private val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .add(CollectionAdapterFactory(ArrayList::class.java) { ArrayList<Any>() })
        .build()
    private val mitaNoAdapter = moshi.adapter(PrivacyAPIResponse::class.java)

    /**
     * Builds the type AWPrivacyConfig<ArrayList> that the config adapter reads and writes.
     */
    private val configType =
        Types.newParameterizedType(AWPrivacyConfig::class.java, ArrayList::class.java)

    private val configAdapter = moshi.adapter<AWPrivacyConfig>(configType)

    open var acceptedConfig: AWPrivacyConfig?
        get() {
            val json = preferenceProvider.getString("PRIVACY_CONFIG_ACCEPTED_CONFIGURATION", null)
            return if (json != null) {
                configAdapter.fromJson(json)
            } else null
        }
        set(value) {
            preferenceProvider.putString(
                "PRIVACY_CONFIG_ACCEPTED_CONFIGURATION",
                configAdapter.toJson(value)
            )
        }

    open var acceptedMitaNo: PrivacyAPIResponse?
        get() {
            val json = preferenceProvider.getString("PRIVACY_MITANO_JSON_ACCEPTED", null)
            return if (json != null) {
                mitaNoAdapter.fromJson(json)
            } else null
        }
        set(value) {
            preferenceProvider.putString("PRIVACY_MITANO_JSON_ACCEPTED", mitaNoAdapter.toJson(value))
        }

    open var latestMitaNo: PrivacyAPIResponse?
        get() {
            val json = preferenceProvider.getString("PRIVACY_MITANO_JSON_LATEST_DOWNLOADED", null)
            return if (json != null)
                mitaNoAdapter.fromJson(json)
            else
                null
        }
        set(value) {
            preferenceProvider.putString(
                "PRIVACY_MITANO_JSON_LATEST_DOWNLOADED",
                mitaNoAdapter.toJson(value)
            )
        }

    /**
     * Held only in memory, so the flag is false again on each new instance.
     */
    open val isUpdated: Boolean
        get() = updated

    open fun updateConfig(privacyConfig: AWPrivacyConfig) {
        configDataHash = privacyConfig.versionHash()
        val mitaNoResponse = latestMitaNo
        if (mitaNoResponse == null){
            // With no downloaded response, the flag is true only when deviceManagementLink is
            // non-empty. A null or empty link gives false.
            setUpdated(!privacyConfig.deviceManagementLink.isNullOrEmpty())
        }
        else{
            // A downloaded response becomes the accepted one, and the flag is cleared.
            acceptedMitaNo = mitaNoResponse
            setUpdated(false)
        }
        // This runs last in both branches, after the hash and the flag are set.
        acceptedConfig = privacyConfig
    }

    /**
     * Unlike the getters, this parses JSON supplied by the caller, and malformed input can throw
     * instead of returning null.
     */
    @Throws(JsonEncodingException::class)
    open fun parseConfig(json: String): AWPrivacyConfig?{
        return configAdapter.fromJson(json)
    }

    open var configDataHash: String?
        get() = preferenceProvider.getString("configdatahash", null)
        set(value) {
            preferenceProvider.putString("configdatahash", value)
        }

    open fun setUpdated(value: Boolean) {
        updated = value
    }
}
