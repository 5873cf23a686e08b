/*
 * Models one cached revocation-check result for a certificate subject, with the expiry and
 * revocation times held as epoch milliseconds. It converts between three forms: the data class,
 * the string-dated Envelope, and a database Cursor row. The secondary constructor builds a
 * response from an Envelope by parsing its GMT date strings and working out the cache expiry from
 * a configured TTL, and toEnvelope formats the times back into strings. fromCursor reads named
 * columns from the cursor's current row and then closes it.
 */
package com.lanrilor.revocationcheck

import android.database.Cursor
import android.text.TextUtils
import androidx.annotation.Keep
import app.koin.AppMarker
import app.util.Logger as LanriLorLogger
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

@AppMarker
data class RevocationCheckResponse(
        val certSubject: String,
        val ttl: Long,
        val revokedAt: Long,
        val status: Int = 2,
        val verified: Boolean = false,
        val nonceVerified: Boolean = false,
        val usagePolicy: CertificateUsagePolicy
) {
    /**
     * A null usage policy is replaced by one built from an empty builder, and revokedAt becomes 0
     * when the envelope's date is missing or cannot be parsed.
     */
    constructor(envelope: Envelope, usagePolicy: CertificateUsagePolicy?, defaultTtl: Int) : this(
            envelope.certSubject,
            computeExpiry(envelope.validUntil, defaultTtl),
            parseDate(envelope.revokedAt),
            envelope.status,
            envelope.verified,
            envelope.nonceVerified,
            usagePolicy ?: CertificateUsagePolicy.Builder().build()
    )

    companion object {

        private const val TAG = "RevocationCheckResponse"

        @JvmStatic
        fun fromCursor(cursor: Cursor): RevocationCheckResponse {
            // use closes the cursor once these reads finish, so the caller must already have moved
            // it to the wanted row and cannot use it afterwards.
            cursor.use {
                val errFlag = cursor.getInt(cursor.getColumnIndex("usagePolicyErrors"))
                val usagePolicy = CertificateUsagePolicy.Builder().addFlag(errFlag).build()
                val subject = cursor.getString(cursor.getColumnIndex("subject"))
                val ttl = cursor.getLong(cursor.getColumnIndex("nextUpdate"))
                val status = cursor.getInt(cursor.getColumnIndex("revocationStatus"))
                // Both flags are stored as integers, and only 1 reads as true; any other value
                // reads as false.
                val verified = cursor.getInt(cursor.getColumnIndex("responseVerification")) == 1
                val nonceVerified = cursor.getInt(cursor.getColumnIndex("nonceVerified")) == 1
                // revokedAt is not stored in these columns, so a response loaded from the cursor
                // always has 0 there.
                return RevocationCheckResponse(subject, ttl, 0, status, verified, nonceVerified, usagePolicy)
            }
        }

        private fun formatDate(timestamp: Long?): String {
            // Both 0 and null become the empty string, which parseDate turns back into 0, so an
            // unset time survives a round trip through Envelope.
            if (timestamp == null || timestamp == 0L) {
                return ""
            }
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = timestamp
            return Envelope.DATE_FORMAT.format(calendar.time)
        }

        /**
         * Computes the expiry time to cache the results. A positive [defaultTtl] caches the response
         * for that many days. Otherwise the provided date till which the response is valid is used,
         * falling back to the default number of days when no date is given.
         *
         * @param nextUpdate   Optional parameter. Nullable.
         * @param defaultTtl   Number of days to cache the response for.
         * @return             Timestamp
         */
        fun computeExpiry(nextUpdate: String?, defaultTtl: Int): Long {
            val now = Calendar.getInstance()
            // With defaultTtl 3, the result is now plus 3 days and nextUpdate is ignored. With
            // defaultTtl 0 and a parseable nextUpdate, that parsed GMT time is returned; otherwise
            // the result is now plus 7 days.
            if (defaultTtl > 0) {
                now.add(Calendar.DATE, defaultTtl)
            } else {
                now.add(Calendar.DATE, RevocationCheckConfig.DEFAULT_REVOCATION_STATUS_TTL_IN_DAYS)
                if (nextUpdate != null) {
                    // An empty or unparseable nextUpdate yields null, so the 7-day fallback
                    // already added to now is kept.
                    val next = if (nextUpdate.isEmpty()) null else parseDate(nextUpdate).takeIf { it != 0L }
                    if (next != null) {
                        return next
                    }
                }
            }
            return now.timeInMillis
        }

        /**
         *
         * @param date String of the date
         * @return Timestamp in Long
         */
        private fun parseDate(date: String?): Long {
            // Null and empty input both return 0 without logging; only text that fails to parse is
            // logged.
            if (TextUtils.isEmpty(date)) {
                return 0L
            }
            var ts = 0L
            try {
                val calendar = Calendar.getInstance()
                // Parsing uses the shared GMT formatter, so the result does not depend on the
                // device's time zone.
                calendar.time = Envelope.DATE_FORMAT.parse(date)
                ts = calendar.timeInMillis
            } catch (e: ParseException) {
                LanriLorLogger.warnWithThrowable(TAG, "Invalid date string", e)
            }
            return ts
        }

    }

    /**
     * Every constructor property is compared, the same set the generated data-class equality would
     * use, so hashCode stays consistent with it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RevocationCheckResponse) return false
        if (certSubject != other.certSubject) return false
        if (ttl != other.ttl) return false
        if (revokedAt != other.revokedAt) return false
        if (status != other.status) return false
        if (verified != other.verified) return false
        if (nonceVerified != other.nonceVerified) return false
        if (usagePolicy != other.usagePolicy) return false
        return true
    }

    fun toEnvelope(): Envelope {
        val envelope = Envelope(certSubject)
        envelope.revokedAt = formatDate(revokedAt)
        // The stored expiry is written out as validUntil, but computeExpiry reads it back only
        // when the TTL passed to the constructor is 0 or below.
        envelope.validUntil = formatDate(ttl)
        envelope.status = status
        envelope.verified = verified
        envelope.nonceVerified = nonceVerified
        return envelope
    }

    @AppMarker
    @Keep
    open class Envelope(val certSubject: String) {
        var revokedAt: String? = null
        var validUntil: String? = null
        /**
         * The default of 2 matches the default of the status parameter in the data class.
         */
        var status: Int = 2
        var verified: Boolean = false
        var nonceVerified: Boolean = false

        var createdAt: String? = null
            set(value) {
                LanriLorLogger.info(TAG, "Created revocation response")
                field = value
            }

        companion object {
            private const val TAG = "Envelope"

            val DATE_FORMAT = SimpleDateFormat("MMM dd HH:mm:ss yyyy", Locale.US)

            init {
                // The time zone is set once when the companion is initialised, so every format and
                // parse through DATE_FORMAT works in GMT.
                DATE_FORMAT.timeZone = TimeZone.getTimeZone("GMT")
            }
        }
    }
}
