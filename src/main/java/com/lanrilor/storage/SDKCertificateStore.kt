/*
 * Keeps a record of certificate identifiers, their optional key store aliases and the usages each
 * certificate supports, through a content provider whose authority is the app package name plus
 * ".securepreferences". One table pairs an identifier with an alias under a row id, and a second
 * table links that row id to usage codes. A certificate must first be registered with
 * addIdentifier; addCertificateUsages then finds its row id through findCertificateId and
 * bulk-inserts one usage row per matching usage. Lookups go by usage (across both tables) or by
 * identifier, and removal deletes usage rows before the certificate row. The companion holds the
 * column names and create-table SQL for both tables.
 */
package com.lanrilor.storage

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import app.util.CertChainVerifier
import com.lanrilor.sdk.context.SDKContext
import com.lanrilor.storage.SDKKeyStore.CertificateUsage
import java.security.cert.Certificate
import java.security.cert.CertificateParsingException
import java.security.cert.X509Certificate

class SDKCertificateStore(sdkContext: SDKContext) {

    val certificateUri: Uri
    val certificateUsageUri: Uri
    val contentResolver: ContentResolver

    init {
        val uriString =  sdkContext.context.packageName + ".securepreferences"
        this.certificateUri = Uri.parse("content://$uriString").buildUpon().appendPath(
            TABLE_NAME
        ).build()
        this.certificateUsageUri = Uri.parse("content://$uriString").buildUpon().appendPath(
            USAGE_TABLE_NAME
        ).build()
        contentResolver = sdkContext.context.contentResolver
    }

    /**
     *
     * Add an identifier to the certificate store
     *
     * @param identifier Identifier to list certificate under, such as com.acme.com
     * @param alias SDKKeyStore alias for where it is stored in SDKKeyStore iff already stored.
     *
     */
    fun addIdentifier(identifier: String, alias: String?): Boolean
    {
        val values = ContentValues()
        values.put("alias", alias)
        values.put("identifier", identifier)
        // The provider returns the new row's URI, whose last path segment parseId reads as the row
        // id.
        val resultUri = contentResolver.insert(certificateUri, values)
        // A null URI or an id of zero or less counts as failure.
        return (resultUri != null && ContentUris.parseId(resultUri) > 0)
    }

    /**
     *
     * Add usage information to a certificate in SDKCertificateStore
     *
     * Since certs can have multiple usages associate them
     * by their foreign key within the identifier table
     *
     * @param identifier Identifier
     * @param alias SDKKeyStore alias
     * @param certificate Certificate to add usages of to SDKCertificateStore
     *
     */
    @Throws(CertificateParsingException::class)
    fun addCertificateUsages(identifier: String, alias: String?, certificate: Certificate): Boolean {
        // findCertificateId returns -1 when no row matches, so usages can only be added after
        // addIdentifier has stored the identifier and alias.
        val certId = findCertificateId(identifier, alias)
        if (certId > 0) {
            // Only X.509 certificates are accepted; any other Certificate type makes this cast
            // throw ClassCastException.
            val cert = certificate as X509Certificate
            // A certificate can match several usages, up to four rows; for example, a CA
            // certificate that also signs yields one CA row and one signing row under the same
            // certid.
            val bulkValues = ArrayList<ContentValues>()
            if (CertificateUsageChecker.isTlsCertificate(cert))
                bulkValues.add(buildUsageValues(certId, CertificateUsage.AUTHENTICATION_CERTIFICATE.value))
            if (CertificateUsageChecker.hasEncipherment(cert))
                bulkValues.add(buildUsageValues(certId, CertificateUsage.ENCRYPTION_CERTIFICATE.value))
            if (CertificateUsageChecker.isSigningCertificate(cert))
                bulkValues.add(buildUsageValues(certId, CertificateUsage.SIGNING_CERTIFICATE.value))
            if (CertChainVerifier().isCaCertificate(cert))
                bulkValues.add(buildUsageValues(certId, CertificateUsage.CA_CERTIFICATE.value))
            // When no usage matches, nothing is inserted and the method returns false.
            if (!bulkValues.isEmpty()) {
                val numInserted = contentResolver.bulkInsert(certificateUsageUri, bulkValues.toTypedArray())
                return numInserted > 0
            }
        }
        return false
    }

    /**
     *
     * Remove certificate and usage associations
     *
     * @param id id of certificate
     *
     */
    fun removeCertificate(id: Int): Boolean {
        // Usage rows are deleted first so none is left referencing the removed certificate id; the
        // result reflects only the certificate row deletion.
        contentResolver.delete(certificateUsageUri, "certid = ?", arrayOf(id.toString()))
        val removed = contentResolver.delete(certificateUri, "_id = ?", arrayOf(id.toString()))
        return (removed > 0)
    }

    /**
     *
     * Get set of identifiers in store
     *
     * @return Set<String> of identifiers in store
     *
     */
    fun getIdentifiers(): Set<String>
    {
        // A set is used because the same identifier can be stored under several aliases, and
        // duplicates collapse to one entry.
        val identifiers = HashSet<String>()
        contentResolver.query(
            certificateUri,
            arrayOf("identifier"),
            null,
            null,
            null
        )?.use {rowsCursor ->
            while (rowsCursor.moveToNext()) {
                val identifier = rowsCursor.getString(rowsCursor.getColumnIndex("identifier"))
                identifiers.add(identifier)
            }
        }
        return identifiers
    }

    /**
     *
     * Get list of tuples of certId, identifier and alias
     *
     * @param usage CertificateUsage to search for
     * @return List<Triple<id, identifier, alias>> for all rows with corresponding CertificateUsage
     *
     */
    fun getCertificatesByUsage(usage: CertificateUsage): List<Triple<Int, String, String?>>? {
        // First step: collect the certid of every usage row with this usage code; each certid is
        // then resolved to its identifier and alias by a separate query.
        val usages = contentResolver.query(
            certificateUsageUri,
            arrayOf("certid"),
            "usage = ?",
            arrayOf(usage.value.toString()),
            null
        )
        val certIdentifiers = ArrayList<Triple<Int, String, String?>>()
        usages?.use{usageCursor ->
            while (usageCursor.moveToNext()) {
                val certId = usageCursor.getInt(usageCursor.getColumnIndex("certid"))
                contentResolver.query(
                    certificateUri,
                    arrayOf("identifier","alias"),
                    "_id = ?",
                    arrayOf(certId.toString()),
                    null
                )?.use { certificateCursor ->
                    while (certificateCursor.moveToNext()) {
                        val identifier = certificateCursor.getString(certificateCursor.getColumnIndex("identifier"))
                        val alias = certificateCursor.getString(certificateCursor.getColumnIndex("alias"))
                        certIdentifiers.add(Triple(certId, identifier, alias))
                    }
                }
            }
        }
        // Returns null rather than an empty list when nothing matches, so callers must check for
        // null.
        return if (certIdentifiers.isEmpty()) null else certIdentifiers
    }

    /**
     *
     * Result list of tuples of certId, identifier and alias
     *
     * @param identifier identifier to search for
     * @return all rows with corresponding identifier
     *
     */
    fun getCertificatesByIdentifier(identifier: String): List<Triple<Int, String, String?>>? {
         // Selects by identifier only, so every alias stored under it is returned, each with its
         // own row id.
         val certIdentifiers = contentResolver.query(
            certificateUri,
            arrayOf("_id","alias"),
            "identifier = ?",
            arrayOf(identifier),
            null
        )
        val certIds = ArrayList<Triple<Int, String, String?>>()
        certIdentifiers?.use{certIdentifiersCursor ->
            while (certIdentifiersCursor.moveToNext()) {
                val id = certIdentifiersCursor.getInt(certIdentifiersCursor.getColumnIndex("_id"))
                val alias = certIdentifiersCursor.getString(certIdentifiersCursor.getColumnIndex("alias"))
                certIds.add(Triple(id, identifier, alias))
            }
        }
        // As with the usage lookup, an empty result becomes null.
        return if (certIds.isEmpty()) null else certIds
    }

    /**
     *
     * @return Returns the id of a certificate by identifier & alias
     *
     */
    fun findCertificateId(identifier: String, alias: String?): Int {
        val columns = arrayOf("_id")
        // With a null alias the alias condition is dropped entirely, so any row with this
        // identifier matches, not only rows whose alias is null.
        val rows: Cursor? = if (alias != null) {
            contentResolver.query(certificateUri, columns, "identifier = ? AND alias = ?", arrayOf(identifier, alias), null)
        } else {
            contentResolver.query(certificateUri, columns, "identifier = ?", arrayOf(identifier), null)
        }
        // When several rows match, only the first row's id is returned; an empty or null cursor
        // gives -1.
        val id = if (rows != null && rows.count > 0 && rows.moveToFirst()) {
            rows.getInt(rows.getColumnIndex("_id"))
        } else -1
        // The cursor is closed by hand here because it is not opened inside a use block.
        rows?.close()
        return id
    }

    /**
     *
     * Build ContentValues for join table
     *
     */
    fun buildUsageValues(certId: Int, usage: Int): ContentValues
    {
        // Keys match CERT_ID_COLUMN and USAGE_COLUMN, the columns of the usage table.
        val usageValues = ContentValues()
        usageValues.put("certid", certId)
        usageValues.put("usage", usage)
        return usageValues
    }

    companion object {
        /**
         * These column-name constants repeat the literal strings used in the queries above, so a
         * rename must change both.
         */
        const val TABLE_NAME = "certificateTable"
        const val USAGE_TABLE_NAME = "certificateUsageTable"
        const val ID_COLUMN = "_id"
        const val IDENTIFIER_COLUMN = "identifier"
        const val ALIAS_COLUMN = "alias"
        const val USAGE_COLUMN = "usage"
        const val CERT_ID_COLUMN = "certid"

        /**
         * ON CONFLICT IGNORE skips an insert whose alias and identifier pair already exists, and
         * the existing row keeps its id.
         */
        @JvmField
        val CREATE_TABLE_SQL = "create table ${TABLE_NAME}(\n" +
                "                        _id INTEGER PRIMARY KEY AUTOINCREMENT, \n" +
                "                        alias TEXT, \n" +
                "                        identifier  TEXT NOT NULL, \n" +
                "                        UNIQUE(alias,identifier) ON CONFLICT IGNORE);"

        /**
         * ON CONFLICT REPLACE means adding the same usage to the same certid again replaces the
         * old row instead of duplicating it, so repeated addCertificateUsages calls do not
         * accumulate rows.
         */
        @JvmField
        val CREATE_USAGE_TABLE_SQL = "create table ${USAGE_TABLE_NAME}(_id INTEGER PRIMARY KEY AUTOINCREMENT, \n" +
                "                        usage INTEGER NOT NULL, \n" +
                "                        certid INTEGER NOT NULL, \n" +
                "                        UNIQUE(certid,usage) ON CONFLICT REPLACE, \n" +
                "                        FOREIGN KEY(certid) REFERENCES ${TABLE_NAME}(_id));"
    }
}
