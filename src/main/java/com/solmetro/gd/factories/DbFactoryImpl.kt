/*
 * Builds database wrappers backed by an encrypted database at the attachment provider's database
 * path, using the injected preference stores. Schema creation and upgrade calls from the database
 * are forwarded unchanged to the caller's SchemaCallback, so the factory holds no schema logic of
 * its own.
 */
package com.solmetro.gd.factories

import android.content.Context
import app.attachment3.AttachmentFileProvider
import app.database3.EncryptedDatabase
import app.di3.EncryptedSharedPreferences2
import app.prefs.PreferenceStore
import app.support.DbWrapper
import app.support.Upgradeable as SchemaCallback
import database.SqlDatabase
import com.cyneren.gd.factories.DbFactory
import javax.inject.Inject

class DbFactoryImpl @Inject constructor(
    private val attachmentFileProvider: AttachmentFileProvider,
    private val preferRepository: PreferenceStore,
    private val insecurePreferences: EncryptedSharedPreferences2,
) : DbFactory {
    override fun getDbWrapper(
        upgradeable: SchemaCallback,
        context: Context,
        dbVersion: Int,
    ): DbWrapper {
        // Each call returns a new anonymous subclass bound to that call's upgradeable.
        return object : EncryptedDatabase(
            context,
            attachmentFileProvider.databasePath,
            dbVersion,
            preferRepository,
            insecurePreferences,
        ) {
            override fun onCreate(db: SqlDatabase) {
                upgradeable.onCreate(db)
            }

            /**
             * Both versions are passed on as received, so any step-by-step migration has to happen
             * inside the callback.
             */
            override fun onUpgrade(db: SqlDatabase, oldVersion: Int, newVersion: Int) {
                upgradeable.onUpgrade(db, oldVersion, newVersion)
            }
        }
    }
}
