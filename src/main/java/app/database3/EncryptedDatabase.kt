/*
 * Adapts an encrypted SQLCipher database to the SqlDatabase interface, for subclasses that supply
 * onCreate and onUpgrade. At construction it checks whether a database file already exists and
 * reads a migration marker from insecurePreferences. An existing file with an old or missing
 * marker gets a hook that runs cipher_migrate once keyed; a new file is simply marked current. The
 * key is created on the first access to readableDatabase or writableDatabase, saved in
 * preferenceRepository and reused after that.
 */
package app.database3

import android.content.Context
import android.database.sqlite.SQLiteException
import app.di3.EncryptedSharedPreferences2
import app.intentjson.toHexString
import app.prefs.PreferenceStore
import app.util.RandomGenerator
import database.DatabaseProvider
import database.SqlDatabase
import logging.Logger2
import java.io.File
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteDatabaseHook
import net.sqlcipher.database.SQLiteOpenHelper

abstract class EncryptedDatabase(context: Context, name: String, version: Int,
                                 private val preferenceRepository: PreferenceStore,
                                 private val insecurePreferences: EncryptedSharedPreferences2
) : DatabaseProvider {
    /**
     * Assigned once in init, so the migration hook chosen there holds for this instance's whole
     * lifetime.
     */
    private var sqliteOpenHelper: SQLiteOpenHelper

    /**
     * True only when a file exists at the path given by name; stays false if the check throws
     * SQLiteException.
     */
    private fun checkDataBase(name: String): Boolean {
        var checkDB = false
        try {
            val dbFile = File(name)
            checkDB = dbFile.exists()

        } catch (e: SQLiteException) {
            Logger2.logger.d(TAG, e, "Issue while checking database file exits")
        }
        return checkDB
    }

    init {
        val hook: SQLiteDatabaseHook?
        hook = if (checkDataBase(name)) {
            // The default of -1 means a file with no stored marker always counts as older than
            // SQLCIPHER_VERSION.
            val version = insecurePreferences.getInt(DBMIGRATION_KEY, -1)
            // Example: a marker of -1 or 3 yields the migration hook; a marker of 4 yields no
            // hook.
            if (version < SQLCIPHER_VERSION) {
                object : SQLiteDatabaseHook {
                    /**
                     * postKey runs after the key is applied, so cipher_migrate can read the keyed
                     * file; the marker is then saved so later constructions skip migration.
                     */
                    override fun postKey(database: SQLiteDatabase?) {
                        Logger2.logger.k(TAG, "Migrateing database to: $SQLCIPHER_VERSION")
                        database?.rawExecSQL("PRAGMA cipher_migrate")
                        insecurePreferences.edit().putInt(DBMIGRATION_KEY, SQLCIPHER_VERSION).apply()
                    }

                    override fun preKey(database: SQLiteDatabase?) {
                    }

                }
            } else {
                null
            }
        } else {
            // A file created from now on is already in the current format, so it is marked
            // migrated in advance.
            insecurePreferences.edit().putInt(DBMIGRATION_KEY, SQLCIPHER_VERSION).apply()
            null
        }
        sqliteOpenHelper = EncryptedOpenHelper(context, name, version, hook)
    }

    /**
     * The hex of 32 random bytes goes inside x'...', which SQLCipher treats as a raw key instead
     * of a passphrase.
     */
    private fun generateEncodedPassword(): String {
        val key = RandomGenerator.getRandomBytes(32)
        return "x'${key.toHexString()}'"
    }

    /**
     * Synchronized so two concurrent first callers cannot each generate and store a different key.
     */
    @Synchronized
    private fun getDbPassword(): String {
        val password = preferenceRepository.getString(DbPasswordKey)
        if (password == null) {
            val encodedPassword =generateEncodedPassword()
            preferenceRepository.putString(DbPasswordKey, encodedPassword)
            return encodedPassword
        } else {
            return password
        }
    }

    /**
     * An inner class, so the helper's callbacks can reach this instance; each callback wraps the
     * raw connection before forwarding it.
     */
    private inner class EncryptedOpenHelper(
            context: Context, name: String,
            version: Int, hook: SQLiteDatabaseHook?) : SQLiteOpenHelper(context, name, null, version, hook) {
        override fun onCreate(db: SQLiteDatabase) {
            this@EncryptedDatabase.onCreate(getDbWrapper(db))
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            this@EncryptedDatabase.onUpgrade(getDbWrapper(db), oldVersion, newVersion)
        }
    }

    internal fun getDbWrapper(db: SQLiteDatabase): SqlDatabase {
        return SqlCipherDatabase(db)
    }

    /**
     * Each access looks up the key and returns a new SqlCipherDatabase wrapper.
     */
    override val readableDatabase: SqlDatabase
        get() = getDbWrapper(sqliteOpenHelper.getReadableDatabase(getDbPassword()))

    override val writableDatabase: SqlDatabase
        get() = getDbWrapper(sqliteOpenHelper.getWritableDatabase(getDbPassword()))

    companion object {
        private val TAG = EncryptedDatabase::class.java.simpleName
        // Built from EncryptedDatabase rather than from the subclass, so every subclass reads and
        // writes the same stored key.
        private val DbPasswordKey = EncryptedDatabase::class.java.simpleName + "_DbPassword"
        private const val SQLCIPHER_VERSION = 4
        // A single fixed key, so all instances share one migration marker.
        private const val DBMIGRATION_KEY = "DBMIGRATION_KEY"
    }
}
