/*
 * Stores client TLS keys and certificate chains in the AndroidKeyStore and keeps each alias's
 * renewal policy as a row in an SQLite table, so the alias links a certificate to its policy.
 * obtain lazily creates one instance per process, loading the key store before the helper exists.
 * The store, remove and clear methods and getRenewalPolicy are synchronized on that instance, so
 * key store and table changes do not interleave. Storing writes the key entry before the policy,
 * and removal deletes key entries before rows. Errors become ClientTLSCertificateStorageException,
 * except in getRenewalPolicy, where they propagate, and getCertificateAlias, where they give null.
 */
package app.tls;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanrilor.mutualtls.ClientTLSCertificateStorageException;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Client TLS certificates kept in the Android key store, with each alias's renewal policy in the
 * table described by {@link StorageSchema}.
 */
public final class DefaultClientTlsAuthStorage extends SQLiteOpenHelper implements CertificateStorage {

    private static final String DATABASE_NAME = "client_tls_auth_storage.db";
    /**
     * Unlike the other columns, this name is defined here; it must match the column created by
     * StorageSchema.CREATE_TABLE_SQL, or inserts and queries on it fail.
     */
    private static final String COLUMN_ROTATE_BEFORE_EXP_MILLIS = "rotateCertB4ExpMillis";

    private static DefaultClientTlsAuthStorage instance;

    private final KeyStore keyStore;

    private DefaultClientTlsAuthStorage(Context context, KeyStore keyStore) {
        // Version 1 with the default cursor factory; SQLiteOpenHelper opens the file only on the
        // first getReadableDatabase or getWritableDatabase call, which is when onCreate runs.
        super(context, DATABASE_NAME, null, 1);
        this.keyStore = keyStore;
    }

    /**
     * Returns the one storage of the process, opening the key store on first use.
     *
     * @throws IllegalStateException when the key store cannot be loaded
     */
    public static synchronized DefaultClientTlsAuthStorage obtain(Context context) {
        if (instance == null) {
            try {
                KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                keyStore.load(null);
                // The application context is kept so the singleton never holds an Activity passed
                // by the first caller; contexts passed by later callers are ignored.
                instance = new DefaultClientTlsAuthStorage(context.getApplicationContext(), keyStore);
            } catch (Exception e) {
                // A failure leaves instance null, so the next obtain call tries the key store
                // again.
                throw new IllegalStateException("Unable to load the client TLS key store", e);
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(StorageSchema.CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public synchronized void storeClientCertificate(@NotNull String certAlias, @NotNull PrivateKey key,
                                                    @NotNull Certificate[] certificateChain,
                                                    @Nullable CertificateRenewalPolicy renewalPolicy)
            throws ClientTLSCertificateStorageException {
        try {
            // KeyStore.setKeyEntry overwrites an existing entry under the same alias; no password
            // is used.
            keyStore.setKeyEntry(certAlias, key, null, certificateChain);
        } catch (Exception e) {
            throw new ClientTLSCertificateStorageException("Unable to store certificate " + certAlias, e);
        }
        // Without a policy, any earlier policy row for the alias stays as it was. If the policy
        // write fails, the key entry stored above remains.
        if (renewalPolicy != null) {
            storeRenewalPolicy(certAlias, renewalPolicy);
        }
    }

    @Override
    public synchronized void storeRenewalPolicy(@NotNull String certAlias, @NotNull CertificateRenewalPolicy policy)
            throws ClientTLSCertificateStorageException {
        ContentValues values = new ContentValues();
        values.put(StorageSchema.COLUMN_ALIAS, certAlias);
        values.put(COLUMN_ROTATE_BEFORE_EXP_MILLIS, policy.getRotateCertBeforeExpMillis());
        values.put(StorageSchema.COLUMN_MIN_CERT_VALIDITY_PERIOD_MILLIS, policy.getMinCertValidityPeriodMillis());
        // The cast drops any fractional part, e.g. 12.5 would be stored as 12; getRenewalPolicy
        // reads the value back with getInt.
        values.put(StorageSchema.COLUMN_ROTATE_PERCENTAGE, (int) policy.getRotatePercentage());
        // insert returns -1 when no row is written, and SQLite errors surface as RuntimeException;
        // both cases become ClientTLSCertificateStorageException.
        try {
            // The table replaces a row with the same alias.
            if (getWritableDatabase().insert(StorageSchema.TABLE_NAME, null, values) < 0) {
                throw new ClientTLSCertificateStorageException("Unable to store renewal policy for " + certAlias);
            }
        } catch (RuntimeException e) {
            throw new ClientTLSCertificateStorageException("Unable to store renewal policy for " + certAlias, e);
        }
    }

    @Override
    public synchronized void clear() throws ClientTLSCertificateStorageException {
        // Aliases come from the table, so key store entries stored without a policy row are not
        // deleted here. Rows are deleted only after every listed key entry is gone; a failure
        // midway leaves all rows in place.
        try (Cursor cursor = getReadableDatabase().query(StorageSchema.TABLE_NAME,
                new String[]{StorageSchema.COLUMN_ALIAS}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                keyStore.deleteEntry(cursor.getString(0));
            }
            getWritableDatabase().delete(StorageSchema.TABLE_NAME, null, null);
        } catch (Exception e) {
            throw new ClientTLSCertificateStorageException("Unable to clear client certificates", e);
        }
    }

    @Override
    @Nullable
    public synchronized CertificateRenewalPolicy getRenewalPolicy(@NotNull String certAlias) {
        try (Cursor cursor = getReadableDatabase().query(StorageSchema.TABLE_NAME,
                new String[]{COLUMN_ROTATE_BEFORE_EXP_MILLIS, StorageSchema.COLUMN_MIN_CERT_VALIDITY_PERIOD_MILLIS,
                        StorageSchema.COLUMN_ROTATE_PERCENTAGE},
                StorageSchema.COLUMN_ALIAS + " = ?", new String[]{certAlias}, null, null, null)) {
            // An alias with no row gives null, which includes a certificate stored without a
            // policy.
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Column indexes follow the projection above: 0 rotate before expiry, 1 minimum
            // validity period, 2 rotate percentage.
            return new CertificateRenewalPolicy.Builder()
                    .setRotateCertBeforeExpMillis(cursor.getLong(0))
                    .setMinCertValidityPeriodMillis(cursor.getLong(1))
                    .setRotatePercentage(cursor.getInt(2))
                    .build();
        }
    }

    @Override
    @NotNull
    public KeyStore getKeyStore() {
        // Not synchronized, so callers reach the same key store that the synchronized methods
        // change.
        return keyStore;
    }

    @Override
    public synchronized void removeCertificate(@NotNull String certAlias) throws ClientTLSCertificateStorageException {
        try {
            // The key entry is deleted before the policy row; if the row delete throws, the key is
            // already gone.
            keyStore.deleteEntry(certAlias);
            getWritableDatabase().delete(StorageSchema.TABLE_NAME, StorageSchema.COLUMN_ALIAS + " = ?",
                    new String[]{certAlias});
        } catch (Exception e) {
            throw new ClientTLSCertificateStorageException("Unable to remove certificate " + certAlias, e);
        }
    }

    /**
     * Returns the alias when the key store holds an entry under it, else null.
     */
    @Override
    @Nullable
    public String getCertificateAlias(@NotNull String certificateAlias) {
        try {
            // A key store error also gives null, so callers cannot tell it apart from a missing
            // alias.
            return keyStore.containsAlias(certificateAlias) ? certificateAlias : null;
        } catch (Exception e) {
            return null;
        }
    }
}
