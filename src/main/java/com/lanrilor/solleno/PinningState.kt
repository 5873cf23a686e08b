/*
 * Keeps certificate-pinning data for hosts in a repository and reads pinning options from app
 * metadata. processResponse takes a fetched PinConfig, drops device-service (DS) hosts that are no
 * longer listed, and sends each group through persistHost. persistHost finds or inserts a
 * HostRecord, replaces its pins, and stores each pin through toPinValue. Per-thread strict
 * override flags live in the companion object, and the pinning-failed flag lives in secure shared
 * preferences.
 */
package com.lanrilor.solleno

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import app.intentjson.toHexString
import app.koin.AppMarker
import app.network.ConnectionUrl
import app.pinning.PinConfig
import app.util.Logger as LanriLorLogger
import cert.pinning.CertificateRecord
import cert.pinning.HostRecord
import com.lanrilor.sdk.AppMetaDataReader
import com.lanrilor.sdk.context.SDKContext
import com.lanrilor.storage.entity.PinSource
import com.lanrilor.storage.entity.PinVersion
import java.io.ByteArrayInputStream
import java.security.cert.CertificateFactory
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import sdk.prefs.SdkContextHolder

@AppMarker
class PinningState(
    private val pinningContext: SSLPinningContext
) : KoinComponent {

    companion object {
        const val TAG = "PinningState"

        /**
         * Special {@link AppMetaData} key that specifies the frequency at which the refresh service
         * will run. This value should be a number in {@link #REFRESH_INTERVAL_UNIT_KEY}. The default
         * value is {@code 1}.
         *
         * @see #REFRESH_INTERVAL_UNIT_KEY
         */
        const val REFRESH_INTERVAL_KEY = "com.lanrilor.solleno.refresh.interval"

        /**
         * Special {@link AppMetaData} key that specifies the unit of time that defines the interval
         * at which the refresh service will run. This value should be a string representing a value
         * in {@link TimeUnit}. So for example, "DAYS" or "HOURS". The default value is "DAYS".
         *
         * @see #REFRESH_INTERVAL_KEY
         */
        const val REFRESH_INTERVAL_UNIT_KEY = "com.lanrilor.solleno.refresh.interval.unit"

        /**
         * A ThreadLocal, so a value set on one thread is not seen by any other thread.
         */
        private val strictOverride = ThreadLocal<Boolean>()

        /**
         * Reads the interval and its unit from app metadata and converts them to milliseconds.
         * With neither key set this gives 1 DAYS = 86,400,000 ms. TimeUnit.valueOf throws
         * IllegalArgumentException if the unit is not an exact enum name, so "HOURS" works and
         * "hours" does not.
         */
        @JvmStatic
        fun getRefreshIntervalMillis(): Long {

            val def = TimeUnit.DAYS.name
            val metadata = AppMetaDataReader.getAppMetaData(SdkContextHolder.getContext().getContext())

            val unit = metadata.getString(REFRESH_INTERVAL_UNIT_KEY, def)
            val interval = metadata.getInt(REFRESH_INTERVAL_KEY,1)
            return TimeUnit.valueOf(unit).toMillis(interval.toLong())
        }

        @JvmStatic
        fun isStrictPinningEnabled(context: Context): Boolean {
            return AppMetaDataReader.getAppMetaData(context)
                .getBoolean("com.lanrilor.solleno.strict", false)
        }

        @JvmStatic
        fun isStrictOverrideSet(): Boolean {
            // A thread that never called setStrictOverride gets null here, which is reported as
            // false.
            return strictOverride.get() ?: false
        }

        @JvmStatic
        fun setStrictOverride(value: Boolean) {
            strictOverride.set(value)
        }
    }

    var isDirty: Boolean = false
    var currentHost: String? = null

    /**
     * Every host and pin operation below goes through this repository.
     */
    private val repository = pinningContext.repository

    // region Host Operations

    fun getDeviceServiceUri(): ConnectionUrl? {
        return pinningContext.deviceServiceUri
    }

    private fun clearDeviceServiceHosts() {
        repository.allHosts
            .filter { it.source == PinSource.DS }
            .forEach { clearHostData(it.hostName) }
    }

    /**
     * Looks up the stored record and passes it to replaceHost. If no record exists for the name,
     * it does nothing.
     */
    private fun clearHostData(hostName: String) {
        LanriLorLogger.debug(TAG, "clearHostData() called with: hostname = [$hostName]")
        repository.findByHostname(hostName)?.let { repository.replaceHost(it) }
    }

    /**
     * Returns true when pins are empty, or when the host row is valid and every pin insert returns
     * a non-negative id. For example, with rowId 5 and three pins where one insert returns -1, the
     * result is false. The record is keyed by settings.name; hostname is used only for the
     * clearing branch and for logging.
     */
    fun persistHost(
        hostname: String,
        settings: PinConfig.PinGroup?,
        source: PinSource
    ): Boolean {
        LanriLorLogger.debug(TAG, "persist() called with: hostname = [$hostname], response = [$settings], source = [$source]")
        var good = false
        if (settings != null && settings.pins.isNotEmpty()) {

            val record = findOrInsert(HostRecord(settings.name, source))

            // A negative rowId leaves good false, and the pin loop below cannot turn it back to
            // true.
            if (record.rowId >= 0) {
                // Deleting the old pins first makes the stored pins exactly match this group
                // instead of growing with each refresh.
                repository.deletePinsForHost(record.rowId)
                good = true
            }

            settings.pins.forEach { pin ->
                LanriLorLogger.debug(TAG, "persisting ssl pin $pin")
                good = good and (repository.insertPin(
                    CertificateRecord(
                        record.rowId,
                        toPinValue(record, pin)
                    )
                ) >= 0)
            }
        } else {
            LanriLorLogger.debug(TAG, "Cleaning pinning info for $hostname")
            clearHostData(hostname)
            good = true
        }
        return good
    }

    // endregion

    var isSolleNoFailed: Boolean
        get() {
            // Defaults to false when the flag has never been written.
            val failed = secureSharedPreferences.getBoolean("solleNoFailed", false)
            LanriLorLogger.info("SolleNo", "returning cert pinning state equals $failed")
            return failed
        }
        set(isFailed) {
            LanriLorLogger.info("SolleNo", "setting cert pinning state to $isFailed")
            // apply() writes in the background, so the new value is not yet on disk when this
            // returns.
            secureSharedPreferences.edit().putBoolean("solleNoFailed", isFailed).apply()
        }

    private val secureSharedPreferences: SharedPreferences
        get() {
            // Resolved from Koin on every access rather than cached.
            val sdkContext: SDKContext = get()
            return sdkContext.securePreferences
        }

    /**
     * Returns true for a null or empty response after clearing all DS hosts. For example, if DS
     * hosts [a, b] are stored and the response lists [b, c], host a is cleared and hosts b and c
     * are persisted.
     */
    fun processResponse(response: PinConfig?): Boolean {

        var good = true // Assume the best
        if (response != null && !response.groups.isNullOrEmpty()) {

            val hostsFromResponse = response.groups

            val currentGroupNames = repository.allHosts
                .filter { it.source == PinSource.DS }.map { it.hostName }

            val responseGroupNames = hostsFromResponse.map { it.name }

            // Clean up data for host's not in the setting response but which were previously persisted
            (currentGroupNames - responseGroupNames).forEach { clearHostData(it) }

            // Process the host responses
            good = hostsFromResponse.map { persistHost(it.name, it, PinSource.DS) }.all { it }

        } else {
            clearDeviceServiceHosts()
        }
        return good
    }


    private fun findOrInsert(host: HostRecord): HostRecord {
        val record = repository.findByHostname(host.hostName)
        return if (record != null) {
            record
        } else {
            // Mutates the passed record by setting rowId to whatever insertHost returned,
            // including a negative failure value.
            host.apply { rowId = repository.insertHost(host) }
        }
    }

    /**
     * A V1 pin is stored unchanged. Any other version treats the pin as a Base64 DER X.509
     * certificate and stores the hex of its encoded public key.
     */
    private fun toPinValue(
        host: HostRecord,
        pin: String
    ): String {
        if (host.version == PinVersion.V1) {
            return pin
        } else {
            try {
                val factory = CertificateFactory.getInstance("X.509")
                val bytes = Base64.decode(pin, Base64.NO_WRAP)
                val inputStream = ByteArrayInputStream(bytes)
                val certificate = factory.generateCertificate(inputStream)
                val publicKeyBytes = certificate.publicKey.encoded
                return publicKeyBytes.toHexString()
            } catch (ex: Exception) {
                LanriLorLogger.warn(
                    TAG,
                    "Pin V2 could not be processed, returning original pin.",
                    ex
                )
                return pin
            }
        }
    }

    fun reset() {
        repository.clear()
        // Sets currentHost to an empty string rather than null.
        currentHost = ""
        isDirty = false
    }
}
