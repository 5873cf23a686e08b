/*
 * Defines the Room database that holds certificate pinning hosts and keys, pinning failure records
 * and component profiles, and hands out one shared instance of it. getInstance builds the database
 * lazily under a lock, using an in-memory store for test packages and the file awsdk2.db
 * otherwise. The instance stays cached until clearInstance closes it. When the device holds an
 * older file, Room runs the registered migrations one version step at a time up to version 11. For
 * a fresh database, the create callback adds the extra tables that those migrations would
 * otherwise have created.
 */
package com.lanrilor.storage.databases

import android.content.Context
import android.database.sqlite.SQLiteException
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.solleno.CertificatePinningHostDao
import app.solleno.CertificatePinningKeysDao
import app.velnefen.SslPinningFailureHostDao
import app.velnefen.SslPinningFailureHostRecord
import app.velnefen.SslPinningFailureTimeDao
import solleno.SSLPinningFailureTimeRecord
import app.db.schema.CertificatePinningKeysTable
import app.gallevia.GalleVia
import app.koin.AppMarker
import app.util.Logger as SdkLogger
import cert.pinning.CertificateRecord
import cert.pinning.HostRecord
import cert.pinning.PinConverters
import com.lanrilor.sdkprofile.Profile
import com.lanrilor.sdkprofile.ProfileConverter
import com.lanrilor.sdkprofile.internals.ProfileDao

/**
 * The version must equal the end of the last registered migration; an existing file at version 7,
 * for example, runs the 7-8, 8-9, 9-10 and 10-11 steps in that order before it opens.
 */
@Database(
    entities = [
        CertificateRecord::class,
        HostRecord::class,
        SslPinningFailureHostRecord::class,
        SSLPinningFailureTimeRecord::class,
        Profile::class
    ],
    version = 11
)
@TypeConverters(PinConverters::class, ProfileConverter::class)
@AppMarker
abstract class UnSecureDB : RoomDatabase() {
    /**
     * Room generates each DAO implementation, and callers reach the tables only through these
     * properties on the shared instance.
     */
    abstract val certificatePinningDao: CertificatePinningHostDao
    abstract val revocationStatusDao: CertificatePinningKeysDao
    abstract val clientTlsAuthDao: SslPinningFailureHostDao
    abstract val sslPinningFailureDao: SslPinningFailureTimeDao
    abstract val componentProfileDao: ProfileDao

    companion object {
        private const val TAG = "UnSecureDB"

        /**
         * Volatile lets a thread that skips the lock still see a fully built instance written by
         * another thread.
         */
        @Volatile
        private var instance: UnSecureDB? = null

        @JvmStatic
        fun getInstance(context: Context): UnSecureDB =
            instance ?: synchronized(this) {
                instance ?: buildDatabase(context).also { instance = it }
            }

        private fun buildDatabase(context: Context): UnSecureDB {
            // An in-memory database starts empty on each build and is lost on close, so the
            // migrations below only take effect in the file-backed branch.
            val builder: RoomDatabase.Builder<UnSecureDB> = if (GalleVia.isTestPackage()) {
                Room.inMemoryDatabaseBuilder(context, UnSecureDB::class.java)
            } else {
                Room.databaseBuilder(context, UnSecureDB::class.java, "awsdk2.db")
            }

            // Room selects migrations by their start and end versions, so the order of these calls
            // does not set the order in which they run.
            return builder
                .addMigrations(MIGRATION_1_2)
                .addMigrations(MIGRATION_2_3)
                .addMigrations(MIGRATION_3_4)
                .addMigrations(MIGRATION_4_5)
                .addMigrations(revocationMigration)
                .addMigrations(MIGRATION_6_7)
                .addMigrations(MIGRATION_7_8)
                .addMigrations(MIGRATION_8_9)
                .addMigrations(MIGRATION_9_10)
                .addMigrations(MIGRATION_10_11) // Profiles
                .addCallback(object : Callback() {
                    // Room calls this only when it creates the database from scratch, after making
                    // the entity tables. This gives a fresh install the same non-entity tables
                    // that the 2-3, 3-4, 4-5 and 10-11 migrations add to an upgraded file, so
                    // these statements must stay in step with those migrations.
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        super.onCreate(db)
                        db.execSQL("create table RevocationStatus(_id INTEGER PRIMARY KEY AUTOINCREMENT, sha1Alias TEXT NOT NULL, subject TEXT NOT NULL, nextUpdate INTEGER NOT NULL, revocationStatus INTEGER NOT NULL,nonceVerified INTEGER NOT NULL,responseVerification INTEGER NOT NULL,retryCount INTEGER NOT NULL,role INTEGER NOT NULL, usagePolicyErrors INTEGER NOT NULL);")
                        db.execSQL("create table ClientTLSAuthStorageSchema(_id INTEGER PRIMARY KEY AUTOINCREMENT, alias TEXT NOT NULL, rotateCertB4ExpMillis INTEGER NOT NULL, minCertValidityPeriodMillis INTEGER NOT NULL, rotatePercentage INTEGER NOT NULL, UNIQUE(alias) ON CONFLICT REPLACE);")
                        db.execSQL("create table SQLCipherRawKey(_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT NOT NULL, timestamp TEXT NOT NULL);")
                        db.execSQL("CREATE TABLE IF NOT EXISTS sdk_component_profiles(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name TEXT NOT NULL, uuid TEXT NOT NULL, unique_key TEXT NOT NULL, version INTEGER NOT NULL, type TEXT NOT NULL, component TEXT, payloads TEXT NOT NULL)")
                    }
                })
                .allowMainThreadQueries()
                .build()
        }

        /**
         * Runs the upgrade statements one by one and logs each one; a failing statement is logged
         * and then rethrown, so Room stops the upgrade instead of carrying on with a half-changed
         * schema.
         */
        private val MIGRATION_1_2 = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                CertificatePinningKeysTable.UPGRADE_STATEMENTS.forEach { sql ->
                    try {
                        database.execSQL(sql)
                        SdkLogger.infoWithThrowable(TAG, "alterAppSettings: sql success \"$sql\"")
                    } catch (ex: SQLiteException) {
                        SdkLogger.errorWithThrowable(TAG, "alterAppSettings: sql failure \"$sql\"", ex)
                        throw ex
                    }
                }
            }
        }

        private val MIGRATION_2_3 = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("create table RevocationStatus(_id INTEGER PRIMARY KEY AUTOINCREMENT, sha1Alias TEXT NOT NULL, subject TEXT NOT NULL, nextUpdate INTEGER NOT NULL, revocationStatus INTEGER NOT NULL,nonceVerified INTEGER NOT NULL,responseVerification INTEGER NOT NULL,retryCount INTEGER NOT NULL,role INTEGER NOT NULL, usagePolicyErrors INTEGER NOT NULL);")
            }
        }

        private val MIGRATION_3_4 = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("create table ClientTLSAuthStorageSchema(_id INTEGER PRIMARY KEY AUTOINCREMENT, alias TEXT NOT NULL, rotateCertB4ExpMillis INTEGER NOT NULL, minCertValidityPeriodMillis INTEGER NOT NULL, rotatePercentage INTEGER NOT NULL, UNIQUE(alias) ON CONFLICT REPLACE);")
            }
        }

        private val MIGRATION_4_5 = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("create table SQLCipherRawKey(_id INTEGER PRIMARY KEY AUTOINCREMENT, key TEXT NOT NULL, timestamp TEXT NOT NULL);")
            }
        }

        /**
         * Adds role and usagePolicyErrors to RevocationStatus only when they are missing, because
         * a table made by the 2-3 step or the create callback already has them, and a second ADD
         * COLUMN with the same name would fail.
         */
        val revocationMigration = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.query("PRAGMA table_info(RevocationStatus);").use { cursor ->
                    val nameIndex = cursor.getColumnIndex("name")
                    val columnNames = generateSequence {
                        if (cursor.moveToNext()) cursor else null
                    }.map { it.getString(nameIndex) }.toSet()

                    val columnsToAdd = listOf(
                        "role",
                        "usagePolicyErrors"
                    )

                    columnsToAdd.forEach { column ->
                        if (!columnNames.contains(column)) {
                            // SQLite accepts an added NOT NULL column only when it has a default,
                            // so every existing row gets 0.
                            database.execSQL("ALTER TABLE RevocationStatus ADD COLUMN $column INTEGER NOT NULL DEFAULT 0;")
                        }
                    }
                }
            }
        }

        private val MIGRATION_6_7 = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS SDKTrustStoreCerts")
            }
        }

        private val MIGRATION_7_8 = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite cannot change the constraints of an existing table, so each table is
                // rebuilt: create the new shape under a temporary name, copy the rows with their
                // _id, drop the old table and rename the new one. Keeping the _id values keeps
                // each key's host_id pointing at the same host.
                val certificatePinningKeysRestoreTempTable = "CertificatePinningKeysTemp"
                database.execSQL("""create table $certificatePinningKeysRestoreTempTable(
                    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 
                    host_id INTEGER NOT NULL, 
                    key TEXT NOT NULL, 
                    cert BLOB, 
                    FOREIGN KEY(host_id) REFERENCES CertificatePinningHost(_id));""".trimMargin())

                database.execSQL("""INSERT INTO $certificatePinningKeysRestoreTempTable 
                        (_id, host_id, key, cert) 
                        SELECT _id, host_id, key, cert 
                        FROM CertificatePinningKeys""".trimMargin())

                database.execSQL("DROP TABLE CertificatePinningKeys")
                database.execSQL("ALTER TABLE $certificatePinningKeysRestoreTempTable RENAME TO CertificatePinningKeys")

                val certificateRecordTempTable = "CertificatePinningHostTemp"
                database.execSQL("""create table $certificateRecordTempTable(
                    _id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, 
                    host TEXT UNIQUE NOT NULL);""".trimMargin())

                // Migrate existing data
                database.execSQL("""INSERT INTO $certificateRecordTempTable 
                        (_id, host) 
                        SELECT _id, host 
                        FROM CertificatePinningHost""".trimMargin())

                // The host table is rebuilt after the keys table, whose new foreign key names
                // CertificatePinningHost; after this rename, that name again refers to an existing
                // table with the same _id values.
                database.execSQL("DROP TABLE CertificatePinningHost")
                database.execSQL("ALTER TABLE $certificateRecordTempTable RENAME TO CertificatePinningHost")
            }
        }

        private val MIGRATION_8_9 = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // pin_source is left nullable, so existing hosts read NULL, while every existing
                // row gets pin_version 1 from the default.
                database.execSQL("ALTER TABLE CertificatePinningHost ADD COLUMN pin_source INTEGER;")
                database.execSQL("ALTER TABLE CertificatePinningHost ADD COLUMN pin_version INTEGER NOT NULL DEFAULT 1;")
            }
        }

        private val MIGRATION_9_10 = object : Migration(9, 10) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The IF NOT EXISTS clauses let this step run without failing against a file where
                // these tables or the index already exist.
                database.execSQL("CREATE TABLE IF NOT EXISTS sslPinningFailureHostTable (`hostName` TEXT NOT NULL, `port` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, UNIQUE(`hostName`, `port`))")
                database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_sslPinningFailureHostTable_hostName_port` ON `sslPinningFailureHostTable` (`hostName`, `port`)")
                database.execSQL("CREATE TABLE IF NOT EXISTS sslPinningFailureTimeTable (`hostId` INTEGER NOT NULL, `time` INTEGER NOT NULL, `_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, FOREIGN KEY(`hostId`) REFERENCES `sslPinningFailureHostTable`(`_id`) ON UPDATE NO ACTION ON DELETE NO ACTION )")
            }
        }

        private val MIGRATION_10_11 = object : Migration(10, 11) {
            override fun migrate(db: SupportSQLiteDatabase) {
                // The statement matches the one in the create callback, so upgraded and fresh
                // databases end up with the same profile table.
                db.execSQL("CREATE TABLE IF NOT EXISTS sdk_component_profiles(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name TEXT NOT NULL, uuid TEXT NOT NULL, unique_key TEXT NOT NULL, version INTEGER NOT NULL, type TEXT NOT NULL, component TEXT, payloads TEXT NOT NULL)")
            }
        }

        /**
         * Closes the cached database and forgets it, so the next getInstance call builds and opens
         * a new one; any caller still holding the old reference is left with a closed database.
         */
        @JvmStatic
        fun clearInstance() {
            instance?.close()
            instance = null
        }
    }
}
