/*
 * Keeps one row per identifier holding a SCEP enrollment request and its pending-retry state, read
 * and written through a ContentResolver at a table URI derived from the app's package name.
 * insertEnrollmentInfo creates the row. recordPendingAttempt increments the attempt counter,
 * stamps the time and saves the certificate chain and private key. clearPendingInfo resets those
 * four columns, and deleteEnrollmentInfo drops the row. The read methods each query a few columns
 * by identifier and return null, false, 0 or an empty list when no cursor or row comes back. Retry
 * limits and backoff are computed from the stored counter and timestamp against the companion's
 * mutable maxPendingAttempts and pendingIntervalSeconds.
 */
package app.database

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.text.TextUtils
import app.koin.AppMarker
import com.lanrilor.sdk.certificate.scep.SCEPEnrollmentDataModel
import com.lanrilor.sdk.certificate.scep.SCEPPendingInfo
import com.lanrilor.sdk.context.SDKContext

@AppMarker
class ScepEnrollmentStore(sdkContext: SDKContext) {

    private val resolver: ContentResolver = sdkContext.context.contentResolver
    private val tableUri: Uri

    init {
        // The authority is the package name followed by ".securepreferences", and the table name
        // is appended as the single path segment.
        val uri = "content://".plus(sdkContext.context.packageName).plus(".securepreferences")
        tableUri = Uri.parse(uri).buildUpon().appendPath(TABLE_NAME).build()
    }

    /**
     * Returns true only when the provider returns a URI whose trailing id is positive. Under the
     * UNIQUE(identifier) ON CONFLICT REPLACE schema, inserting an existing identifier replaces its
     * whole row, so any pending columns not written here come back empty.
     */
    fun insertEnrollmentInfo(
            identifier: String,
            scepEnrollmentDataModel: SCEPEnrollmentDataModel,
            storeToKeystore: Boolean = true
    ): Boolean {
        val values = ContentValues()
        values.put(COLUMN_IDENTIFIER, identifier)
        values.put(COLUMN_ENROLLMENT_URL, scepEnrollmentDataModel.enrollmentUrl)
        values.put(COLUMN_CHALLENGE, scepEnrollmentDataModel.challenge)
        values.put(COLUMN_SUBJECT_NAME, scepEnrollmentDataModel.subjectName)
        values.put(COLUMN_ALTERNATIVE_NAME, scepEnrollmentDataModel.subjectAlternativeName)
        values.put(COLUMN_KEYUSAGE_FLAGS, scepEnrollmentDataModel.keyUsageFlags)
        // A key size of zero or below is left out so the column default of 2048 applies.
        if (scepEnrollmentDataModel.keySize > 0) {
            values.put(COLUMN_KEY_SIZE, scepEnrollmentDataModel.keySize)
        }
        // A null or empty key type is left out so the column default 'RSA' applies.
        if (!TextUtils.isEmpty(scepEnrollmentDataModel.keyType)) {
            values.put(COLUMN_KEY_TYPE, scepEnrollmentDataModel.keyType)
        }
        // Only false is written, as 0. True relies on the column default of 1 set by
        // CREATE_TABLE_SQL or the upgrade statement.
        if (!storeToKeystore) {
            values.put(COLUMN_STORE_TO_KEYSTORE, 0)
        }
        val insertUri = resolver.insert(tableUri, values)
        // parseId reads the last path segment as the row id and yields -1 when there is none,
        // which also gives false.
        return insertUri != null && ContentUris.parseId(insertUri) > 0
    }

    /**
     * Builds the model from the first matching row and returns null when the cursor is null or
     * empty. Numeric columns stored as SQL NULL read back as 0.
     */
    fun getEnrollmentDataModel(identifier: String): SCEPEnrollmentDataModel? {
        resolver.query(
                tableUri,
                arrayOf(COLUMN_ENROLLMENT_URL,
                        COLUMN_CHALLENGE,
                        COLUMN_SUBJECT_NAME,
                        COLUMN_ALTERNATIVE_NAME,
                        COLUMN_KEYUSAGE_FLAGS,
                        COLUMN_KEY_SIZE,
                        COLUMN_KEY_TYPE
                ),
                "$COLUMN_IDENTIFIER = ?",
                arrayOf(identifier),
                null
        ).use { cursor ->
            if (cursor != null) {
                if (cursor.moveToNext()) {
                    return SCEPEnrollmentDataModel.Builder(
                            cursor.getString(cursor.getColumnIndex(COLUMN_ENROLLMENT_URL)),
                            cursor.getString(cursor.getColumnIndex(COLUMN_CHALLENGE)),
                            cursor.getString(cursor.getColumnIndex(COLUMN_SUBJECT_NAME))
                    )
                    .setSubjectAlternativeName(cursor.getString(cursor.getColumnIndex(COLUMN_ALTERNATIVE_NAME)))
                    .setKeySize(cursor.getInt(cursor.getColumnIndex(COLUMN_KEY_SIZE)))
                    .setKeyType(cursor.getString(cursor.getColumnIndex(COLUMN_KEY_TYPE)))
                    .setKeyUsageFlags(cursor.getInt(cursor.getColumnIndex(COLUMN_KEYUSAGE_FLAGS)))
                    .build()
                }
            }
        }

        return null
    }

    /**
     * Reads the current count and writes count + 1 for each matching row. A never-set counter
     * reads as 0, so the first attempt stores 1, and a stored 3 becomes 4. Returns false when no
     * row matches, because the update never runs.
     */
    fun recordPendingAttempt(identifier: String, pendingInfo: SCEPPendingInfo): Boolean {
        var updateCount = 0
        resolver.query(tableUri,
                arrayOf(COLUMN_PENDING_ATTEMPT_COUNT),
                "$COLUMN_IDENTIFIER = ?",
                arrayOf(identifier),
                null)?.use {
            cursor ->
                while (cursor.moveToNext()) {
                    val attemptCount = cursor.getInt(cursor.getColumnIndex(COLUMN_PENDING_ATTEMPT_COUNT))
                    val values = ContentValues()
                    values.put(COLUMN_PENDING_ATTEMPT_COUNT, attemptCount + 1)
                    values.put(COLUMN_PENDING_LAST_ATTEMPT_TIMESTAMP, System.currentTimeMillis())
                    // The chain is flattened with "@", so ["A", "B"] is stored as "A@B".
                    // getPendingInfo splits it back on the same separator.
                    values.put(COLUMN_CERT_CHAIN, pendingInfo.certificateChain.joinToString(CERT_SEPARATOR))
                    values.put(COLUMN_PRIVATE_KEY, pendingInfo.privateKey)
                    // The update overwrites the count, timestamp, chain and key together, so they
                    // stay consistent for one attempt.
                    updateCount = resolver.update(tableUri, values, "$COLUMN_IDENTIFIER = ?", arrayOf(identifier))
                }
        }
        return updateCount > 0
    }

    /**
     * Empty key and chain mark the row as not pending for hasPrivateKey, hasAnyPrivateKey and
     * getPendingIdentifiers. A timestamp of 0 makes the remaining backoff negative, so
     * isRetryReady turns true.
     */
    fun clearPendingInfo(identifier: String): Boolean {
        val values = ContentValues()
        values.put(COLUMN_PENDING_ATTEMPT_COUNT, 0)
        values.put(COLUMN_PENDING_LAST_ATTEMPT_TIMESTAMP, 0)
        values.put(COLUMN_CERT_CHAIN, "")
        values.put(COLUMN_PRIVATE_KEY, "")
        val updateCount = resolver.update(tableUri, values, "$COLUMN_IDENTIFIER = ?", arrayOf(identifier))
        return updateCount > 0
    }

    fun deleteEnrollmentInfo(identifier: String): Boolean {
        val deleteCount = resolver.delete(tableUri, "$COLUMN_IDENTIFIER = ?", arrayOf(identifier))
        return deleteCount > 0
    }

    /**
     * Returns null when there is no row or the chain column is NULL, as after a fresh insert.
     */
    fun getPendingInfo(identifier: String): SCEPPendingInfo? {
        resolver.query(tableUri,
                arrayOf(COLUMN_CERT_CHAIN, COLUMN_PRIVATE_KEY),
                "$COLUMN_IDENTIFIER = ?",
                arrayOf(identifier),
                null)?.use {
            cursor ->
                if (cursor.moveToNext()) {
                    val certChainStr = cursor.getString(cursor.getColumnIndex(COLUMN_CERT_CHAIN)) ?: return null
                    // "A@B" splits to ["A", "B"]. The empty string left by clearPendingInfo splits
                    // to a one-element list holding "".
                    val certChain = certChainStr.split(CERT_SEPARATOR)
                    val privateKeyStr = cursor.getString(cursor.getColumnIndex(COLUMN_PRIVATE_KEY))
                    return SCEPPendingInfo(certChain, privateKeyStr)
                }
        }

        return null
    }

    /**
     * True only when the row exists and its private key is neither NULL nor empty.
     */
    fun hasPrivateKey(identifier: String): Boolean {
        resolver.query(tableUri,
                arrayOf(COLUMN_PRIVATE_KEY),
                "$COLUMN_IDENTIFIER = ?",
                arrayOf(identifier),
                null)?.use {
            cursor ->
                if (cursor.moveToNext()) {
                    return !TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex(COLUMN_PRIVATE_KEY)))
                }
        }
        return false
    }

    /**
     * Scans every row with no filter and stops at the first non-empty private key.
     */
    fun hasAnyPrivateKey(): Boolean {
        resolver.query(tableUri,
                arrayOf(COLUMN_PRIVATE_KEY),
                null,
                null,
                null)?.use {
            cursor ->
                while (cursor.moveToNext()) {
                    if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex(COLUMN_PRIVATE_KEY)))) {
                        return true
                    }
                }
        }

        return false
    }

    /**
     * True only for a stored value of exactly 1. A missing row, or a NULL read as 0, gives false.
     */
    fun isStoredToKeystore(identifier: String): Boolean {
        resolver.query(tableUri,
                arrayOf(COLUMN_STORE_TO_KEYSTORE),
                "$COLUMN_IDENTIFIER = ?",
                arrayOf(identifier),
                null)?.use {
            cursor ->
                if (cursor.moveToNext()) {
                    return cursor.getInt(cursor.getColumnIndex(COLUMN_STORE_TO_KEYSTORE)) == 1
                }
        }
        return false
    }

    /**
     * Collects identifiers of rows whose private key is non-empty, meaning recordPendingAttempt
     * stored data that clearPendingInfo has not yet reset.
     */
    fun getPendingIdentifiers(): List<String> {
        val identifiers = ArrayList<String>()
        resolver.query(tableUri,
                arrayOf(COLUMN_IDENTIFIER, COLUMN_PRIVATE_KEY),
                null,
                null,
                null)?.use {
            cursor ->
                while (cursor.moveToNext()) {
                    if (!TextUtils.isEmpty(cursor.getString(cursor.getColumnIndex(COLUMN_PRIVATE_KEY)))) {
                        identifiers.add(cursor.getString(cursor.getColumnIndex(COLUMN_IDENTIFIER)))
                    }
                }
        }
        return identifiers
    }

    /**
     * With the default limit of 10 and a stored count of 4, this returns 6. A NULL count reads as
     * 0 and returns the full limit. A missing row returns 0, so isAttemptLimitReached reports true
     * for an unknown identifier.
     */
    fun getRemainingAttempts(identifier: String): Int {
        resolver.query(tableUri,
                arrayOf(COLUMN_PENDING_ATTEMPT_COUNT),
                "$COLUMN_IDENTIFIER = ?",
                arrayOf(identifier),
                null)?.use {
            cursor ->
                if (cursor.moveToNext()) {
                    return maxPendingAttempts - cursor.getInt(cursor.getColumnIndex(COLUMN_PENDING_ATTEMPT_COUNT))
                }
        }
        return 0
    }

    fun isAttemptLimitReached(identifier: String): Boolean {
        // Also true when the count has passed the limit, since the difference is then negative.
        return getRemainingAttempts(identifier) <= 0
    }

    fun isRetryReady(identifier: String): Boolean {
        // A missing row yields 0 backoff, so this returns true for an unknown identifier.
        return getRemainingBackoffMillis(identifier) <= 0
    }

    /**
     * Computes last attempt + interval − now. For a last attempt at 1,000,000 ms, a 5 s interval
     * and now = 1,003,000 ms, 2,000 ms remain. A negative result means the wait has already
     * passed.
     */
    fun getRemainingBackoffMillis(identifier: String): Long {
        resolver.query(tableUri,
                arrayOf(COLUMN_PENDING_LAST_ATTEMPT_TIMESTAMP),
                "$COLUMN_IDENTIFIER = ?",
                arrayOf(identifier),
                null)?.use {
            cursor ->
                if (cursor.moveToNext()) {
                    val lastAttempt = cursor.getLong(cursor.getColumnIndex(COLUMN_PENDING_LAST_ATTEMPT_TIMESTAMP))
                    return lastAttempt + pendingIntervalSeconds * 1000 - System.currentTimeMillis()

                }
        }
        return 0
    }

    companion object {
        internal const val TABLE_NAME = "scepEnrollmentInfoTable"
        internal const val COLUMN_ID = "_id"
        internal const val COLUMN_IDENTIFIER = "identifier"
        internal const val COLUMN_ENROLLMENT_URL = "scep_enrollment_url"
        internal const val COLUMN_CHALLENGE = "scep_challenge"
        internal const val COLUMN_SUBJECT_NAME = "scep_subject_name"
        internal const val COLUMN_ALTERNATIVE_NAME = "scep_alternative_name"
        internal const val COLUMN_KEYUSAGE_FLAGS = "scep_keyusage_flags"
        internal const val COLUMN_KEY_SIZE = "scep_key_size"
        internal const val COLUMN_KEY_TYPE = "scep_key_type"
        internal const val COLUMN_PENDING_ATTEMPT_COUNT = "scep_pending_attempt_count"
        internal const val COLUMN_PENDING_LAST_ATTEMPT_TIMESTAMP = "scep_pending_last_attempt_timestamp"
        internal const val COLUMN_CERT_CHAIN = "scep_cert_chain"
        internal const val COLUMN_PRIVATE_KEY = "scep_private_key"
        internal const val COLUMN_STORE_TO_KEYSTORE = "scep_store_to_keystore"
        // Joins the stored certificate chain into one column
        internal const val CERT_SEPARATOR = "@"
        /**
         * Mutable so the limit can be changed at runtime. getRemainingAttempts reads it on each
         * call.
         */
        internal var maxPendingAttempts = 10
        // Minimum wait between pending attempts, in seconds
        internal var pendingIntervalSeconds = 5L

        /**
         * Same schema as CREATE_TABLE_SQL but without the store-to-keystore column, which
         * UPGRADE_STATEMENTS adds.
         */
        @JvmField
        internal val CREATE_TABLE_SQL_LEGACY = """create table $TABLE_NAME(
                        _id INTEGER PRIMARY KEY AUTOINCREMENT, 
                        $COLUMN_IDENTIFIER TEXT NOT NULL, 
                        $COLUMN_ENROLLMENT_URL TEXT NOT NULL, 
                        $COLUMN_CHALLENGE TEXT NOT NULL, 
                        $COLUMN_SUBJECT_NAME TEXT NOT NULL, 
                        $COLUMN_ALTERNATIVE_NAME TEXT NOT NULL, 
                        $COLUMN_KEYUSAGE_FLAGS INTEGER DEFAULT 0, 
                        $COLUMN_KEY_SIZE INTEGER DEFAULT 2048, 
                        $COLUMN_KEY_TYPE TEXT NOT NULL DEFAULT 'RSA', 
                        $COLUMN_PENDING_ATTEMPT_COUNT INTEGER, 
                        $COLUMN_PENDING_LAST_ATTEMPT_TIMESTAMP INTEGER, 
                        $COLUMN_CERT_CHAIN TEXT, 
                        $COLUMN_PRIVATE_KEY TEXT, 
                        UNIQUE($COLUMN_IDENTIFIER) ON CONFLICT REPLACE);""".trimIndent()

        /**
         * UNIQUE on identifier with ON CONFLICT REPLACE lets a second insert for the same
         * identifier replace the earlier row instead of failing.
         */
        @JvmField
        internal val CREATE_TABLE_SQL = """create table $TABLE_NAME(
                        _id INTEGER PRIMARY KEY AUTOINCREMENT, 
                        $COLUMN_IDENTIFIER TEXT NOT NULL, 
                        $COLUMN_ENROLLMENT_URL TEXT NOT NULL, 
                        $COLUMN_CHALLENGE TEXT NOT NULL, 
                        $COLUMN_SUBJECT_NAME TEXT NOT NULL, 
                        $COLUMN_ALTERNATIVE_NAME TEXT NOT NULL, 
                        $COLUMN_KEYUSAGE_FLAGS INTEGER DEFAULT 0, 
                        $COLUMN_KEY_SIZE INTEGER DEFAULT 2048, 
                        $COLUMN_KEY_TYPE TEXT NOT NULL DEFAULT 'RSA', 
                        $COLUMN_PENDING_ATTEMPT_COUNT INTEGER, 
                        $COLUMN_PENDING_LAST_ATTEMPT_TIMESTAMP INTEGER, 
                        $COLUMN_CERT_CHAIN TEXT, 
                        $COLUMN_PRIVATE_KEY TEXT, 
                        $COLUMN_STORE_TO_KEYSTORE INTEGER DEFAULT 1, 
                        UNIQUE($COLUMN_IDENTIFIER) ON CONFLICT REPLACE);""".trimIndent()

        /**
         * Brings a legacy table up to CREATE_TABLE_SQL. Existing rows receive the default 1, so
         * isStoredToKeystore reports true for them.
         */
        @JvmField
        internal val UPGRADE_STATEMENTS = arrayOf(
            "ALTER TABLE $TABLE_NAME ADD COLUMN $COLUMN_STORE_TO_KEYSTORE INTEGER DEFAULT 1;"
        )
    }
}
